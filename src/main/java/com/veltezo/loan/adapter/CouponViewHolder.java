/*
 * Holds the widgets of one coupon row; they are looked up once when the row is inflated and reused
 * through the view's tag on later binds.
 */
package com.veltezo.loan.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * view holder of coupon list view
 */
class CouponViewHolder {
    RelativeLayout root;
    LinearLayout contentLayout;
    LinearLayout detailLayout;
    ImageView arrowImage;
    CheckBox checkBox;
    TextView moneyText;
    TextView nameText;
    TextView validText;
    TextView ruleText;
    ImageView statusImage;

}
