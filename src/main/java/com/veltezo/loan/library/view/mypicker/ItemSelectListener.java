/*
 * Declares a callback that receives the index of a selected item.
 */
package com.veltezo.loan.library.view.mypicker;

public interface ItemSelectListener {
    void onItemSelect(int index);
}
