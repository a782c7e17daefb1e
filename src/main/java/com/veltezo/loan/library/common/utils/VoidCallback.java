/*
 * Callback signalled when some work completes, carrying no result.
 */
package com.veltezo.loan.library.common.utils;

public interface VoidCallback {
    void onComplete();
}
