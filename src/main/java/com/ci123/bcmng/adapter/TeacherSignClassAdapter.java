/*
 * Shows class sessions, one TeacherSignClassModel per item_teacher_sign_class row. Each row shows
 * the session date (sdate), time (stime) and course title (kc_title) in three text views.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.TeacherSignClassModel;

import java.util.List;

public class TeacherSignClassAdapter extends SimpleBaseAdapter<TeacherSignClassModel> {

    public TeacherSignClassAdapter(Context context, List<TeacherSignClassModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_teacher_sign_class;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView date_txt       = (TextView)holder.getView(R.id.date_txt);
        TextView time_txt       = (TextView)holder.getView(R.id.time_txt);
        TextView class_name_txt = (TextView)holder.getView(R.id.class_name_txt);

        // The model is read once per bind, so all three fields come from the same position.
        TeacherSignClassModel model = data.get(position);

        date_txt.setText(model.sdate);
        time_txt.setText(model.stime);
        class_name_txt.setText(model.kc_title);

        return convertView;
    }
}
