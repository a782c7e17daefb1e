/*
 * Lets AspectJ around advice continue a TabView click: run ignores its arguments and passes the
 * stored TabView, clicked View and JoinPoint to onClick_aroundBody0.
 */
package com.veltezo.loan.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabViewClickClosure extends AroundClosure {
    public TabViewClickClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] ajc$args) {
        Object[] state = this.state;
        TabView.onClick_aroundBody0((TabView)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
