/*
 * Lists students for a lesson with their sign-in state. An unsigned student gets a tappable button
 * that posts the model on EventBus under the "do_fill_sign" tag, for a subscriber to handle. A
 * signed student shows a state label and has no click action.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.TeacherSignLessonModel;

import java.util.List;

import org.simple.eventbus.EventBus;

public class FillSignAdapter extends SimpleBaseAdapter<TeacherSignLessonModel>{

	/**
	 * Indexed by sign minus one: sign "1" maps to "已签到", "3" maps to "早退" and "5" maps to "旷课".
	 */
	private String[] states = {"已签到","迟到","早退","请假","旷课"};
	
	public FillSignAdapter(Context context, List<TeacherSignLessonModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_fill_sign_student;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView name_txt = (TextView) holder.getView(R.id.name_txt);
		TextView sign_txt = (TextView) holder.getView(R.id.sign_txt);
		
		final TeacherSignLessonModel model = data.get(position);
		
		name_txt.setText(model.babyname);
		
		// "0" is the only value that counts as not yet signed.
		if("0".equals(model.sign)){
			sign_txt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_fill_sign));
			sign_txt.setText("签到");
			sign_txt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post(model, "do_fill_sign");
				}
			});
		}else{
			sign_txt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_fill_signed));
			// sign must be numeric text from 1 to 5 here; any other value throws, either in
			// parseInt or in the array lookup.
			sign_txt.setText(states[Integer.parseInt(model.sign) - 1]);
			// Clears a listener that a reused row may still carry from an unsigned student.
			sign_txt.setOnClickListener(null);
		}
		
		return convertView;
	}

}
