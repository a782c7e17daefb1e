/*
 * Shows one of two non-cancelable guidance dialogs at 90 percent of screen width: showDialog uses
 * a photo layout with one of two sample images, and showFaceDialog uses a face layout. Both share
 * the same cached AlertDialog, so once either has been shown, calling the other only re-shows the
 * first until dismiss clears the field. In both, the main text view reports to the ActionListener
 * as onConfirm when mIsFront is true and onReject otherwise, while the back view only dismisses.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.loan.R;

public class AlertPhotoDialog {
  private Context context = null;
  private AlertDialog alertDialog = null;
  ActionListener mOnCompleteListener = null;
  /**
   * False unless the three-argument constructor sets it, which selects the second sample image and
   * the onReject path.
   */
  boolean mIsFront;

  public AlertPhotoDialog(Context context, ActionListener callBack){
    this.context = context;
    this.mOnCompleteListener = callBack;
  }

  public AlertPhotoDialog(Context context, ActionListener callBack, boolean isFront){
    this.context = context;
    this.mOnCompleteListener = callBack;
    mIsFront = isFront;
  }

  public static AlertPhotoDialog getInstance(Context context, ActionListener callBack){
    return new AlertPhotoDialog(context, callBack);
  }

  public static AlertPhotoDialog getInstance(Context context, ActionListener callBack, boolean isFront){
    return new AlertPhotoDialog(context, callBack, isFront);
  }

  /**
   * 显示对话框
   */
  public void showDialog(){
    if(alertDialog!=null){
      alertDialog.show();
    } else {
      Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      int w = display.getWidth();
      alertDialog = new AlertDialog.Builder(context).create();
      alertDialog.setCancelable(false);
      alertDialog.setCanceledOnTouchOutside(false);//dialog点击外部不消失
      alertDialog.show();

      Window window = alertDialog.getWindow();
      // Width is truncated to an int; for a 1080-pixel display, 1080 * 0.9 gives 972.
      window.setLayout((int) (w * 0.9), LayoutParams.WRAP_CONTENT);

      window.setContentView(R.layout.layout_alert_photo_dialog);

      ImageView frontDemoPic = (ImageView) window.findViewById(R.id.ivDemoPicBOrder);
      ImageView backDemoPic = (ImageView) window.findViewById(R.id.ivDemoPic);
      // Exactly one of the two sample images is visible, chosen by mIsFront.
      if(mIsFront){
        frontDemoPic.setVisibility(View.VISIBLE);
        backDemoPic.setVisibility(View.GONE);
      }else {
        frontDemoPic.setVisibility(View.GONE);
        backDemoPic.setVisibility(View.VISIBLE);
      }


      // Despite its type, this text view acts as the acknowledge button.
      TextView knowButton = (TextView)window.findViewById(R.id.tvAlerCommontContent);
      knowButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // The handler does not dismiss the dialog; the listener decides what happens next.
          if(mIsFront)
            mOnCompleteListener.onConfirm();
          else
            mOnCompleteListener.onReject();

        }
      });

      // Closes the dialog without notifying the listener.
      window.findViewById(R.id.tvBtnBack).setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          dismiss();
        }
      });

    }
  }


  /**
   * 显示对话框
   */
  public void showFaceDialog(){
    // Shares alertDialog with showDialog, so the face layout is built only when no dialog is
    // cached.
    if(alertDialog!=null){
      alertDialog.show();
    } else {
      Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      int w = display.getWidth();
      alertDialog = new AlertDialog.Builder(context).create();
      alertDialog.setCancelable(false);
      alertDialog.setCanceledOnTouchOutside(false);//dialog点击外部不消失
      alertDialog.show();

      Window window = alertDialog.getWindow();
      window.setLayout((int) (w * 0.9), LayoutParams.WRAP_CONTENT);

      window.setContentView(R.layout.layout_alert_face_dialog);

      TextView knowButton = (TextView)window.findViewById(R.id.tvAlerCommontContent);
      knowButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // Branches on mIsFront exactly as the photo dialog does, even though the face layout
          // shows no sample image.
          if(mIsFront)
            mOnCompleteListener.onConfirm();
          else
            mOnCompleteListener.onReject();
        }
      });

      window.findViewById(R.id.tvBtnBack).setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          dismiss();
        }
      });

    }
  }

  /**
   * 关闭对话框
   */
  public void dismiss(){
    // Nulling the field lets either show method build its own layout on the next call.
    if(alertDialog!=null){
      alertDialog.dismiss();
      alertDialog = null;
    }
  }
}
