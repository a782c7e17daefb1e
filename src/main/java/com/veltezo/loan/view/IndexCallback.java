/*
 * Callback that reports a new int index through onIndexChanged.
 */
package com.veltezo.loan.view;

public interface IndexCallback {

    void onIndexChanged(int index);

}
