/*
 * Around closure whose run method unpacks its stored state array as the activity, clicked view and
 * join point, calls PromotionListActivity.onClickInternal, and returns null.
 */
package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PromotionListClickClosure extends AroundClosure {
    public PromotionListClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PromotionListActivity.onClickInternal((PromotionListActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
