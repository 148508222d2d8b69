/*
 * Binds per-consultant rows showing name, money and time, and colours the money text from the
 * record's numeric state code.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ConsultantStatisticsSingleModel;

import java.util.List;

public class ConsultantStatisticsSingleAdapter extends SimpleBaseAdapter<ConsultantStatisticsSingleModel>{

	public ConsultantStatisticsSingleAdapter(Context context, List<ConsultantStatisticsSingleModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_consultant_statistics_single;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView name_txt = (TextView) holder.getView(R.id.name_txt);
		TextView money_txt = (TextView) holder.getView(R.id.money_txt);
		TextView date_txt = (TextView) holder.getView(R.id.date_txt);
		
		ConsultantStatisticsSingleModel model = data.get(position);
		
		name_txt.setText(model.name);
		money_txt.setText(model.money);
		date_txt.setText(model.time);
		
		// state must be numeric text. 2 uses pay_wechat, 1 uses pay_offline, and any other value
		// uses black. The default case resets the colour that a recycled row may carry.
		switch (Integer.parseInt(model.state)) {
		case 2:
			money_txt.setTextColor(context.getResources().getColor(R.color.pay_wechat));
			break;
		case 1:
			money_txt.setTextColor(context.getResources().getColor(R.color.pay_offline));
			break;
		default:
			// This is the framework's colour resource, not one of the app's own colours.
			money_txt.setTextColor(context.getResources().getColor(android.R.color.black));
			break;
		}
		
		return convertView;
	}

}
