/*
 * Lists the students of a lesson with their name, sign status and review status. A tap on the
 * review text sends that student's model out over the default EventBus. Two constructor-fixed
 * options shape each row: needEva can hide the sign column, and the last row loses its divider.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.StudentListModel;

import java.util.List;

import org.simple.eventbus.EventBus;

public class StudentListAdapter  extends SimpleBaseAdapter<StudentListModel> {

    /**
     * Set once in the constructor. When it is true, getItemView hides the sign text for every row.
     */
    private boolean needEva = false;

    public StudentListAdapter(Context context, List<StudentListModel> data,boolean needEva) {
        super(context, data);
        this.needEva = needEva;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_lesson_named;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        LinearLayout named_layout = (LinearLayout) holder.getView(R.id.named_layout);
        TextView name_txt    = (TextView)holder.getView(R.id.name_txt);//学生姓名
        TextView named_txt   = (TextView)holder.getView(R.id.named_txt);//是否点名
        TextView review_txt  = (TextView)holder.getView(R.id.review_txt);//是否点评
        View   bottom_view   = holder.getView(R.id.bottom_view);
        final StudentListModel studentListModel = data.get(position);


        name_txt.setText(studentListModel.babyname);

        // This branch only hides the view; the sign text is still set below.
        if(needEva){
            named_txt.setVisibility(View.GONE);
        }
        named_txt.setText(studentListModel.sign);

        // The listener is replaced on every bind, so it captures this position's model and not the
        // one from an earlier use of the row. A click posts that model under the
        // "do_lesson_review" tag.
        review_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(studentListModel, "do_lesson_review");
            }
        });

        // A non-empty cont marks the student as already reviewed, and a null cont also lands here
        // because equals on the literal is null-safe. An empty cont gives the plain review label
        // in a fixed blue.
        if(!"".equals(studentListModel.cont)){
        	review_txt.setText("已点评");
        	review_txt.setTextColor(context.getResources().getColor(R.color.named));
        }else{
        	review_txt.setText("点评");
        	review_txt.setTextColor(Color.parseColor("#3A8EE6"));
        }
        
        if(position == getCount() - 1){
            bottom_view.setVisibility(View.GONE);
        }else{
            bottom_view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
