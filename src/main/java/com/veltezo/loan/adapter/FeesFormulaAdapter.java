/*
 * Lists fee formula strings, one TextView per row. setFormulas stores the caller's list as it is
 * and refreshes. getView inflates item_fees_formula once per recycled row and keeps its TextView
 * as the tag.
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

public class FeesFormulaAdapter extends BaseAdapter {
    private Context context;
    private List<String> formulas;

    public FeesFormulaAdapter(Context context) {
        this.context = context;
    }

    /**
     * set list of formulas
     *
     * @param formulas list of formulas
     */
    public void setFormulas(List<String> formulas) {
        this.formulas = formulas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before setFormulas is called.
        return formulas == null ? 0 : formulas.size();
    }

    @Override
    public Object getItem(int position) {
        return getFormula(position);
    }

    /**
     * get formula at position from list
     *
     * @param position position in formula list
     * @return formula in list
     */
    public String getFormula(int position) {
        // Out-of-range positions, such as -1 or getCount(), return null rather than throwing;
        // getItem relies on this.
        if (position >= 0 && position < getCount()) {
            return formulas.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fees_formula, null);
            nameView = (TextView) convertView.findViewById(R.id.text_view_fees_formula);
            // The tag is the TextView itself rather than a holder, because the row has only one
            // widget to reuse.
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        if (formulas !=null) {
            nameView.setText(formulas.get(position));
        }
        return convertView;
    }
}
