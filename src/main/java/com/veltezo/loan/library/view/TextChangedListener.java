package com.veltezo.loan.library.view;

public interface TextChangedListener {
    void onTextChanged(String text);
}
