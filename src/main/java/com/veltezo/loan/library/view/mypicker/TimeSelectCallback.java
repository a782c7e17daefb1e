/*
 * Declares callbacks for a confirmed time as an int array, or for cancellation.
 */
package com.veltezo.loan.library.view.mypicker;

public interface TimeSelectCallback {

    void onTimeSelected(int[] values);

    void onCancel();
}
