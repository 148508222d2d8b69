/*
 * Binds consultant statistics rows, each showing a model's name and its sum as text, with no click
 * handling or conditional state.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ConsultantStatisticsModel;

import java.util.List;

public class ConsultantStatisticsAdapter extends SimpleBaseAdapter<ConsultantStatisticsModel>{

	public ConsultantStatisticsAdapter(Context context, List<ConsultantStatisticsModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_consultant_statistics;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView name_txt = (TextView) holder.getView(R.id.name_txt);
		TextView money_txt = (TextView) holder.getView(R.id.money_txt);
		
		ConsultantStatisticsModel model = data.get(position);
		
		name_txt.setText(model.name);
		// The sum is shown exactly as given, with no formatting of the amount.
		money_txt.setText(model.sum);
		
		return convertView;
	}

}
