/*
 * Shows a non-cancelable dialog with only a title and a content text, built once on the first
 * showDialog and reused until dismiss clears it. It has no buttons, so it can close only through
 * dismiss.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.veltezo.loan.R;

public class AlertMsgDialogOnlyTitleAndContext {
    private Context context = null;
    private AlertDialog alertDialog = null;
    private String content = null;
    private String title = null;

    public AlertMsgDialogOnlyTitleAndContext(Context context, String title, String content){
        this.context = context;
        this.content = content;
        this.title = title;
    }

    public static AlertMsgDialogOnlyTitleAndContext getInstance(Context context, String title, String content){
        return new AlertMsgDialogOnlyTitleAndContext(context, title, content);
    }

    /**
     * 显示对话框
     */
    public void showDialog(){
        // A cached dialog is shown again unchanged; title and content are applied only when the
        // view is built.
        if(alertDialog!=null){
            alertDialog.show();
        } else {
            Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int w = display.getWidth();
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);//dialog点击外部不消失
            // Shown before the custom layout is set, because AlertDialog installs its default
            // content on first show and would otherwise replace it.
            alertDialog.show();

            Window window = alertDialog.getWindow();
            window.setLayout(w, LayoutParams.WRAP_CONTENT);

            // Both texts are set right after the layout is inflated, from the values passed to the
            // constructor.
            window.setContentView(R.layout.layout_alert_only_message_dialog);
            ((TextView)window.findViewById(R.id.tvTitle)).setText(title);
            ((TextView)window.findViewById(R.id.tvAlertCommonContent)).setText(content);

        }
    }

    /**
     * 关闭对话框
     */
    public void dismiss(){
        // Dropping the reference lets a later showDialog build a fresh dialog.
        if(alertDialog!=null){
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
