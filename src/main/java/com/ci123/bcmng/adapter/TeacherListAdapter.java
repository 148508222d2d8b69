/*
 * Lists teachers as single-line item_teacher_list rows, showing each TeacherModel's title in
 * name_txt.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.TeacherModel;

import java.util.List;

public class TeacherListAdapter extends SimpleBaseAdapter<TeacherModel> {

    public TeacherListAdapter(Context context, List<TeacherModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_teacher_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name_txt    = (TextView)holder.getView(R.id.name_txt);

        TeacherModel model = data.get(position);

        name_txt.setText(model.title);

        return convertView;
    }
}
