/*
 * An AspectJ around-closure for CertificationFragment clicks. When the advice proceeds, run reads
 * the fragment, the clicked view and the join point from its state array at indexes 0, 1 and 2. It
 * passes them to the fragment's static handleClick and returns null, ignoring the args parameter.
 */
package com.veltezo.loan.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CertificationFragmentAroundClosure extends AroundClosure {
    public CertificationFragmentAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CertificationFragment.handleClick(((CertificationFragment) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
