package com.veltezo.loan.library.view.mypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 首尾相接的滚轮，中间一行为当前项
 */
public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private int currentItem;
    private float offset;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setArrayList(List<String> items) {
        this.items = items;
        currentItem = Math.min(currentItem, Math.max(items.size() - 1, 0));
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        offset = 0;
        invalidate();
    }

    public String getCurrentItemValue() {
        return items.get(currentItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * 5), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = items.size();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 向下拖到半行以上时上一项成为当前项，反之亦然
                while (count > 0 && offset > itemHeight / 2) {
                    currentItem = (currentItem - 1 + count) % count;
                    offset -= itemHeight;
                }
                while (count > 0 && offset < -itemHeight / 2) {
                    currentItem = (currentItem + 1) % count;
                    offset += itemHeight;
                }
                break;
            default:
                offset = 0;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int i = -3; count > 0 && i <= 3; i++) {
            paint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
            float y = centerY + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(((currentItem + i) % count + count) % count), getWidth() / 2f, y, paint);
        }
    }
}
