/*
 * Watches a set of EditTexts so that a button is enabled only when all of them have text. It also
 * rejects any edit that brings in an emoji and notifies an optional error-clearing callback.
 * registEdit attaches one MyTextWatcher per field. Each watcher saves the text before a change and
 * restores that copy when the new text contains an emoji. It also records filled or empty as a
 * Boolean view tag, and isAllEditOK combines the tags and reports through ToggleCallback.
 * mInputAfterText and mResetText are shared by all the watchers.
 */
package com.veltezo.loan.library.common.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import com.veltezo.loan.library.view.TextWatcherAdapter;

public class EditTextEnableButtonUtil {
 EditText[] mEditTexts = null;
 MyTextWatcher[] mWatchers;

 ToggleCallback mButtonEnableCallBack;

 VoidCallback mClearErrorMsgCallBack;

 /**
  * The field's text as it was just before the current edit, restored when that edit adds an emoji.
  */
 String mInputAfterText = "";
 /**
  * Set while a watcher itself calls setText, so the nested watcher callbacks neither overwrite the
  * saved text nor run the emoji check again.
  */
 boolean mResetText = false;

 /**
  * 构造器
  */
 public EditTextEnableButtonUtil() {
 }

 /**
  * 构造器
  */
 public EditTextEnableButtonUtil(ToggleCallback callback) {
  mButtonEnableCallBack = callback;

 }

 /**
  * 构造器
  */
 public EditTextEnableButtonUtil(ToggleCallback callback, VoidCallback clearErrorMsgCallBack) {
  mButtonEnableCallBack = callback;
  mClearErrorMsgCallBack = clearErrorMsgCallBack;
 }

 public VoidCallback getmClearErrorMsgCallBack() {
  return mClearErrorMsgCallBack;
 }

 public void setmClearErrorMsgCallBack(VoidCallback mClearErrorMsgCallBack) {
  this.mClearErrorMsgCallBack = mClearErrorMsgCallBack;
 }

 /**
  * 注册需要处理的EditText
  */
 public void registEdit(EditText... editTexts) {
  // A second registration first removes the watchers from the previous fields.
  if (mEditTexts != null) {
   destroy();
  }
  mEditTexts = editTexts;
  mWatchers = new MyTextWatcher[editTexts.length];
  for (int i = 0; i < mEditTexts.length; i++) {
   mWatchers[i] = new MyTextWatcher(i);
   mEditTexts[i].addTextChangedListener(mWatchers[i]);
  }
 }

 /**
  * 反注册EditText
  */
 public void destroy() {
  // Runs only after registEdit, since mEditTexts is read here without a null check.
  for (int i = 0; i < mEditTexts.length; i++) {
   mEditTexts[i].removeTextChangedListener(mWatchers[i]);
  }
  mEditTexts = null;
 }

 /**
  * 判断输入框是否都ok
  */
 public boolean isAllEditOK() {
  int i;
  boolean ret = true;
  // Missing or non-Boolean tags count as empty. With no fields registered the result is true.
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
   mButtonEnableCallBack.onChanged(ret);
  }
  return ret;
 }

 public static boolean containsEmoji(String source) {
  int len = source.length();
  boolean isEmoji = false;
  for (int i = 0; i < len; i++) {
   char hs = source.charAt(i);
   if (!isNotEmojiCharacter(hs)) {
    isEmoji = true;
    break;
   }
  }
  return isEmoji;
 }

 private static boolean isNotEmojiCharacter(char codePoint) {
  return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || (codePoint >= 0x20 && codePoint <= 0xD7FF)
    || (codePoint >= 0xE000 && codePoint <= 0xFFFD) || (codePoint >= 0x10000 && codePoint <= 0x10FFFF);

 }

 class MyTextWatcher extends TextWatcherAdapter {

  private int index;

  public MyTextWatcher(int index) {
   this.index = index;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {
   if(!mResetText) {
    mInputAfterText = mEditTexts[index].getText().toString();
   }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
   // In the nested call triggered by setText below, mResetText is true. The else branch then
   // clears the flag, and the restored text is not checked again.
   if (!mResetText) {
    if (EditTextEnableButtonUtil.containsEmoji(s.toString())) {
     mResetText = true;
     // Example: the field holds "ab" and the user types an emoji. The text saved before the change
     // is "ab", and the new text contains a surrogate char. The field is reset to "ab" and the
     // cursor is moved to its end.
     mEditTexts[index].setText(mInputAfterText);
     CharSequence text = mEditTexts[index].getText();
     if (text instanceof Spannable) {
      Spannable spanText = (Spannable) text;
      Selection.setSelection(spanText, text.length());
     }
    }
   } else {
    mResetText = false;
   }

   // Clears the error message as soon as the field becomes empty, including after a reset to empty
   // saved text.
   if (TextUtils.isEmpty(mEditTexts[index].getText())) {
    if (mClearErrorMsgCallBack != null) {
     mClearErrorMsgCallBack.onComplete();
    }
   }
  }

  @Override
  public void afterTextChanged(Editable s) {
   // Emptying a field disables the button at once, while filling one rechecks all fields. The
   // error-clearing callback below then runs on every change.
   if (TextUtils.isEmpty(s.toString())) {
    mEditTexts[index].setTag(false);
    if (mButtonEnableCallBack != null) {
     mButtonEnableCallBack.onChanged(false);
    }
   } else {
    mEditTexts[index].setTag(true);
    isAllEditOK();
   }
   if (mClearErrorMsgCallBack != null) {
    mClearErrorMsgCallBack.onComplete();
   }
  }
 }
}
