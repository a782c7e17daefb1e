/*
 * Dialog click handler that dismisses the dialog, whichever button was pressed.
 */
package com.veltezo.loan.library.common.utils;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    DialogDismissClickListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
