/*
 * Declares the listener that TimePickerDialog calls with hour, minute and second, or on cancel.
 */
package com.veltezo.loan.library.view.mypicker;

/**
 * Time select callback
 */
public interface TimeSelectListener {

    void onTimeSelected(int[] values);

    void onCancel();
}
