/*
 * Shows each record's babyname with its sign text on the right, reusing the item_phase_list
 * layout, and hides bottom_view on the final row only.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ExpModel;

import java.util.List;

public class ExpAdapter extends SimpleBaseAdapter<ExpModel> {

	public ExpAdapter(Context context, List<ExpModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_phase_list;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView title_txt = (TextView) holder.getView(R.id.title_txt);
		TextView right_txt = (TextView) holder.getView(R.id.right_txt);
		View bottom_view = holder.getView(R.id.bottom_view);
		
		title_txt.setText(data.get(position).babyname);
		right_txt.setText(data.get(position).sign);
		
		// A reused row that was once last gets bottom_view back through the else branch.
		if(position == getCount() - 1){
			bottom_view.setVisibility(View.GONE);
		}else{
			bottom_view.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
}
