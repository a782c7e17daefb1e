/*
 * An AspectJ around-closure for UserCenterFragment clicks. run takes the fragment, the view and
 * the join point from state indexes 0, 1 and 2, calls the static handleClick with them and returns
 * null.
 */
package com.veltezo.loan.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterFragmentAroundClosure extends AroundClosure {
    public UserCenterFragmentAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCenterFragment.handleClick(((UserCenterFragment) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
