/*
 * Lets AspectJ around advice continue an ErrorPageView click: run ignores its arguments and hands
 * the stored view, clicked View and JoinPoint to onClick_aroundBody0.
 */
package com.veltezo.loan.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ErrorPageViewClickClosure extends AroundClosure {
    public ErrorPageViewClickClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] ajc$args) {
        Object[] state = this.state;
        ErrorPageView.onClick_aroundBody0((ErrorPageView)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
