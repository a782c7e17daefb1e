/*
 * Bottom tab bar with three tabs indexed 0 to 2, each a LinearLayout holding an icon and a label
 * inflated into this view. setCheckedItem records the current index and gives the matching tab its
 * pressed icon and highlight color, while the other two get their normal look. A tap maps the
 * tapped layout to an index and, if it differs from the current one, reports it through
 * IndexCallback. The tap does not change the highlight itself, so the owner must call
 * setCheckedItem to move it. onClick hands the tab view, the tapped view and a join point to
 * TraceAspect in a closure.
 */
package com.veltezo.loan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.TraceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TabView extends LinearLayout implements View.OnClickListener{
    private LinearLayout mHomeLl;
    private LinearLayout mCertificationLl;
    private LinearLayout mMineLl;
    private ImageView mHomeImg;
    private ImageView mCertificationImg;
    private ImageView mMineImg;
    private TextView mHomeTv;
    private TextView mCertificationTv;
    private TextView mMineTv;
    private Context mContext;
    /**
     * Starts at 0, so a tap on the home tab reports nothing until another index has been set.
     */
    private int mCurrentIndex;
    private ImageView mDotMineImg;

    private IndexCallback mChangeListener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById calls below find them.
        inflate(context, R.layout.view_tab_layout,this);

        mHomeLl = (LinearLayout) findViewById(R.id.ll_home);
        mCertificationLl = (LinearLayout) findViewById(R.id.ll_certification);
        mMineLl = (LinearLayout) findViewById(R.id.ll_mine);

        mHomeLl.setOnClickListener(this);
        mCertificationLl.setOnClickListener(this);
        mMineLl.setOnClickListener(this);

        mHomeImg = (ImageView) findViewById(R.id.img_home);
        mCertificationImg = (ImageView) findViewById(R.id.img_certification);
        mMineImg = (ImageView) findViewById(R.id.img_mine);
        mHomeTv = (TextView) findViewById(R.id.tv_home);
        mCertificationTv = (TextView) findViewById(R.id.tv_certification);
        mMineTv = (TextView) findViewById(R.id.tv_mine);
        mDotMineImg = (ImageView) findViewById(R.id.img_dot_mine);
    }

    public void setDotMineVisible(boolean dotMineVisible) {
        // GONE hides the dot without keeping its space in the layout.
        mDotMineImg.setVisibility(dotMineVisible ? VISIBLE : GONE);
    }

    /**
     * Expects 0, 1 or 2; any other value is stored but leaves all three tabs in their normal look.
     */
    public void setCheckedItem(int i) {
        mCurrentIndex = i;
        mHomeImg.setImageResource(i == 0 ? R.drawable.btn_home_p : R.drawable.btn_home_n);
        mCertificationImg.setImageResource(i == 1 ? R.drawable.btn_credit_p : R.drawable.btn_credit_n);
        mMineImg.setImageResource(i == 2 ? R.drawable.btn_mine_p : R.drawable
                .btn_mine_n);

        mHomeTv.setTextColor(i == 0 ? mContext.getResources().getColor(R.color.btn_color_p) : mContext.getResources()
                .getColor(R.color.tv_color_n));
        mCertificationTv.setTextColor(i == 1 ? mContext.getResources().getColor(R.color.btn_color_p) : mContext
                .getResources()
                .getColor(R.color.tv_color_n));
        mMineTv.setTextColor(i == 2 ? mContext.getResources().getColor(R.color.btn_color_p) : mContext.getResources()
                .getColor(R.color
                        .tv_color_n));
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops the index reports.
     */
    public void setOnCheckedChangeListener(IndexCallback listener) {
        mChangeListener = listener;
    }


    public int getCheckedIndex(){
        return mCurrentIndex;
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Called from the static block, after the null initializer above, so ajc$tjp_0 holds the built
     * static part before any onClick runs.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TabView.java", TabView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.veltezo.loan.view.TabView", "android.view.View", "v", "", "void"), 86);
    }

    /**
     * With mCurrentIndex at 0, a tap on ll_mine sets selectedIndex to 2, which differs, so the
     * listener gets 2; mCurrentIndex stays 0 until setCheckedItem runs, so a second tap on ll_mine
     * reports 2 again.
     */
    static final void onClick_aroundBody0(TabView tabView, View view, JoinPoint thisJoinPoint) {
        int selectedIndex = 0;

        switch (view.getId()) {
            case R.id.ll_home:
                selectedIndex = 0;
                break;
            case R.id.ll_certification:
                selectedIndex = 1;
                break;
            case R.id.ll_mine:
                selectedIndex = 2;
                break;
            default:
                break;
        }

        // Tapping the tab that is already current sends nothing.
        if (selectedIndex == tabView.mCurrentIndex) {
            return;
        }
        if (tabView.mChangeListener != null) {
            tabView.mChangeListener.onIndexChanged(selectedIndex);

        }
    }

    @Override
    public void onClick(View view) {
        // The closure carries the tab view, the tapped view and the join point in the order
        // onClick_aroundBody0 takes them.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] objects = new Object[]{this, view, joinPoint};
        TabViewClickClosure closure = new TabViewClickClosure(objects);
        aspect.aroundWeaverPoint(closure.linkClosureAndJoinPoint(69648));
    }

    static {
        ajc$preClinit();
    }
}
