/*
 * Lets AspectJ around advice continue a HomeStatue1View click: run ignores its arguments and
 * passes the stored view, clicked View and JoinPoint to onClick_aroundBody0.
 */
package com.veltezo.loan.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeStatue1ViewClickClosure extends AroundClosure {
    public HomeStatue1ViewClickClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] ajc$args) {
        Object[] state = this.state;
        HomeStatue1View.onClick_aroundBody0((HomeStatue1View)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
