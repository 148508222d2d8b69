/*
 * Binds lesson rows with a title, a time range and two actions. named_txt opens
 * LessonNamedActivity with the lesson id, title, start time and the needEva flag, and share_txt
 * opens ClassTrendsActivity with kc_id. Both clicks log an analytics event first, then cast
 * context to Activity for the slide transition, so the context must be an Activity. needEva also
 * decides whether a day prefix goes before the times.
 */
package com.ci123.bcmng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClassTrendsActivity;
import com.ci123.bcmng.activity.inner.LessonNamedActivity;
import com.ci123.bcmng.bean.model.LessonModel;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LessonAdapter extends SimpleBaseAdapter<LessonModel> {

	private boolean needEva = false;
	/**
	 * format renders only the month and day; format2 parses the full sdate.
	 */
	private SimpleDateFormat format;
	private SimpleDateFormat format2;

	public LessonAdapter(Context context, List<LessonModel> data, boolean needEva) {
		super(context, data);
		this.needEva = needEva;
		format = new SimpleDateFormat("MM-dd");
		format2 = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public int getItemResource() {
		return R.layout.item_lesson;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView lesson_name_txt = (TextView) holder.getView(R.id.lesson_name_txt);
		TextView lesson_time_txt = (TextView) holder.getView(R.id.lesson_time_txt);
		TextView named_txt = (TextView) holder.getView(R.id.named_txt);
		TextView share_txt = (TextView) holder.getView(R.id.share_txt);
		View bottom_view = holder.getView(R.id.bottom_view);
		View bottom2_view = holder.getView(R.id.bottom2_view);

		final LessonModel lessonModel = data.get(position);

		lesson_name_txt.setText(lessonModel.title);
		// With needEva set, an sdate in yyyy-MM-dd form is shown as its MM-dd part followed by
		// stime~etime. Without it, only stime~etime is shown.
		if (needEva) {
			Date d = null;
			try {
				d = format2.parse(lessonModel.sdate);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (d != null)
				lesson_time_txt.setText(format.format(d) + " " + lessonModel.stime + "~" + lessonModel.etime);
			else
				lesson_time_txt.setText(lessonModel.stime + "~" + lessonModel.etime);
		} else {
			lesson_time_txt.setText(lessonModel.stime + "~" + lessonModel.etime);
		}
		named_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "RollCallViewController");
				Intent intent = new Intent(context, LessonNamedActivity.class);
				Bundle bundle = new Bundle();
				// needEva is read from this adapter's field at click time, and the receiving
				// screen gets the same flag that shaped the time text.
				bundle.putBoolean("need_eva", needEva);
				bundle.putString("lesson_id", lessonModel.cal_id);
				bundle.putString("class_title", lessonModel.title);
				bundle.putString("class_time", lessonModel.stime);
				intent.putExtras(bundle);
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});

		share_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "CourseDynamicViewController");
				Intent intent = new Intent(context, ClassTrendsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("kc_id", lessonModel.kc_id);
				intent.putExtras(bundle);
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});

		// The last row shows bottom2_view in place of bottom_view. The check is against
		// data.size(), and the else branch restores both views on reused rows.
		if (position == data.size() - 1) {
			bottom2_view.setVisibility(View.VISIBLE);
			bottom_view.setVisibility(View.GONE);
		} else {
			bottom_view.setVisibility(View.VISIBLE);
			bottom2_view.setVisibility(View.GONE);
		}

		return convertView;
	}

}
