/*
 * Decides through accept whether a left and right view pair passes, given an orientation flag.
 */
package com.veltezo.loan.view;

import android.view.View;

public interface ViewPairFilter {
    boolean accept(View left, View right, boolean horizontal);
}
