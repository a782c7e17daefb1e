/*
 * Carries the arguments of GenerateCodeActivity.onClick. run unpacks them from state as activity,
 * view and join point, calls onClickAroundBody and returns null.
 */
package com.veltezo.loan.activity.zxing;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenerateCodeClickClosure extends AroundClosure {

  public GenerateCodeClickClosure(Object[] args) { super(args); }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    GenerateCodeActivity activity = (GenerateCodeActivity) state[0];
    View view = (View) state[1];
    JoinPoint point = (JoinPoint) state[2];
    GenerateCodeActivity.onClickAroundBody(activity, view, point);
    return null;
  }
}
