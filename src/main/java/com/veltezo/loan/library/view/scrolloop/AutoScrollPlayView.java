/*
 * Wraps an auto-scrolling ViewPager and a page-dot indicator that the caller supplies, then binds
 * an adapter to both and starts timed scrolling. setViewController must run before any other
 * method, because each one uses the pager or indicator fields without a null check.
 */
package com.veltezo.loan.library.view.scrolloop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoScrollPlayView extends RelativeLayout {
    public static final String VELTEZO_SCHEME = "xiaoheiyu";
    public static final String H5_TRAVEL_PLANE = "/airplanediscountedticket";
    private int mTrackDotPageResId = 0;
    private AutoScrollLoopViewPager mAutoScrollLoopViewPager;
    private CirclePageIndicator mCirclePageIndicator;
    private Context mContext;

    /**
     * Only constructors that take attributes exist, so the view is built from layout XML or with
     * an explicit AttributeSet.
     */
    public AutoScrollPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AutoScrollPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void setViewController(AutoScrollLoopViewPager autoScrollLoopViewPager, CirclePageIndicator circlePageIndicator) {
        mAutoScrollLoopViewPager = autoScrollLoopViewPager;
        mCirclePageIndicator = circlePageIndicator;
    }


    public void bindAutoScrollPlayViewData(PagerAdapter pagerAdapter) {
        bindPageAdapter(pagerAdapter, 0);
    }

    /**
     * 请保证传进来的pagerAdapter不是null的，count至少有1个。
     */
    public void bindPageAdapter(PagerAdapter pagerAdapter, int initPageIndex) {
        mAutoScrollLoopViewPager.setAdapter(pagerAdapter);
        // With one page there is nothing to switch between, so the dots are hidden.
        mCirclePageIndicator.setVisibility(pagerAdapter.getCount() <= 1 ? GONE : VISIBLE);
        mCirclePageIndicator.setViewPager(mAutoScrollLoopViewPager);
        mAutoScrollLoopViewPager.setInterval(5000);

        // Out-of-range indexes fall back to the first page: with 3 pages, 5 or -1 becomes 0, while
        // 2 is kept.
        initPageIndex = (initPageIndex < 0 || initPageIndex >= pagerAdapter.getCount()) ? 0 : initPageIndex;
        mAutoScrollLoopViewPager.setCurrentItem(initPageIndex);
        mAutoScrollLoopViewPager.startAutoScroll();
    }

    public void startAutoScroll() {
        mAutoScrollLoopViewPager.startAutoScroll();
    }

    public void stopAutoScroll() {
        mAutoScrollLoopViewPager.stopAutoScroll();
    }

    @Override
    public void setAlpha(float alpha) {
        mAutoScrollLoopViewPager.setAlpha(alpha);
    }


    /**
     * Goes to the indicator, which bindPageAdapter attached to the pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mCirclePageIndicator.setOnPageChangeListener(listener);
    }

    public void setTrackDotPageId(int pageId) {
        mTrackDotPageResId = pageId;
    }


    public int getCurrentPosition() {
        return mAutoScrollLoopViewPager.getCurrentItem();
    }
}
