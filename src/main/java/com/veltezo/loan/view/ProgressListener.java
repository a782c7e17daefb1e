/*
 * Listener pair with onConfirm and onCancel, both invoked with no arguments.
 */
package com.veltezo.loan.view;

public interface ProgressListener {
    void onConfirm();

    void onCancel();
}
