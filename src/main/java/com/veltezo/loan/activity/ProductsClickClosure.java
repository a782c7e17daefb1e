/*
 * Around closure whose run method unpacks its stored state array as the activity, clicked view and
 * join point, calls ProductsActivity.onClickInternal, and returns null.
 */
package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductsClickClosure extends AroundClosure {
    public ProductsClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ProductsActivity.onClickInternal((ProductsActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
