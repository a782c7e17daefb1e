package com.veltezo.loan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * view holder of share menu item
 */
class IconTextViewHolder {
    ImageView iconView;
    TextView labelText;
}
