/*
 * Lists contact times, each with its notify text. The final row makes bottom_view INVISIBLE rather
 * than GONE, so the view keeps its space while not being drawn.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ContactModel;

import java.util.List;

public class ContactAdapter extends SimpleBaseAdapter<ContactModel>{

	public ContactAdapter(Context context, List<ContactModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_contact_time;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView time_txt = (TextView) holder.getView(R.id.time_txt);
		TextView notify_txt = (TextView) holder.getView(R.id.notify_txt);
		View bottom_view = holder.getView(R.id.bottom_view);
		
		time_txt.setText(data.get(position).time);
		notify_txt.setText(data.get(position).notify);
		// Every other row shows bottom_view again, undoing the hidden state that a reused last row
		// may carry.
		if(position == getCount() - 1){
			bottom_view.setVisibility(View.INVISIBLE);
		}else{
			bottom_view.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
