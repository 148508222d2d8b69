/*
 * Inflates item_lesson_share for each row, but shows no LessonShareModel field and attaches no
 * click.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.LessonShareModel;

import java.util.List;

public class LessonShareAdapter extends SimpleBaseAdapter<LessonShareModel>{

	public LessonShareAdapter(Context context, List<LessonShareModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_lesson_share;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		// The view is returned untouched.
		return convertView;
	}

}
