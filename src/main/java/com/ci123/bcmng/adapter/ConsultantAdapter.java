/*
 * Lists consultant titles with a single-choice mark. The caller reports a choice through
 * changeSelected, and each bind shows select_img only on that row and hides bottom_view on the
 * last row.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ConsultantModel;

import java.util.List;

public class ConsultantAdapter extends SimpleBaseAdapter<ConsultantModel>{

	/**
	 * -1 matches no position, so no row is marked until changeSelected is called.
	 */
	private int mSelected = -1;
	
	public ConsultantAdapter(Context context, List<ConsultantModel> data) {
		super(context, data);
	}
	
	public void changeSelected(int position){
		// Choosing the same row again skips the refresh and avoids a full rebind of the list.
		if(position != mSelected){
			mSelected = position;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemResource() {
		return R.layout.item_consultant;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView name_txt = (TextView) holder.getView(R.id.name_txt);
		ImageView select_img = (ImageView) holder.getView(R.id.select_img);
		View bottom_view = holder.getView(R.id.bottom_view);
		
		name_txt.setText(data.get(position).title);
		if(mSelected == position){
			select_img.setVisibility(View.VISIBLE);
		}else{
			select_img.setVisibility(View.GONE);
		}
		
		if(position == getCount() - 1){
			bottom_view.setVisibility(View.GONE);
		}else{
			bottom_view.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
