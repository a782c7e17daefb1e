package com.veltezo.loan.adapter;

import android.widget.TextView;

/**
 * view holder for promotion list adapter
 */
class PromotionViewHolder {
    TextView nameText;
    TextView priceText;
    TextView dateText;

    PromotionViewHolder(PromotionListAdapter adapter) {
    }
}
