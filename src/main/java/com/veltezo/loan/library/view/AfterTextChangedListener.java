package com.veltezo.loan.library.view;

import android.text.Editable;

public interface AfterTextChangedListener {
    void afterTextChanged(Editable s);
}
