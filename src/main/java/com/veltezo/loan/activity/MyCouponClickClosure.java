package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCouponClickClosure
        extends AroundClosure {
    public MyCouponClickClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    // Runs the original click handler with the state captured by the aspect.
    @Override
    public Object run(Object[] paramArrayOfObject) {
        MyCouponActivity localMyCouponActivity = (MyCouponActivity) this.state[0];
        View localView = (View) this.state[1];
        JoinPoint localJoinPoint = (JoinPoint) this.state[2];
        MyCouponActivity.onClickBody(localMyCouponActivity, localView, localJoinPoint);
        return null;
    }
}
