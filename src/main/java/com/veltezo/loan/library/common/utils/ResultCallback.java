/*
 * Callback reporting a yes/no outcome as a boxed Boolean, which can also be null.
 */
package com.veltezo.loan.library.common.utils;

public interface ResultCallback {
    void onResult(Boolean ok);
}
