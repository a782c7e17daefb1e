/*
 * One-method callback that signals completion through onDone, with no arguments.
 */
package com.veltezo.loan.view;

public interface SimpleCallback {

    void onDone();

}
