/*
 * Shows a non-cancelable dialog with a title, a content text, a confirm button with a custom label
 * and an optional cancel button. The view is built on the first showDialog and reused until
 * dismiss clears the cached AlertDialog. Taps go to the ProgressListener as onConfirm or onCancel,
 * and neither handler closes the dialog, so the listener or caller must call dismiss.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.veltezo.loan.R;

public class AlertMsgDialogWithTitle {

    private Context context = null;
    /**
     * Called directly from both click handlers, so it must be non-null before a button is tapped.
     */
    ProgressListener mOnCompleteListener = null;
    private AlertDialog alertDialog = null;
    private String content = null;
    private String okText = null;
    private String title = null;
    private boolean needCancel = true;

    public AlertMsgDialogWithTitle(Context context, String title, String content, String okText, ProgressListener callBack, boolean needCancel){
        this.context = context;
        this.content = content;
        this.okText = okText;
        this.title = title;
        this.mOnCompleteListener = callBack;
        this.needCancel = needCancel;
    }

    public static AlertMsgDialogWithTitle getInstance(Context context, String title, String content, String okText, ProgressListener callBack, boolean needCancel){
        return new AlertMsgDialogWithTitle(context, title, content, okText, callBack, needCancel);
    }

    /**
     * 显示对话框
     */
    public void showDialog(){
        // Re-shows the cached dialog; the constructor values are applied only on the first build
        // after construction or dismiss.
        if(alertDialog!=null){
            alertDialog.show();
        } else {
            Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int w = display.getWidth();
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);//dialog点击外部不消失
            // Must run before setContentView, since AlertDialog installs its own content when
            // first shown.
            alertDialog.show();

            Window window = alertDialog.getWindow();
            window.setLayout(w, LayoutParams.WRAP_CONTENT);

            window.setContentView(R.layout.layout_alert_message_dialog_withtitle);
            ((TextView) window.findViewById(R.id.tvAlertCommonContent)).setText(content);
            ((TextView) window.findViewById(R.id.tvTitle)).setText(title);

            // Listener is attached to the container, and the label goes on the separate TextView
            // inside it.
            View cofirmBtn = window.findViewById(R.id.layoutBtnAlertCommonRightMain);
            TextView cofirmBtnText = (TextView)window.findViewById(R.id.tvAlertCommonBtnRight);
            cofirmBtnText.setText(okText);

            cofirmBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mOnCompleteListener.onConfirm();
                }
            });

            //判断显示取消按钮
            if(needCancel){
                // The cancel button is made visible only here, so the layout is expected to hide
                // it by default.
                View cancelBtn = window.findViewById(R.id.layoutBtnAlertCommonCancel);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mOnCompleteListener.onCancel();
                    }
                });
            } else {
                View cancelBtn = window.findViewById(R.id.layoutBtnAlertCommonLeftMain);
                cancelBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关闭对话框
     */
    public void dismiss(){
        // Clearing the reference makes the next showDialog rebuild the view.
        if(alertDialog!=null){
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

}
