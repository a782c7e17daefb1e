package com.veltezo.loan.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 把输入变化和焦点变化分发给各监听器的EditText
 */
public class CleanEditText extends EditText {
    private HaveTextListener haveTextListener;
    private TextChangedListener restrictingInputListener;
    private AfterTextChangedListener textChangeListener;
    private FocusChangeListener focusChangeListener;

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (restrictingInputListener != null) {
                    restrictingInputListener.onTextChanged(s.toString());
                    if (s != getText()) {
                        return; // 已被重设，新文本已分发
                    }
                }
                if (haveTextListener != null) {
                    haveTextListener.haveText(s);
                }
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setMyHaveTextListener(HaveTextListener listener) {
        haveTextListener = listener;
    }

    public void setMyRestrictingInputListener(TextChangedListener listener) {
        restrictingInputListener = listener;
    }

    public void setMyTextChangeListener(AfterTextChangedListener listener) {
        textChangeListener = listener;
    }

    public void setMyFocusChangeListener(FocusChangeListener listener) {
        focusChangeListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(focused);
        }
    }
}
