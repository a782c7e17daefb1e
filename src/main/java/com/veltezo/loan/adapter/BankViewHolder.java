package com.veltezo.loan.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * view holder for bank list adapter, hold bank name and bank logo
 */
public class BankViewHolder {
    TextView name;
    SimpleDraweeView logo;
    /**
     * Filled in by BankListAdapter.getView and reused as the row tag.
     */
    final BankListAdapter adapter;

    public BankViewHolder(BankListAdapter adapter) {
        this.adapter = adapter;
    }
}
