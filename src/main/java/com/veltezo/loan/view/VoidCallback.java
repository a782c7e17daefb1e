/*
 * One-method callback fired through onTrigger, taking and returning nothing.
 */
package com.veltezo.loan.view;

public interface VoidCallback {

    void onTrigger();

}
