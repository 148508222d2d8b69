/*
 * Fills a list of trial-lesson entries, one row per TrailInnerModel, with baby name, phone and
 * time; row inflation and the holder come from SimpleBaseAdapter.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.TrailInnerModel;

import java.util.List;

/**
 * 今日试听列表适配器
 */
public class TodayTrailAdapter extends SimpleBaseAdapter<TrailInnerModel> {
    public TodayTrailAdapter(Context context, List<TrailInnerModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_today_trail;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name_txt = (TextView) holder.getView(R.id.name_txt);
        TextView phone_txt = (TextView) holder.getView(R.id.phone_txt);
        TextView right_txt = (TextView) holder.getView(R.id.right_txt);
        View bottom_view = holder.getView(R.id.bottom_view);
        TrailInnerModel item = data.get(position);
        name_txt.setText(item.babyname);
        phone_txt.setText(item.tel);
        right_txt.setText(item.time);
        // The divider is hidden only on the last row and set visible again on every other row,
        // because a recycled view may still carry GONE from an earlier last position.
        if(position == getCount()-1){
            bottom_view.setVisibility(View.GONE);
        }else{
            bottom_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
