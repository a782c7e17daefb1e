package com.veltezo.loan.library.view.mypicker;

final class TimePickerDialog$Params {
    boolean shadow = true;
    boolean canCancel = true;
    LoopView loopHour;
    LoopView loopMin;
    LoopView loopSecond;
    TimeSelectListener callback;
}
