/*
 * Lets AspectJ around advice continue a SlideFromBottomPopup click: run ignores its arguments and
 * passes the stored popup, clicked View and JoinPoint to onClick_aroundBody0.
 */
package com.veltezo.loan.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SlideFromBottomPopupClickClosure extends AroundClosure {
    public SlideFromBottomPopupClickClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] ajc$args) {
        Object[] state = this.state;
        SlideFromBottomPopup.onClick_aroundBody0((SlideFromBottomPopup)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
