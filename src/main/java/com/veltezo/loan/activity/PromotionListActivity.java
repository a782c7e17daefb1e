/*
 * Shows a promotion's coupons in a window sized as a fraction of the screen, taking its
 * PromotionOutput from the "promotion_info" intent extra. initPresenter reads the extra and
 * initSavedState finds the views; initData needs both done, because it sizes the window, fills the
 * adapter and sets the title from them. The close icon finishes the screen, and the coupon button
 * opens MyCouponActivity before finishing.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.adapter.PromotionListAdapter;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.model.response.PromotionOutput;

import org.aspectj.lang.JoinPoint;

public class PromotionListActivity extends BaseActivity {
    private TextView titleView;
    private ListView couponList;
    private PromotionOutput promotion;
    private Context context;
    private PromotionListAdapter adapter;
    private ImageView closeView;
    private Button myCouponButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_list;
    }

    @Override
    protected void initPresenter() {
        // Null when the extra is missing; initData checks for that.
        promotion = (PromotionOutput) getIntent().getSerializableExtra("promotion_info");
    }

    @Override
    protected void initSavedState(Bundle bundle) {
        titleView = (TextView) findViewById(R.id.promotion_list_title);
        couponList = (ListView) findViewById(R.id.promotion_list_coupon);
        closeView = (ImageView) findViewById(R.id.promotion_list_close);
        myCouponButton = (Button) findViewById(R.id.home_coupon);
    }

    @Override
    protected void initData() {
        context = this;
        adapter = new PromotionListAdapter(context);
        // With no promotion or no coupons, the window keeps its default size, the title is not set
        // and an empty adapter is attached.
        if (promotion != null && promotion.coupons != null && !promotion.coupons.isEmpty()) {
            // Size the dialog-style window relative to the screen
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is truncated to an int: a 1080 px wide screen gives 1080 * 0.78 = 842.4,
            // so 842.
            params.width = (int)(AppConfigLib.getScreenWidth() * 0.78);
            params.height = (int)(AppConfigLib.getScreenHeight() * 0.6);
            // A single coupon gets a fixed 100dp list and a shorter window at 45% of the height,
            // for example 864 px on a 1920 px screen.
            if (promotion.coupons.size() == 1) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) couponList.getLayoutParams();
                lp.height = CommonUtils.dip2px(context, 100.0F);
                couponList.setLayoutParams(lp);
                params.height = (int)(AppConfigLib.getScreenHeight() * 0.45);
            }
            // The edited attributes only take effect once they are set back on the window.
            getWindow().setAttributes(params);
            adapter.setCoupons(promotion.coupons);
            titleView.setText(promotion.activityName);
        }
        // The adapter is attached in every case, so the list always has one even when it is empty.
        couponList.setAdapter(adapter);
        setClickListeners(closeView, myCouponButton);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.promotion_list_close:
                finish();
                break;
            case R.id.home_coupon:
                Intent intent = new Intent();
                intent.setClass(this, MyCouponActivity.class);
                startActivity(intent);
                // Finishing after the launch keeps this popup from staying behind
                // MyCouponActivity.
                finish();
                break;
        }
    }

    /**
     * Calls the given activity's onClick with the view.
     */
    static final void onClickInternal(PromotionListActivity activity, View view, JoinPoint point) { activity.onClick(view); }
}
