/*
 * Listener with one method, onCancel, called with no arguments to report cancellation.
 */
package com.veltezo.loan.view;

public interface CancelListener {
    void onCancel();
}
