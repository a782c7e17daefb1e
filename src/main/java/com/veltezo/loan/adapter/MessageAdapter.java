/*
 * Lists messages, showing the title, send time and text of each. setMessages stores the caller's
 * list and refreshes. getView inflates the row layout once per recycled row and keeps its three
 * TextViews in an InfoViewHolder tag.
 */
package com.veltezo.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.model.beans.MessageInfo;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageInfo> messages;
    private Map<String, String> labelMap = new MessageTypeNames(this);


    public MessageAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * set messages to be displayed
     *
     * @param messages messages to display
     */
    public void setMessages(List messages) {
        // The list is kept by reference; null is allowed and counts as no rows.
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when no list has been set.
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoViewHolder holder;
        if (convertView == null) {
            holder = new InfoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_style_message_with_read_status, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_view_item_message_title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.text_view_item_message_send_time);
            holder.valueText = (TextView) convertView.findViewById(R.id.text_view_item_message_text);
            // Tagging the holder lets later binds skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (InfoViewHolder) convertView.getTag();
        }
        // All three texts are rewritten on each bind, so a recycled row shows only the current
        // message.
        holder.titleText.setText(messages.get(position).msgTitle);
        holder.subtitleText.setText(messages.get(position).sendTime);
        holder.valueText.setText(messages.get(position).text);
        return convertView;
    }
}
