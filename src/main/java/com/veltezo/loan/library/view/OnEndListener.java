package com.veltezo.loan.library.view;

public interface OnEndListener {
    void onEndFinish();
}
