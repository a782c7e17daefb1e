package com.veltezo.loan.library.view;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View parent, View view, int position);
}
