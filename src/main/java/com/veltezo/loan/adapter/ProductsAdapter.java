/*
 * Shows product choices as labels made of each product text plus a shared suffix, highlighting the
 * one at selectedIndex. setProducts and setSelectedIndex each store their value and refresh.
 * getView reuses the row's TextView through its tag and calls highlightItem to set the background
 * and text colour.
 */
package com.veltezo.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.loan.R;

import java.util.List;

public class ProductsAdapter extends BaseAdapter {
    private Context context;
    private List<String> products;
    private String suffix;
    /**
     * Starts at 0, so the first product is highlighted until setSelectedIndex is called; an index
     * outside the list highlights nothing.
     */
    private int selectedIndex;

    public ProductsAdapter(Context context) {
        this.context = context;
    }

    /**
     * set list of products
     *
     * @param products list of products
     */
    public void setProducts(List<String> products, String suffix) {
        this.products = products;
        this.suffix = suffix;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    /**
     * get product at position from list
     *
     * @param position position in product list
     * @return product in list
     */
    public String getProduct(int position) {
        // Out-of-range positions return null rather than throwing; getItem goes through this
        // check.
        if (position >= 0 && position < getCount()) {
            return products.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_style_choice, null);
            nameView = (TextView) convertView.findViewById(R.id.text_view_style_name);
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        if (products != null) {
            // For product "30" and suffix "days" the label is "30days", with no space; a null
            // suffix is printed as the text "null".
            nameView.setText(String.format("%s%s", products.get(position), suffix));
            highlightItem(nameView, position);
        }
        return convertView;
    }

    /**
     * highlight selected item
     *
     * @param view   view of item
     * @param index index of this item
     */
    private void highlightItem(TextView view, int index) {
        // Both branches set the background and the colour, so a recycled row that was highlighted
        // is reset when it shows another item.
        if (selectedIndex == index) {
            view.setBackgroundResource(R.drawable.bg_style_choice_activated);
            view.setTextColor(context.getResources().getColor(R.color.style_choice_label_activated));
        } else {
            view.setBackgroundResource(R.drawable.bg_style_choice_default);
            view.setTextColor(context.getResources().getColor(R.color.text_primary));
        }

    }
}
