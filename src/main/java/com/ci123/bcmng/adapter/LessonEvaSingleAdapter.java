/*
 * Inflates item_lesson_eva_single for each row and binds nothing, so every row shows the layout as
 * inflated, whatever LessonSingleEvaModel it stands for.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.LessonSingleEvaModel;

import java.util.List;

public class LessonEvaSingleAdapter extends SimpleBaseAdapter<LessonSingleEvaModel>{

	public LessonEvaSingleAdapter(Context context, List<LessonSingleEvaModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_lesson_eva_single;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		// data is never read here.
		return convertView;
	}

}
