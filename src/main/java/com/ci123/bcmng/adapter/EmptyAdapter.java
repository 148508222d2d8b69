/*
 * Reports exactly one row whatever list it holds, so a list using it shows a single item_empty row
 * even when data is empty.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;

import com.ci123.bcmng.R;

import java.util.List;

/**
 * 始终只显示一个空白条目
 *
 */
public class EmptyAdapter extends SimpleBaseAdapter<String>{

	public EmptyAdapter(Context context, List<String> data) {
		super(context, data);
	}
	
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public int getItemResource() {
		return R.layout.item_empty;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		// Nothing is bound; the layout is shown as inflated.
		return convertView;
	}

}
