/*
 * Lists loans with order id, amount, due amount, cycle and a status label whose background colour
 * comes from the status code. setLoans stores the caller's list and refreshes, and getView reuses
 * rows through a TextViewHolder tag. The code is checked against UserInfoSearchUtils.mRedMap
 * first, then mOrangeMap, with green for a code in neither.
 */
package com.veltezo.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.UserInfoSearchUtils;
import com.veltezo.loan.model.beans.LoanInfo;

import java.util.List;

public class LoanDetailAdapter extends BaseAdapter {
    private Context context;
    private List<LoanInfo> loans;

    public LoanDetailAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * The list is assigned directly, so changes made to it later appear only after another
     * refresh.
     */
    public void setLoans(List loans) {
        this.loans = loans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No list yet means zero rows.
        return loans == null ? 0 : loans.size();
    }

    @Override
    public Object getItem(int position) {
        return loans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            holder = new TextViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_style_loan_detail, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_view_item_loan_detail_loan_order_id);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.text_view_item_loan_detail_loan_amount);
            holder.valueText = (TextView) convertView.findViewById(R.id.text_view_item_loan_detail_due_amount);
            holder.cycleText = (TextView) convertView.findViewById(R.id.text_view_item_loan_detail_loan_cycle);

            holder.statusText = (TextView) convertView.findViewById(R.id.text_view_item_loan_detail_status);

            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        // Every field is set on each bind, so a recycled row never keeps a previous loan's values.
        holder.titleText.setText(loans.get(position).loanOrderId);
        holder.subtitleText.setText(loans.get(position).loanAmount);
        holder.valueText.setText(loans.get(position).dueAmount);
        holder.cycleText.setText(loans.get(position).loanCycle);

        // Order matters: a code that is a key in both maps shows red, because the red check runs
        // first. Only the maps' keys are consulted.
        if (UserInfoSearchUtils.mRedMap.containsKey(loans.get(position).statusCode)) {
            holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_loan_list_color_red));
        } else if (UserInfoSearchUtils.mOrangeMap.containsKey(loans.get(position).statusCode)) {
            holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_loan_list_color_orange));
        } else {
            holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_loan_list_color_green));
        }
        // The label text comes from statusValue, separately from the colour choice.
        holder.statusText.setText(loans.get(position).statusValue);
        return convertView;
    }

}
