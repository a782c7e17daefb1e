/*
 * Abstract PopupWindow dismiss listener whose isDismissable returns true unless a subclass
 * overrides it.
 */
package com.veltezo.loan.view;

import android.widget.PopupWindow;

public abstract class PopupDismissListener implements PopupWindow.OnDismissListener {

    public boolean isDismissable() {
        return true;
    }

}
