package com.veltezo.loan.library.common.utils;

/**
 * Single abstract method, so it can be implemented with a lambda.
 */
public interface ToggleListener {

  void onToggled(boolean on);

}
