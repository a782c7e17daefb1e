/*
 * Provides the three entries of a share menu, each with an icon, a label and a share type of 1, 2
 * or 3. The constructor switches to the application context, builds the inflater from it and fills
 * items through initItems. getView reuses rows through an IconTextViewHolder tag.
 */
package com.veltezo.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.loan.R;

import java.util.ArrayList;
import java.util.List;

public class SharePopMenuAdapter extends BaseAdapter {
    protected Context context = null;
    protected LayoutInflater inflater = null;
    protected List<SharePopMenuItem> items = new ArrayList<SharePopMenuItem>();

    public SharePopMenuAdapter(Context context) {
        // The application context outlives any activity, so holding it here does not keep the
        // caller's activity alive.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        initItems();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconTextViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_share_popup_item, null);
            holder = new IconTextViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.share_app_icon);
            holder.labelText = (TextView) convertView.findViewById(R.id.share_app_name);
            convertView.setTag(holder);
        } else {
            holder = (IconTextViewHolder) convertView.getTag();
        }
        // Icon and label are set from the item on every bind, so recycled rows show the right
        // entry.
        holder.iconView.setImageResource(items.get(position).iconResId);
        holder.labelText.setText(items.get(position).labelText);
        return convertView;
    }

    protected void initItems() {
        // Clearing first means a repeated call rebuilds the three entries instead of adding three
        // more.
        items.clear();
        SharePopMenuItem item = new SharePopMenuItem(this);
        // Share types 1, 2 and 3 match positions 0, 1 and 2 in the order added here; reordering
        // these blocks changes the positions but not the types.
        item.shareType = 1;
        item.labelText = context.getString(R.string.share_menu_to_wechat_moments);
        item.iconResId = R.drawable.icon_share_wx_moments;
        items.add(item);

        item = new SharePopMenuItem(this);
        item.shareType = 2;
        item.labelText = context.getString(R.string.share_menu_to_wechat);
        item.iconResId = R.drawable.icon_share_wechat;
        items.add(item);

        item = new SharePopMenuItem(this);
        item.shareType = 3;
        item.labelText = context.getString(R.string.share_menu_more);
        item.iconResId = R.drawable.icon_more_vert;
        items.add(item);
    }
}
