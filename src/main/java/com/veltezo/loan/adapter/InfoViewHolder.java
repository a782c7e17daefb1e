package com.veltezo.loan.adapter;

import android.widget.TextView;

/**
 * view holder of message list view
 */
class InfoViewHolder {
    TextView titleText;
    TextView subtitleText;
    TextView valueText;
}
