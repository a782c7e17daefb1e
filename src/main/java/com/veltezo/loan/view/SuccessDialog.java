/*
 * Shows a non-cancelable result dialog at 70% of the display width, with its title and message
 * picked by the mFrom code and one button that reports the tap to the caller. The dialog is built
 * on the first showDialog call and reused until dismiss clears it. For codes 1 and 2 the button
 * logs an analytics event through YouMengTracker, then calls the VoidCallback. It does not close
 * the dialog, so closing is left to the caller through dismiss.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.YouMengTracker;

public class SuccessDialog {

    Context mContext = null;
    private AlertDialog alertDialog = null;
    VoidCallback mOnCompleteListener = null;
    int mFrom;

    public SuccessDialog(Context context, int from, VoidCallback voidCallback) {
        mContext = context;
        mFrom = from;
        mOnCompleteListener = voidCallback;
    }

    /**
     * Returns a new dialog on every call; no instance is shared.
     */
    public static SuccessDialog getInstance(Context context, int from, VoidCallback voidCallback) {
        return new SuccessDialog(context, from, voidCallback);
    }

    public void showDialog() {
        if (alertDialog != null) {
            alertDialog.show();
        } else {
            WindowManager winManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int windowWidth = winManager.getDefaultDisplay().getWidth();

            alertDialog = new AlertDialog.Builder(mContext).create();
            // The back key and outside taps are ignored, so the dialog stays until dismiss is
            // called.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Window window = alertDialog.getWindow();
            // On a display 1080 pixels wide the dialog is (int)(1080 × 0.7) = 756 pixels wide, and
            // its height wraps the content.
            window.setLayout((int) (windowWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_result);
            TextView textView = (TextView) window.findViewById(R.id.tv_result_title);
            TextView content = (TextView) window.findViewById(R.id.tv_content);

            // Codes 1, 2 and 3 each set a title and message string; any other code leaves the text
            // that dialog_result already has.
            switch (mFrom) {
                case 1:
                    textView.setText(mContext.getString(R.string.title_loan_success));
                    content.setText(mContext.getString(R.string.tile_loan_success_content));

                    break;
                case 2:
                    textView.setText(mContext.getString(R.string.title_renew_complete_success));
                    content.setText(mContext.getString(R.string.title_renew_complete_success_content));
                    break;
                case 3:
                    textView.setText(mContext.getString(R.string.title_authenticate_success));
                    content.setText(mContext.getString(R.string.title_authenticate_success_content));
                    break;
                default:
                    break;
            }

            window.findViewById(R.id.tv_to_credit)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Code 3 and unknown codes send no event before the callback runs.
                            if(mFrom == 1){
                                YouMengTracker.getInstance().sendEventOneParam(mContext, "loan_success_details", "source", "借款-成功-借款详情");
                            }else if(mFrom == 2){
                                YouMengTracker.getInstance().sendEventOneParam(mContext, "renew_success_details", "source", "续借-处理中-详情");
                            }
                            // Uses the callback given to the constructor; the dialog itself stays
                            // open after the call.
                            mOnCompleteListener.onTrigger();
                        }
                    });
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the search key stops it from acting on the dialog; returning false
                    // lets every other key take its default path.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Clearing the field makes the next showDialog build the dialog again, with text for the
     * current mFrom.
     */
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
