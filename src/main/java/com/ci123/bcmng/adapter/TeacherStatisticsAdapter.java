/*
 * Shows one item_teacher_statistics row per TeacherStatisticsModel, with the name followed by two
 * totals. xksum fills kx_txt and kpsum fills kp_txt.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.TeacherStatisticsModel;

import java.util.List;

public class TeacherStatisticsAdapter extends SimpleBaseAdapter<TeacherStatisticsModel> {

    public TeacherStatisticsAdapter(Context context, List<TeacherStatisticsModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_teacher_statistics;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name_txt = (TextView)holder.getView(R.id.name_txt);
        TextView kx_txt   = (TextView)holder.getView(R.id.kx_txt);
        TextView kp_txt   = (TextView)holder.getView(R.id.kp_txt);

        TeacherStatisticsModel model = data.get(position);

        name_txt.setText(model.name);
        kx_txt.setText(model.xksum);
        kp_txt.setText(model.kpsum);

        return convertView;
    }
}
