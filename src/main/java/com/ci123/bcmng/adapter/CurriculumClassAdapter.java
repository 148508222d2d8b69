/*
 * Binds one class per row: a logo image fetched through Glide, plus the title, teacher and
 * start-time text.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ClassModel;

import java.util.List;

public class CurriculumClassAdapter extends SimpleBaseAdapter<ClassModel>{

	public CurriculumClassAdapter(Context context, List<ClassModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_curriculum_class;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		ImageView curriculum_img = (ImageView) holder.getView(R.id.curriculum_img);
		TextView curriculum_txt = (TextView) holder.getView(R.id.curriculum_txt);
		TextView curriculum_teacher_txt = (TextView) holder.getView(R.id.curriculum_teacher_txt);
		TextView curriculum_time_txt = (TextView) holder.getView(R.id.curriculum_time_txt);
		
		ClassModel classModel = data.get(position);
		
		// Glide.with(context) ties the load to that context's lifecycle.
		Glide.with(context).load(classModel.logo).into(curriculum_img);
		curriculum_txt.setText(classModel.title);
		curriculum_teacher_txt.setText(classModel.teacher);
		// Only stime is shown here; no end time is appended.
		curriculum_time_txt.setText(classModel.stime);
		
		return convertView;
	}

}
