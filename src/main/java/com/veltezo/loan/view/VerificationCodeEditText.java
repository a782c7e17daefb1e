/*
 * Shows a six-digit verification code as six separate boxes while all typing goes into one
 * EditText. initLayout inflates the layout and wires three listeners: tapping the container
 * focuses the EditText and opens the keyboard, each text change notifies the
 * VerificationChangedListener and then redraws the boxes through showTextView, and focus changes
 * either redraw the highlight or turn it off. showTextView copies one character into each box and
 * highlights the box where the next digit goes; on the sixth digit it drops every highlight and
 * hides the keyboard.
 */
package com.veltezo.loan.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.CommonUtils;

/**
 * 自定义验证码输入布局，输入的内容都存放到一个输入框里面，外面用6个文本框分别显示每一位
 * 输出数据就一个字符串，想要判断是几位，可以直接getCode().length()>=n 来获取
 *
 */

public class VerificationCodeEditText extends LinearLayout {

    /**
     * Six display boxes, left to right; in this class they are filled only by showTextView and
     * blanked by clearCode, never typed into.
     */
    private TextView mText1;
    private TextView mText2;
    private TextView mText3;
    private TextView mText4;
    private TextView mText5;
    private TextView mText6;
    /**
     * Container whose click sends focus and the soft keyboard to mVerficationEdt.
     */
    private LinearLayout mVerficationLayout;
    /**
     * Holds the actual input; getCode reads it and its TextWatcher drives every redraw of the
     * boxes.
     */
    EditText mVerficationEdt;
    Context mContext;
    /**
     * Null until setOnVerficationChangedListener is called; while null, text changes only redraw
     * the boxes.
     */
    VerificationChangedListener mOnVerificationChangedListener;

    public VerificationCodeEditText(Context context) {
        super(context);
        initLayout(context);
    }


    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Called once from each constructor, so the layout is added once per instance. The root is
     * inflated with no parent, so its XML layout params are not applied and addView gives it this
     * LinearLayout's default params.
     */
    private void initLayout(Context context){
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_verfication_code_input, null);
        addView(rootView);
        mVerficationEdt = (EditText)rootView.findViewById(R.id.vcodeEditText);
        mText1 = (TextView) rootView.findViewById(R.id.text1);
        mText2 = (TextView) rootView.findViewById(R.id.text2);
        mText3 = (TextView) rootView.findViewById(R.id.text3);
        mText4 = (TextView) rootView.findViewById(R.id.text4);
        mText5 = (TextView) rootView.findViewById(R.id.text5);
        mText6 = (TextView) rootView.findViewById(R.id.text6);
        mVerficationLayout = (LinearLayout)rootView.findViewById(R.id.linear);
        // Gaining focus highlights the box for the next digit; losing it sets all six boxes back
        // to the plain background.
        mVerficationEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    showFocusBackground();
                }else{
                    allFocusUnable();
                }
            }
        });
        mVerficationEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                // s is the whole current text, so length is the digit count; for "123" length is 3
                // and last is "3".
                int length = s.toString().length();// 字符串的长度
                String last = "";
                if (s.length() == 0) {
                    last = "";
                }
                if (s.toString() != null && s.toString().length() >= 1) {
                    last = s.toString().substring(length - 1, length);
                }
                // The listener runs before the boxes are redrawn and receives getCode(), the full
                // text rather than only the changed characters.
                if(mOnVerificationChangedListener != null){
                    mOnVerificationChangedListener.onCodeChanged(getCode());
                }
                showTextView(length, last);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mVerficationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // setFocusable(true) comes before requestFocus because a view that is not
                // focusable cannot take focus.
                mVerficationEdt.setFocusable(true);
                mVerficationEdt.requestFocus();
                CommonUtils.showSoftInput(mContext,mVerficationEdt);
            }
        });
    }

    /**
     * Redraws all six boxes for a code of the given length, where lastDigit is that code's final
     * character.
     */
    final void showTextView(int length, String lastDigit) {
        // 一次输入或删除多位（粘贴、自动填充、全选删除）时，每个文本框都按输入框的内容重新显示
        String text = mVerficationEdt.getText().toString();
        // Box i shows character i of the text or a blank; for "12" the boxes read "1", "2" and
        // four blanks.
        TextView[] textViews = {mText1, mText2, mText3, mText4, mText5, mText6};
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(i < text.length() ? text.substring(i, i + 1) : "");
        }
        // The switch sets the highlight: boxes before position length get the plain background and
        // box length+1 gets v_code_txt_bg_sel, e.g. length 2 highlights box three.
        switch (length) {

            case 1:
                mText1.setText(lastDigit);
                mText2.setText("");
                mText3.setText("");
                mText4.setText("");
                mText5.setText("");
                mText6.setText("");
                mText1.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText2.setBackgroundResource(R.drawable.v_code_txt_bg_sel);
                mText3.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText4.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText5.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText6.setBackgroundResource(R.drawable.v_code_txt_bg);
                break;
            case 2:
                mText2.setText(lastDigit);
                mText3.setText("");
                mText4.setText("");
                mText5.setText("");
                mText6.setText("");
                mText1.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText2.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText3.setBackgroundResource(R.drawable.v_code_txt_bg_sel);
                mText4.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText5.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText6.setBackgroundResource(R.drawable.v_code_txt_bg);
                break;
            case 3:
                mText3.setText(lastDigit);
                mText4.setText("");
                mText5.setText("");
                mText6.setText("");
                mText1.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText2.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText3.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText4.setBackgroundResource(R.drawable.v_code_txt_bg_sel);
                mText5.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText6.setBackgroundResource(R.drawable.v_code_txt_bg);
                break;
            case 4:
                mText4.setText(lastDigit);
                mText5.setText("");
                mText6.setText("");
                mText1.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText2.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText3.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText4.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText5.setBackgroundResource(R.drawable.v_code_txt_bg_sel);
                mText6.setBackgroundResource(R.drawable.v_code_txt_bg);
                break;
            case 5:
                mText5.setText(lastDigit);
                mText6.setText("");
                mText1.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText2.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText3.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText4.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText5.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText6.setBackgroundResource(R.drawable.v_code_txt_bg_sel);
                break;
            // All six boxes are filled, so backgrounds all go plain and the soft keyboard is
            // hidden.
            case 6:
                mText6.setText(lastDigit);
                allFocusUnable();
                CommonUtils.hideSoftInput(mContext,mVerficationEdt);
                break;
            // An empty code lands here: box one is blanked and highlighted as the next slot to
            // fill.
            default:
                mText1.setText("");
                mText1.setBackgroundResource(R.drawable.v_code_txt_bg_sel);
                mText2.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText3.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText4.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText5.setBackgroundResource(R.drawable.v_code_txt_bg);
                mText6.setBackgroundResource(R.drawable.v_code_txt_bg);
                break;

        }
    }

    /**
     * 所有的输入文本框全部失去焦点
     */
    final void allFocusUnable() {
        // Only backgrounds change; box text is left as is, so entered digits stay visible after
        // focus is lost.
        mText1.setBackgroundResource(R.drawable.v_code_txt_bg);
        mText2.setBackgroundResource(R.drawable.v_code_txt_bg);
        mText3.setBackgroundResource(R.drawable.v_code_txt_bg);
        mText4.setBackgroundResource(R.drawable.v_code_txt_bg);
        mText5.setBackgroundResource(R.drawable.v_code_txt_bg);
        mText6.setBackgroundResource(R.drawable.v_code_txt_bg);
    }

    /**
     * 当前字码位获得焦点
     */
    final void showFocusBackground(){
        // Rebuilds the same length and last-character pair that onTextChanged passes, so gaining
        // focus redraws exactly as a text change would; with six digits entered this also hides
        // the keyboard.
        String text = mVerficationEdt.getText().toString();
        int length = text.length();// 字符串的长度
        String last = "";
        if (text.length() == 0) {
            last = "";
        }
        if (text.toString() != null && text.toString().length() >= 1) {
            last = text.toString().substring(length - 1, length);
        }
        showTextView(length, last);
    }

    /**
     * 获取输入项的字符串
     */
    public String getCode(){
        return mVerficationEdt.getText().toString();
    }

    /**
     * 设置输入改变监听器
     */
    public void setOnVerficationChangedListener(VerificationChangedListener listener){
        // Replaces any earlier listener; passing null stops notifications.
        mOnVerificationChangedListener = listener;
    }

    public void clearCode(){
        // setText("") fires the TextWatcher first, so the listener receives an empty code and box
        // one is briefly highlighted; allFocusUnable below then removes that highlight, leaving
        // every box plain even if the field keeps focus.
        mVerficationEdt.setText("");
        mText1.setText("");
        mText2.setText("");
        mText3.setText("");
        mText4.setText("");
        mText5.setText("");
        mText6.setText("");
        allFocusUnable();
    }
}
