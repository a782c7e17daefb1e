/*
 * Keeps a button's enabled state in step with a set of CleanEditText fields. registEdit attaches
 * one listener per field, and each listener stores whether its field has text as a Boolean view
 * tag. isAllEditOK reads all the tags and reports the combined result through ToggleListener, and
 * destroy detaches the listeners.
 */
package com.veltezo.loan.library.common.utils;

import android.text.Editable;
import android.text.TextUtils;

import com.veltezo.loan.library.view.CleanEditText;
import com.veltezo.loan.library.view.HaveTextListener;

/**
 * 根据CleanEditText的输入状态控制按钮是否可用
 */
public class CleanEditTextEnableButtonUtil {
 CleanEditText[] mEditTexts = null;

 ToggleListener mButtonEnableCallBack;

 /**
  * 构造器
  */
 public CleanEditTextEnableButtonUtil(ToggleListener callback) {
  mButtonEnableCallBack = callback;
 }

 /**
  * 注册需要处理的EditText
  */
 public void registEdit(CleanEditText... editTexts) {
  // Registering again first detaches the listeners from the previous fields. Each new listener
  // keeps its field's array index.
  if (mEditTexts != null) {
   destroy();
  }
  mEditTexts = editTexts;
  for (int i = 0; i < mEditTexts.length; i++) {
   mEditTexts[i].setMyHaveTextListener(new MyTextListener(i));
  }
 }

 /**
  * 反注册EditText
  */
 public void destroy() {
  // Runs only after registEdit, since mEditTexts is read here without a null check.
  for (int i = 0; i < mEditTexts.length; i++) {
   mEditTexts[i].setMyHaveTextListener(null);
  }
  mEditTexts = null;
 }

 /**
  * 判断输入框是否都有内容，并刷新按钮状态
  */
 public boolean isAllEditOK() {
  int i;
  boolean ret = true;
  // A field with no tag or a non-Boolean tag counts as unfilled, so a field never typed into keeps
  // the result false. With an empty array the result is true.
  for (i = 0; i < mEditTexts.length; i++) {
   if (mEditTexts[i] == null || mEditTexts[i].getTag() == null
     || !(mEditTexts[i].getTag() instanceof Boolean)) {
    ret = false;
    break;
   }
   if (!(Boolean) mEditTexts[i].getTag()) {
    ret = false;
    break;
   }
  }
  if (mButtonEnableCallBack != null) {
   mButtonEnableCallBack.onToggled(ret);
  }
  return ret;
 }

 class MyTextListener implements HaveTextListener {

  private int index;

  public MyTextListener(int index) {
   this.index = index;
  }

  @Override
  public void haveText(Editable s) {
   // Emptying a field disables the button at once without checking the others. Filling one
   // rechecks every field, because any of the rest may still be empty.
   if (TextUtils.isEmpty(s.toString())) {
    mEditTexts[index].setTag(false);
    if (mButtonEnableCallBack != null) {
     mButtonEnableCallBack.onToggled(false);
    }
   }
   else {
    mEditTexts[index].setTag(true);
    isAllEditOK();
   }
  }

 }
}
