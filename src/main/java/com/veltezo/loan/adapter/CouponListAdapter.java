/*
 * Shows coupons as expandable rows whose background and status mark follow each coupon's statu,
 * with an optional checkbox. Expansion is a single index, selectedPosition.
 * CouponItemClickListener toggles it, and getView turns it into visible detail and an arrow
 * animation. CouponCheckChangeListener passes checkbox changes on to listener. setCoupons swaps in
 * the caller's list and collapses every row.
 */
package com.veltezo.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.model.response.CouponInfoOutput;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    private List<CouponInfoOutput> coupons;
    private Context context;
    /**
     * Holder of the row most recently bound in getView. toggleExpand acts on it, so toggleExpand
     * may only be called during getView after this field is set.
     */
    private CouponViewHolder viewHolder;
    private boolean showCheckBox;
    /**
     * Loaded once and held at its final frame by setFillAfter; it is played to turn the arrow back
     * when a row collapses.
     */
    private Animation rotateAnimation;
    OnItemCheckedListener listener;
    /**
     * Index of the one expanded row, or -1 when none is expanded; clicking the expanded row again
     * sets it back to -1.
     */
    int selectedPosition = -1;

    public CouponListAdapter(Context context, OnItemCheckedListener listener) {
        this.context = context;
        this.listener = listener;
        // load animation
        rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.arrow_rotate_180);
        rotateAnimation.setFillAfter(true);
    }

    /**
     * set coupons to show in this adapter
     *
     * @param coupons   list of coupon to show
     */
    public void setCoupons(List<CouponInfoOutput> coupons) {
        // Positions in the old list mean nothing for the new one, so expansion is cleared.
        selectedPosition = -1;
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when no list has been set.
        return coupons != null ? coupons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_style_my_coupon, null);
            viewHolder.root = (RelativeLayout) convertView.findViewById(R.id.rlt_coupon_root);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.llt_coupon_select_content);
            viewHolder.detailLayout = (LinearLayout) convertView.findViewById(R.id.llt_coupon_select_detail);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.img_coupon_arrow);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_coupon_select);
            viewHolder.moneyText = (TextView) convertView.findViewById(R.id.text_view_coupon_count);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.text_view_store_name);
            viewHolder.validText = (TextView) convertView.findViewById(R.id.text_view_coupon_validate_date);
            viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.img_coupon_status);
            viewHolder.ruleText = (TextView) convertView.findViewById(R.id.text_view_coupon_rule);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }
        CouponInfoOutput couponInfoOutput = coupons.get(position);
        viewHolder.moneyText.setText(couponInfoOutput.denoMoney);
        viewHolder.nameText.setText(couponInfoOutput.rpName);
        viewHolder.validText.setText(context.getString(R.string.coupon_validate_date, couponInfoOutput.invalidTime));
        viewHolder.ruleText.setText(couponInfoOutput.useRule);

        // Only statu 1 gets the activated background; every other value, including 4, uses the
        // unactivated one.
        if (couponInfoOutput.statu != 1) {
            viewHolder.root.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.coupon_unactivated_background));
        } else {
            viewHolder.root.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.my_coupon_activated_background));
        }
        viewHolder.statusImage.setVisibility(couponInfoOutput.statu == 4
                ? View.VISIBLE : View.GONE);

        // A new listener is made on each bind, since a recycled row can now show a different
        // position.
        viewHolder.contentLayout.setOnClickListener(new CouponItemClickListener(this, position));

        // Recycled rows keep the visibility of their last item, so both branches check it first. A
        // selected row that is not yet expanded gets toggleExpand. An unselected row that is still
        // expanded plays the return rotation and is hidden.
        if (selectedPosition == position) {
            if (viewHolder.detailLayout.getVisibility() != View.VISIBLE) {
                toggleExpand();
            }
        } else {
            if (viewHolder.detailLayout.getVisibility() == View.VISIBLE) {
                viewHolder.arrowImage.startAnimation(rotateAnimation);
            }
            viewHolder.detailLayout.setVisibility(View.GONE);
        }

        viewHolder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        viewHolder.checkBox.setOnCheckedChangeListener(new CouponCheckChangeListener(this, position));
        return convertView;
    }

    private void toggleExpand() {
        Animation fillAnimation;
        // The forward rotation is loaded fresh for each expand, while the return rotation is
        // shared.
        fillAnimation = AnimationUtils.loadAnimation(context, R.anim.arrow_rotate);
        fillAnimation.setFillAfter(true);
        if (viewHolder.detailLayout.getVisibility() == View.VISIBLE) {
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.arrowImage.startAnimation(rotateAnimation);
        } else {
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.arrowImage.startAnimation(fillAnimation);
        }
    }
}
