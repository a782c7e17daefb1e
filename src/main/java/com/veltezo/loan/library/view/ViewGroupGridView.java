package com.veltezo.loan.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 不滚动的网格：每行 column 个等宽子View
 */
public class ViewGroupGridView extends ViewGroupListView {
    private int column = 1;
    private OnItemClickListener itemClickListener;

    public ViewGroupGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    void rebuild() {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i % column == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final int position = i;
            row.addView(adapter.getView(i, null, row), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.getChildAt(row.getChildCount() - 1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ViewGroupGridView.this, view, position);
                    }
                }
            });
        }
        while (row != null && row.getChildCount() < column) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }
}
