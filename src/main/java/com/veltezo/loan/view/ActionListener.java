/*
 * Two-outcome listener: callers invoke onConfirm or onReject to report the choice made.
 */
package com.veltezo.loan.view;

public interface ActionListener {
    void onConfirm();

    void onReject();
}
