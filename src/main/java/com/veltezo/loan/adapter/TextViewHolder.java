package com.veltezo.loan.adapter;

import android.widget.TextView;

/**
 * view holder of loan list view
 */
class TextViewHolder {
    TextView titleText;
    TextView subtitleText;
    TextView valueText;
    TextView cycleText;
    TextView statusText;
}
