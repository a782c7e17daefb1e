package com.veltezo.loan.library.view.mypicker;

import android.app.Dialog;
import android.content.Context;

public class TimePickerDialog extends Dialog {

    private TimePickerDialog$Params params;

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    final void setParams(TimePickerDialog$Params params) {
        this.params = params;
    }
}
