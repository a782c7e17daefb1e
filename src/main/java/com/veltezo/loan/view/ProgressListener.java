package com.veltezo.loan.view;

public interface ProgressListener {
    void onStart();

    void onFinish();
}
