/*
 * Static helpers that show AlertDialogs and Toasts. Most toast helpers create a fresh Toast on
 * each call. showOnlyOneToast instead reuses one cached Toast and replaces its text each time.
 */
package com.veltezo.loan.library.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.veltezo.loan.library.R;

public class DialogUtilsLib {

    /**
     * Cached Toast used only by showOnlyOneToast; the other toast methods declare a local variable
     * of the same name that hides this field.
     */
    private static Toast toast = null;


    /**
     * btnText is a string resource id for the positive button label, while msg is plain text.
     */
    public static void showDialog(Context context, String title, String msg, int btnText) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(btnText, new DialogDismissListener());
        dialog.create().show();
    }

    /**
     * Shows a list of items, and onClickListener receives the tapped index. Touching outside the
     * dialog dismisses it.
     */
    public static void showDialog(Context context, String title, String[] items ,DialogInterface.OnClickListener onClickListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context).
                setTitle(title).setItems(items, onClickListener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showDialog(Context context, String title, int msgId, int btnText) {
        showDialog(context, title, context.getString(msgId), btnText);
    }

    /**
     * Uses R.string.confirm as the button label.
     */
    public static void showDialog(Context context, String title, String msg) {
        showDialog(context, title, msg, R.string.confirm);
    }

    // common dialog to show tips of prompt for users.
    public static void showDialog(Context context, String title, Spannable msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        // Passing the Spannable keeps its styling spans in the message.
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.confirm, new DialogDismissClickListener());
        dialog.create().show();
    }

    /**
     * @description: 显示短吐司
     */
    public static void showShortToast(Context context, int msgId) {
        Toast toast = Toast.makeText(context, msgId, Toast.LENGTH_SHORT);
        // Centers the toast on screen rather than leaving it at the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * @description: 显示短吐司
     */
    public static void showShortToast(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * @description: 保持只有一个短吐司
     */
    public static void showOnlyOneToast(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            // The first call builds the Toast from the application context, so the cached instance
            // never holds the calling Activity. Later calls only change its text.
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Unlike the short variants, long toasts keep the default position.
     */
    public static void showLongToast(Context context, int msgId) {
        Toast toast = Toast.makeText(context, msgId, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * @description: 显示长吐司
     */
    public static void showLongToast(Context context, String content) {
        // A null or empty content still shows an empty long toast, whereas showShortToast skips
        // empty text.
        content = TextUtils.isEmpty(content) ? "" : content;
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.show();
    }

}
