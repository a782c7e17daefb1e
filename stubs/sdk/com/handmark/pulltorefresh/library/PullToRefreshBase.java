// Stands in for the app maker's fork of Chris Banes' PullToRefresh: a vertical container around a refreshable
// view, with a header revealed by pulling down at the top and a footer by pulling up at the bottom; a pull
// released past the header's height sets a refresh going (the listener is called) until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(Mode pull) {
            return this == BOTH || this == pull;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    final TextView header;
    private final TextView footer;
    private final T refreshableView;
    private final int loadingSize;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private int maximumPullScroll;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private float lastY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        loadingSize = Math.round(60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = loadingView(context);
        footer = loadingView(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(NO_ID);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        setPadding(0, -loadingSize, 0, -loadingSize);
        resetLoadingViews();
    }

    /** Builds the wrapped view; it is given the XML attributes of this one (its id is then cleared). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView loadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Children declared in XML go into a wrapped ScrollView. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ScrollView) {
            ((ScrollView) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (!refreshing) {
            currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        }
    }

    /** The direction of the current (or last) pull. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** Caps how far (in px) the view can be pulled. */
    public final void setMaximumPullScroll(int px) {
        maximumPullScroll = px;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        scrollTo(0, 0);
        resetLoadingViews();
    }

    private void resetLoadingViews() {
        header.setText("下拉刷新");
        footer.setText("上拉加载更多");
    }

    private boolean startDrag(float y) {
        float dy = y - initialY;
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && mode.permits(Mode.PULL_FROM_START) && !refreshableView.canScrollVertically(-1)) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mode.permits(Mode.PULL_FROM_END) && !refreshableView.canScrollVertically(1)) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        dragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(event.getY());
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(event.getY())) {
                    lastY = event.getY();
                    pull();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return false;
        }
    }

    private void pull() {
        int max = maximumPullScroll > 0 ? maximumPullScroll : Math.max(getHeight() / 2, loadingSize);
        int distance = Math.min(max, Math.round(Math.abs(initialY - lastY) / FRICTION));
        boolean start = currentMode == Mode.PULL_FROM_START;
        if ((lastY > initialY) != start) {
            distance = 0;
        }
        scrollTo(0, start ? -distance : distance);
        boolean armed = distance >= loadingSize;
        if (start) {
            header.setText(armed ? "松开刷新" : "下拉刷新");
        } else {
            footer.setText(armed ? "松开加载" : "上拉加载更多");
        }
    }

    private void release() {
        if (Math.abs(getScrollY()) < loadingSize) {
            scrollTo(0, 0);
            return;
        }
        refreshing = true;
        boolean start = currentMode == Mode.PULL_FROM_START;
        scrollTo(0, start ? -loadingSize : loadingSize);
        (start ? header : footer).setText("正在加载...");
        if (listener != null) {
            listener.onRefresh(this);
        }
    }
}
