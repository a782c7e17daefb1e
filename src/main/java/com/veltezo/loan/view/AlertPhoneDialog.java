/*
 * Shows a fixed-layout, non-cancelable photo tips dialog whose two buttons report to a
 * StepListener as onNext and onBack. The view is built on the first showDialog and reused until
 * dismiss; neither button closes the dialog itself.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.veltezo.loan.R;

/**
 *拍照提示
 */
public class AlertPhoneDialog {
  private Context mContext = null;
  private AlertDialog mAlertDialog = null;
  /**
   * Used without a null check by both click handlers.
   */
  StepListener mOnCompleteListener = null;

  public AlertPhoneDialog(Context context, StepListener callBack){
    this.mContext = context;
    this.mOnCompleteListener = callBack;
  }

  /**
   * 显示对话框
   */
  public void showDialog(){
    // A cached dialog is shown again without rebuilding its views.
    if(mAlertDialog!=null){
      mAlertDialog.show();
    } else {
      Display display = ((android.view.WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      int w = display.getWidth();
      mAlertDialog = new AlertDialog.Builder(mContext).create();
      mAlertDialog.setCancelable(false);
      mAlertDialog.setCanceledOnTouchOutside(false);//dialog点击外部不消失
      // show() precedes setContentView so AlertDialog's own content, installed on first show, does
      // not replace the tips layout.
      mAlertDialog.show();

      Window window = mAlertDialog.getWindow();
      window.setLayout(w, LayoutParams.WRAP_CONTENT);
      window.setContentView(R.layout.layout_alert_photo_tips);

      View cofirmBtn = window.findViewById(R.id.layoutBtnAlertCommonRightMain);
      cofirmBtn.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          mOnCompleteListener.onNext();
        }
      });

      // Unlike the other dialogs, the cancel view here is never hidden or made visible; its
      // visibility comes from the layout alone.
      View cancel = window.findViewById(R.id.layoutBtnAlertCommonCancel);
      cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnCompleteListener.onBack();
        }
      });

    }
  }

  /**
   * 关闭对话框
   */
  public void dismiss(){
    // A second call does nothing, and the next showDialog builds a new dialog.
    if(mAlertDialog!=null){
      mAlertDialog.dismiss();
      mAlertDialog = null;
    }
  }
}
