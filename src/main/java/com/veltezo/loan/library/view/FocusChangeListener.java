package com.veltezo.loan.library.view;

public interface FocusChangeListener {
    void onFocusChanged(boolean hasFocus);
}
