/*
 * Lists promotions, showing an amount, a name and a validity line built from each entry's count.
 * setCoupons replaces the adapter's list with a copy of the given one. getView fills rows through
 * a PromotionViewHolder and blanks all three texts when an entry is null or lacks denoMoney or
 * rpName.
 */
package com.veltezo.loan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.model.response.CouponListOutput;

import java.util.ArrayList;
import java.util.List;

public class PromotionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null, so getCount needs no guard.
     */
    private List<CouponListOutput> coupons = new ArrayList<CouponListOutput>();

    public PromotionListAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(List<CouponListOutput> coupons) {
        if (!this.coupons.isEmpty()) {
            this.coupons.clear();
        }
        // Because this is a copy, later changes to the caller's list do not alter the rows until
        // setCoupons is called again.
        this.coupons = new ArrayList<CouponListOutput>(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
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
        PromotionViewHolder holder;
        if (convertView == null) {
            holder = new PromotionViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_style_promotion, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_view_my_promotion_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.text_view_my_promotion_price);
            holder.dateText = (TextView) convertView.findViewById(R.id.text_view_validate_date);
            convertView.setTag(holder);
        } else {
            holder = (PromotionViewHolder) convertView.getTag();
        }
        CouponListOutput couponListOutput = coupons.get(position);
        // Both texts must be non-empty for the entry to show. Otherwise the row is cleared, so a
        // recycled row does not keep an earlier promotion.
        if (couponListOutput != null && !TextUtils.isEmpty(couponListOutput.denoMoney) &&
                !TextUtils.isEmpty(couponListOutput.rpName)) {
            holder.nameText.setText(couponListOutput.denoMoney);
            holder.priceText.setText(couponListOutput.rpName);
            // count fills the placeholder of the promotion_validate_date string.
            holder.dateText.setText(context.getString(R.string.promotion_validate_date, couponListOutput.count));
        } else {
            holder.nameText.setText("");
            holder.priceText.setText("");
            holder.dateText.setText("");
        }
        return convertView;
    }

}
