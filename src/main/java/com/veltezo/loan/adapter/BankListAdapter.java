/*
 * Backs a list of banks, each row showing a bank's name and a logo loaded from a URI. setBanks
 * copies only non-null entries with a non-empty name into the adapter's own list and refreshes.
 * getView inflates item_bank once per recycled row and keeps the two widgets in a BankViewHolder
 * tag.
 */
package com.veltezo.loan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veltezo.loan.R;
import com.veltezo.loan.model.response.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * Owned by the adapter and never null; setBanks refills it rather than keeping the caller's
     * list.
     */
    private List<BankInfo> bankList = new ArrayList<>();

    public BankListAdapter(Context context) {
        this.context = context;
    }

    /**
     * set bank list of this adapter
     *
     * @param banks list of banks
     */
    public void setBanks(List<BankInfo> banks) {
        if (!bankList.isEmpty()) {
            bankList.clear();
        }
        if (banks != null) {
            // Rows never see a null or nameless bank: for example, [A, null, B with an empty name]
            // yields just A. A null argument leaves the adapter empty.
            for (BankInfo bankInfo : banks) {
                if (bankInfo != null && !TextUtils.isEmpty(bankInfo.bankName)) {
                    bankList.add(bankInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions refer to the filtered list, so they can differ from indices in the list passed
        // to setBanks.
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder;
        if (convertView == null) {
            holder = new BankViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank,null);
            holder.name = (TextView) convertView.findViewById(R.id.bank_name);
            holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.bank_logo);
            // set holder as convert view's tag
            convertView.setTag(holder);
        }
        else {
            holder = (BankViewHolder) convertView.getTag();
        }
        BankInfo info = bankList.get(position);
        if (info != null && !TextUtils.isEmpty(info.bankName)) {
            holder.name.setText(info.bankName);
            holder.logo.setImageURI(info.bankLogo);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
