package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The state array must hold the activity, the clicked view and the join point, in that order.
 */
public class ConfirmUserInfoClickClosure
        extends AroundClosure {
    public ConfirmUserInfoClickClosure(Object[] state) {
        super(state);
    }

    // Runs the original click handler with the state captured by the aspect.
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null because the wrapped handler returns nothing.
        ConfirmUserInfoActivity.handleClick((ConfirmUserInfoActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
