/*
 * One-method callback: implementers run their code when onAction is called.
 */
package com.veltezo.loan.view;

public interface ActionCallback {

    void onAction();

}
