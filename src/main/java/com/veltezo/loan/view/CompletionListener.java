/*
 * Listener with onComplete for finishing and onCancel for abandoning, both argument-free.
 */
package com.veltezo.loan.view;

public interface CompletionListener {
    void onComplete();

    void onCancel();
}
