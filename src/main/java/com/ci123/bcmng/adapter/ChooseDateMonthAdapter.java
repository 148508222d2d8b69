/*
 * Shows a list in which each cell's label is its position plus one, so the first cell reads 1; the
 * objects in the data list are not read here.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;

import java.util.List;

/**
 * 日历月份适配器
 
 */
public class ChooseDateMonthAdapter extends SimpleBaseAdapter<Object> {

    public ChooseDateMonthAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_choose_date_month;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        TextView date_txt = (TextView) holder.getView(R.id.date_txt);

        date_txt.setText(String.valueOf(position+1));
        return convertView;
    }
}
