package com.veltezo.loan.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

class LoanDetailAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {
    final LoanDetailActivity activity;
    final TextView textView;

    LoanDetailAnimatorListener(LoanDetailActivity paramLoanDetailActivity, TextView paramTextView) {
        activity = paramLoanDetailActivity;
        textView = paramTextView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        localLayoutParams.topMargin = ((Integer) paramValueAnimator.getAnimatedValue()).intValue();
        textView.setLayoutParams(localLayoutParams);
        textView.requestLayout();
    }
}
