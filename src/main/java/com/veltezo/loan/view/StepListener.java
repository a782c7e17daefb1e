/*
 * Listener for moving forward with onNext or backward with onBack.
 */
package com.veltezo.loan.view;

public interface StepListener {

    void onNext();

    void onBack();
}
