package com.veltezo.loan.library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 from 滚动到 end 的TextView
 */
public class NumberScrollTextView extends TextView {
    private int fromNumber;
    private int endNumber;
    private OnEndListener endListener;

    public NumberScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFromAndEndNumber(int from, int end) {
        fromNumber = from;
        endNumber = end;
    }

    public void setOnEndListener(OnEndListener listener) {
        endListener = listener;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofInt(fromNumber, endNumber);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
