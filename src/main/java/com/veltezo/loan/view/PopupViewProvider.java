/*
 * Supplies a popup's content view and, separately, the view to animate.
 */
package com.veltezo.loan.view;

import android.view.View;

public interface PopupViewProvider {

    View onCreatePopupView();

    View initAnimView();
}
