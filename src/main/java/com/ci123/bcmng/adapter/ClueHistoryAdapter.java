/*
 * Shows one clue-history record per row: its date, six counts split into two rows of three, and an
 * average that is hidden when absent.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ClueModel;

import java.util.List;

public class ClueHistoryAdapter extends SimpleBaseAdapter<ClueModel> {

	public ClueHistoryAdapter(Context context, List<ClueModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_clue_history;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView date_txt = (TextView) holder.getView(R.id.date_txt);
		TextView l11count_txt = (TextView) holder.getView(R.id.l11count_txt);
		TextView l12count_txt = (TextView) holder.getView(R.id.l12count_txt);
		TextView l13count_txt = (TextView) holder.getView(R.id.l13count_txt);
		TextView l21count_txt = (TextView) holder.getView(R.id.l21count_txt);
		TextView l22count_txt = (TextView) holder.getView(R.id.l22count_txt);
		TextView l23count_txt = (TextView) holder.getView(R.id.l23count_txt);
		RelativeLayout average_layout = (RelativeLayout) holder.getView(R.id.average_layout);
		TextView average_txt = (TextView) holder.getView(R.id.average_txt);
		
		ClueModel model = data.get(position);
		
		date_txt.setText(model.dated);
		// month_count must hold at least six entries. Indices 0 to 2 fill the l1 row and indices 3
		// to 5 fill the l2 row, in that order. A shorter list throws IndexOutOfBoundsException.
		l11count_txt.setText(model.month_count.get(0).num);
		l12count_txt.setText(model.month_count.get(1).num);
		l13count_txt.setText(model.month_count.get(2).num);
		l21count_txt.setText(model.month_count.get(3).num);
		l22count_txt.setText(model.month_count.get(4).num);
		l23count_txt.setText(model.month_count.get(5).num);
		// TextUtils.isEmpty treats null and "" alike, so either one hides the whole average
		// layout.
		if(TextUtils.isEmpty(model.treat_average)){
			average_layout.setVisibility(View.GONE);
		}else{
			average_layout.setVisibility(View.VISIBLE);
		}
		// The text is set even when the layout is hidden, so a reused row never keeps an older
		// average.
		average_txt.setText(model.treat_average);
		
		return convertView;
	}

}
