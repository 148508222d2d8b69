/*
 * Shows one item_teacher_statistics_single row per TeacherStatisticsSingleModel. The time goes in
 * date_txt, the name in class_txt, and the two totals are joined into a single "xksum/kpsum"
 * string in info_txt.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.TeacherStatisticsSingleModel;

import java.util.List;

public class TeacherStatisticsSingleAdapter extends SimpleBaseAdapter<TeacherStatisticsSingleModel> {

    public TeacherStatisticsSingleAdapter(Context context, List<TeacherStatisticsSingleModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_teacher_statistics_single;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView class_txt = (TextView)holder.getView(R.id.class_txt);
        TextView info_txt   = (TextView)holder.getView(R.id.info_txt);
        TextView date_txt   = (TextView)holder.getView(R.id.date_txt);

        TeacherStatisticsSingleModel model = data.get(position);

        date_txt.setText(model.time);
        class_txt.setText(model.name);
        // String concatenation joins the totals with a slash. For example, xksum 3 and kpsum 2
        // display as "3/2".
        info_txt.setText(model.xksum + "/" + model.kpsum);

        return convertView;
    }
}
