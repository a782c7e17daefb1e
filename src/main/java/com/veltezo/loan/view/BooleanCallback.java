/*
 * Callback that delivers a single boolean result through onResult.
 */
package com.veltezo.loan.view;

public interface BooleanCallback {

    void onResult(boolean val);

}
