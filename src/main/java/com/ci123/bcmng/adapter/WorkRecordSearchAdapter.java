/*
 * Fills work-record search results, one row per WorkRecordModel, with baby name, consultant name
 * and reminder time; the inflated row and holder come from SimpleBaseAdapter.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.WorkRecordModel;

import java.util.List;

/**
 * 工作记录搜索适配器
 */

public class WorkRecordSearchAdapter extends SimpleBaseAdapter<WorkRecordModel> {

    public WorkRecordSearchAdapter(Context context, List<WorkRecordModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_workrecord_search;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name_txt = (TextView) holder.getView(R.id.name_txt);
        TextView consultant_txt = (TextView) holder.getView(R.id.consultant_txt);
        TextView notify_time_txt = (TextView) holder.getView(R.id.notify_time_txt);
        View bottom_view = holder.getView(R.id.bottom_view);
        name_txt.setText(data.get(position).babyname);
        consultant_txt.setText("顾问：" + data.get(position).saler_name);
        // An empty tip_time shows the no-reminder text; any other value, null included (which
        // concatenates as "null"), follows the reminder-time label.
        if ("".equals(data.get(position).tip_time)) {
            notify_time_txt.setText("不提醒");
        } else {
            notify_time_txt.setText("提醒时间：" + data.get(position).tip_time);
        }
        // Same divider rule: hidden only on the last row and reset to visible elsewhere, so
        // recycled rows do not keep it hidden.
        if (position == getCount() - 1) {
            bottom_view.setVisibility(View.GONE);
        } else {
            bottom_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
