package com.veltezo.loan.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页悬浮的活动图标
 */
public class FloatView extends SimpleDraweeView implements View.OnClickListener {
    private SimpleCallback floatViewClickListener;

    public FloatView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * 悬浮在页面右侧
     */
    public void showView() {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        ((Activity) getContext()).addContentView(this,
                new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    public void setShiftViewInfo(String imageUrl) {
        setImageURI(imageUrl);
    }

    public void setOnFloatViewClickListener(SimpleCallback listener) {
        floatViewClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (floatViewClickListener != null) {
            floatViewClickListener.onDone();
        }
    }
}
