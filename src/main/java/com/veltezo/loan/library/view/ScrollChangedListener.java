package com.veltezo.loan.library.view;

public interface ScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
