/*
 * Lists candidate class sessions for a lesson transfer, showing date, start time and teacher with
 * a selection icon on each row. Tapping the icon posts that session's model on the EventBus under
 * the tag do_transfer_select. The adapter never changes selected itself, so the icon changes only
 * after that field is updated and the row is bound again.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.TeacherClassBaseModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 课程转课时选择适配器
 */
public class TransferAdapter extends SimpleBaseAdapter<TeacherClassBaseModel> {
    public TransferAdapter(Context context, List<TeacherClassBaseModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_transfer;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView date_txt = (TextView) holder.getView(R.id.date_txt);
        TextView time_txt = (TextView) holder.getView(R.id.time_txt);
        TextView teacher_txt = (TextView) holder.getView(R.id.teacher_txt);
        ImageView select_img = (ImageView) holder.getView(R.id.select_img);
        final TeacherClassBaseModel model = data.get(position);
        date_txt.setText(model.dated);
        time_txt.setText(model.stime);
        teacher_txt.setText(model.teacher);
        // Only the exact string "0" counts as unselected; any other value shows the confirmed
        // icon, and a null selected throws here.
        if(model.selected.equals("0")){
            select_img.setImageResource(R.mipmap.ic_transfer_confirm);
        } else {
            select_img.setImageResource(R.mipmap.ic_transfer_confirmed);
        }
        select_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(model, "do_transfer_select");
            }
        });
        return convertView;
    }
}
