/*
 * Around closure whose run method unpacks its stored state array as the activity, clicked view and
 * join point, calls OverdueRepayActivity.onClickInternal, and returns null.
 */
package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OverdueRepayClickClosure extends AroundClosure {
    public OverdueRepayClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OverdueRepayActivity.onClickInternal((OverdueRepayActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
