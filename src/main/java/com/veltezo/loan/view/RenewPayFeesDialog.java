/*
 * Wraps an AlertDialog that asks the user to confirm paying renewal fees, showing the fee, the
 * renewal fee and a tip line. showDialog builds the dialog once and keeps it, and later calls just
 * show it again until dismiss() drops it. As a result, new data only takes effect after a dismiss.
 * Confirm reports to the ActionCallback without closing the dialog, while cancel closes it.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.YouMengTracker;

public class RenewPayFeesDialog {

    Context mContext = null;
    private AlertDialog alertDialog = null;

    ActionCallback mOnCompleteListener;


    public RenewPayFeesDialog(Context mContext, ActionCallback actionCallback) {
        this.mContext = mContext;
        mOnCompleteListener = actionCallback;
    }

    /**
     * Creates a new instance on every call; nothing is shared between instances.
     */
    public static RenewPayFeesDialog getInstance(Context mContext, ActionCallback actionCallback) {
        return new RenewPayFeesDialog(mContext, actionCallback);
    }

    public void showDialog(String... datas) {

        // A kept dialog is shown again as it is, and the new datas are ignored.
        if (alertDialog != null) {
            alertDialog.show();
        } else {
            // Needs at least three strings, in order: fee, renewal fee and tip text. With fewer,
            // nothing is shown.
            if (datas != null && datas.length >= 3) {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

                int width = wm.getDefaultDisplay().getWidth();

                alertDialog = new AlertDialog.Builder(mContext).create();
                // Neither the back key nor outside taps close it, so apart from code calling
                // dismiss(), the cancel button is the only way to close it.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                Window window = alertDialog.getWindow();
                // The width is 80% of the display width; for example, 1080 px gives 864.
                window.setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

                // Layout and content are applied after show(), replacing the content the
                // AlertDialog set up when shown.
                window.setContentView(R.layout.model_tips);

                TextView tv_fees = (TextView) window.findViewById(R.id.tv_fees);

                TextView tv_renew_fees = (TextView) window.findViewById(R.id.tv_renew_fees);

                TextView tv_tips = (TextView) window.findViewById(R.id.tv_tips);

                tv_fees.setText(String.format("%s%s", datas[0], mContext.getString(R.string.yuan)));
                CommonUtils.setSpan(tv_fees, datas[0], 0, mContext.getResources().getColor(R.color.color_ffa33d));

                tv_renew_fees.setText(String.format("%s%s", datas[1], mContext.getString(R.string.renew_fees_suffix)));
                CommonUtils.setSpan(tv_renew_fees, datas[1], 0, mContext.getResources().getColor(R.color.color_ffa33d));

                tv_tips.setText(datas[2]);

                window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YouMengTracker.getInstance().sendEventOneParam(mContext, "renew_pay_cancel", "source", "续借-支付-取消");
                        dismiss();

                    }
                });


                window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YouMengTracker.getInstance().sendEventOneParam(mContext, "renew_pay_confirm", "source", "续借-支付-确认");
                        // The dialog stays open here, and the callback must not be null.
                        mOnCompleteListener.onAction();
                    }
                });
            }
        }
    }


    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            // Clearing the reference makes the next showDialog build a fresh dialog with its new
            // data.
            alertDialog = null;
        }
    }
}
