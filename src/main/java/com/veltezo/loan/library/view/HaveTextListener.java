package com.veltezo.loan.library.view;

import android.text.Editable;

public interface HaveTextListener {
    void haveText(Editable s);
}
