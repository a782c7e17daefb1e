/*
 * Callback that passes a selected string together with its int index.
 */
package com.veltezo.loan.view;

public interface StringIntCallback {

    void onSelected(String item, int index);

}
