package com.veltezo.loan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.model.response.CouponCanUseInfoOutput;

import java.util.List;

/**
 * adapter of usable coupons, one of them can be selected
 */
public class CouponCanUseAdapter extends BaseAdapter {
    private Context context;
    private OnCouponSelectedListener listener;
    private List<CouponCanUseInfoOutput> coupons;
    private boolean selectable;
    private String selectedPromotionId;

    public CouponCanUseAdapter(Context context, OnCouponSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setCoupons(List<CouponCanUseInfoOutput> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setSelectedPromotionId(String promotionId) {
        selectedPromotionId = promotionId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponViewHolder holder;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_style_my_coupon, null);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.rlt_coupon_root);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.llt_coupon_select_content);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.llt_coupon_select_detail);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_coupon_select);
            holder.moneyText = (TextView) convertView.findViewById(R.id.text_view_coupon_count);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_view_store_name);
            holder.validText = (TextView) convertView.findViewById(R.id.text_view_coupon_validate_date);
            holder.ruleText = (TextView) convertView.findViewById(R.id.text_view_coupon_rule);
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.detailLayout.setVisibility(holder.detailLayout.getVisibility() == View.VISIBLE
                            ? View.GONE : View.VISIBLE);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        final CouponCanUseInfoOutput coupon = coupons.get(position);
        holder.moneyText.setText(coupon.denoMoney);
        holder.nameText.setText(coupon.activeName);
        holder.validText.setText(context.getString(R.string.coupon_validate_date, coupon.invalidTime));
        holder.ruleText.setText(coupon.useRule);
        holder.root.setBackgroundDrawable(context.getResources().getDrawable(coupon.useful
                ? R.drawable.my_coupon_activated_background : R.drawable.coupon_unactivated_background));

        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(TextUtils.equals(coupon.activeCode, selectedPromotionId));
        holder.checkBox.setVisibility(selectable && coupon.useful ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && listener != null) {
                    listener.onCouponSelected(coupon);
                }
            }
        });
        return convertView;
    }
}
