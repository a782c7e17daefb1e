/*
 * Dialog button handler that closes the dialog on any click, ignoring which button fired.
 */
package com.veltezo.loan.library.common.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
