/*
 * Builds a non-cancelable confirm dialog from a content string, a confirm label, an optional
 * cancel button with optional label, an optional title and an optional second section, all fixed
 * at construction. The view is built only the first time showDialog runs on an instance; later
 * calls re-show the cached AlertDialog until dismiss clears it. Taps on the confirm and cancel
 * areas go to the CompletionListener's onComplete and onCancel. No click handler here closes the
 * dialog, so the listener or caller has to call dismiss.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.veltezo.loan.R;

public class AlertMsgDialog {

    private Context context = null;
    /**
     * Must be non-null before any button is tapped, since both click handlers call it directly.
     */
    CompletionListener mOnCompleteListener = null;
    private AlertDialog alertDialog = null;
    private String content = null;
    private String okText = null;
    private String mCancelText = null;
    /**
     * Every constructor overwrites this default.
     */
    private boolean needCancel = true;
    /**
     * Left false by the first two constructors, so the second section is hidden for dialogs built
     * through them.
     */
    private boolean mShowSecond;
    /**
     * Set only by the fullest constructor; otherwise false, so the title row stays as the layout
     * defines it.
     */
    private boolean needTitle;

    public AlertMsgDialog(Context context,String content,String okText,CompletionListener callBack,boolean needCancel){
	this.context = context;
	this.content = content;
	this.okText = okText;
    this.mOnCompleteListener = callBack;
	this.needCancel = needCancel;
    }

    public AlertMsgDialog(Context context,String content,String okText,CompletionListener callBack,boolean needCancel,String cancelText){
        this.context = context;
        this.content = content;
        this.okText = okText;
        this.mOnCompleteListener = callBack;
        this.needCancel = needCancel;
        this.mCancelText = cancelText;
    }

    public AlertMsgDialog(Context context,String content,String okText,CompletionListener callBack,boolean needCancel,String cancelText,boolean showSecond){
        this.context = context;
        this.content = content;
        this.okText = okText;
        this.mOnCompleteListener = callBack;
        this.needCancel = needCancel;
        this.mCancelText = cancelText;
        this.mShowSecond = showSecond;
    }

    /**
     * needTitle comes after content here, while the matching getInstance takes it before content,
     * so the two overloads differ only by argument position.
     */
    public AlertMsgDialog(Context context,String content,boolean needTitle,String okText,CompletionListener callBack,boolean needCancel,String cancelText,boolean showSecond){
        this.context = context;
        this.content = content;
        this.needTitle = needTitle;
        this.okText = okText;
        this.mOnCompleteListener = callBack;
        this.needCancel = needCancel;
        this.mCancelText = cancelText;
        this.mShowSecond = showSecond;
    }

    public static AlertMsgDialog getInstance(Context context,String content,String okText,CompletionListener callBack,boolean needCancel){
	return new AlertMsgDialog(context,content,okText,callBack,needCancel);
    }

    public static AlertMsgDialog getInstance(Context context,String content,String okText,CompletionListener callBack,boolean needCancel,String cancelText,boolean showSecond){
        return new AlertMsgDialog(context,content,okText,callBack,needCancel,cancelText,showSecond);
    }

    public static AlertMsgDialog getInstance(Context context,boolean needTitle,String content,String okText,CompletionListener callBack,boolean needCancel,String cancelText,boolean showSecond){
        return new AlertMsgDialog(context,content,needTitle,okText,callBack,needCancel,cancelText,showSecond);
    }

    /**
     * Takes effect only when the view is next built, that is, before the first showDialog or after
     * a dismiss; an already cached dialog keeps its old text.
     */
    public void setContent(String content){
	this.content = content;
    }

    /**
     * 显示对话框
     */
    public void showDialog(){
	// Reuse path: the existing window is shown again with none of the fields reapplied.
	if(alertDialog!=null){
	    alertDialog.show();
	} else {
	    // Full pixel width of the default display, used as the dialog width; on a 1080-pixel-wide
	    // screen the window becomes 1080 wide.
	    Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    int w = display.getWidth();
	    alertDialog = new AlertDialog.Builder(context).create();
	    alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);//dialog点击外部不消失
	    // show() comes before setContentView because AlertDialog installs its own content when
	    // first shown, which would replace a custom layout set earlier.
	    alertDialog.show();

	    Window window = alertDialog.getWindow();
	    window.setLayout(w, LayoutParams.WRAP_CONTENT);

	    window.setContentView(R.layout.layout_alert_message_dialog);

        // Only reveals the title view and its divider; the title text itself is whatever the
        // layout holds.
        if(needTitle){
            TextView title_text = (TextView) window.findViewById(R.id.tvTitle);
            View v_title = window.findViewById(R.id.view1);
            title_text.setVisibility(View.VISIBLE);
            v_title.setVisibility(View.VISIBLE);

        }

	    TextView contentText = (TextView)window.findViewById(R.id.tvAlertCommonContent);
	    contentText.setText(content);

        // The tap target is the container, while the separate TextView inside it carries the
        // label.
        View cofirmBtn = window.findViewById(R.id.layoutBtnAlertCommonRightMain);
        TextView cofirmBtnText = (TextView)window.findViewById(R.id.tvAlertCommonBtnRight);
        cofirmBtnText.setText(okText);

        cofirmBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                mOnCompleteListener.onComplete();
            }
        });

        //判断显示取消按钮
        if(needCancel){
            View cancelBtn = window.findViewById(R.id.layoutBtnAlertCommonCancel);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    mOnCompleteListener.onCancel();
                }
            });
            // With a null cancel label the layout's own button text is kept.
            if(mCancelText!=null){
                TextView cancelText = (TextView)window.findViewById(R.id.tvAlertCommonBtnCancel);
                cancelText.setText(mCancelText);
            }
        } else {
            View cancelBtn = window.findViewById(R.id.layoutBtnAlertCommonLeftMain);
            cancelBtn.setVisibility(View.GONE);
        }

        // The second section also switches the content text to left alignment; the else branch
        // hides the section explicitly.
        if(mShowSecond){
            contentText.setGravity(Gravity.LEFT);
            View secondLayout = window.findViewById(R.id.layoutSecond);
            secondLayout.setVisibility(View.VISIBLE);
        } else {
            View secondLayout = window.findViewById(R.id.layoutSecond);
            secondLayout.setVisibility(View.GONE);
        }
	}
    }

    /**
     * 关闭对话框
     */
    public void dismiss(){
	// Clearing the field makes the next showDialog rebuild the view from the current fields; a
	// second call is a no-op.
	if(alertDialog!=null){
	    alertDialog.dismiss();
	    alertDialog = null;
	}
    }

}
