/*
 * Binds one class-trend entry per row: its title, its date, its text content, an optional picture
 * grid and an avatar loaded through Glide with a placeholder. When the entry carries a link title,
 * the content text becomes clickable and opens UniversalWebViewActivity with the link url. When
 * the entry has pictures, a nested ClassTrendsPicAdapter fills the grid, and tapping a cell opens
 * ViewerActivity at that index. The context must be an Activity, because the link click casts it
 * to apply a slide transition.
 */
package com.ci123.bcmng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.UniversalWebViewActivity;
import com.ci123.bcmng.activity.viewer.ViewerActivity;
import com.ci123.bcmng.bean.model.ClassTrendsModel;
import com.ci123.bcmng.view.custom.CustomGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ClassTrendsAdapter extends SimpleBaseAdapter<ClassTrendsModel>{

	public ClassTrendsAdapter(Context context, List<ClassTrendsModel> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_class_trends;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		RoundedImageView avatar_img = (RoundedImageView) holder.getView(R.id.avatar_img);
		TextView title_txt = (TextView) holder.getView(R.id.title_txt);
		TextView date_txt = (TextView) holder.getView(R.id.date_txt);
		TextView content_txt = (TextView) holder.getView(R.id.content_txt);
		RelativeLayout pic_layout = (RelativeLayout) holder.getView(R.id.pic_layout);
		CustomGridView pic_grid_view = (CustomGridView) holder.getView(R.id.pic_grid_view);
		final ClassTrendsModel item = data.get(position);
		
		title_txt.setText(item.title);
		date_txt.setText(item.dated);
		// A non-empty href.title selects the linked case, and " 详细>>" is appended to the content;
		// href and its title must not be null here.
		if(item.href.title.length() > 0){
			content_txt.setText(item.content + " 详细>>");
			content_txt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, UniversalWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", item.href.url);
					intent.putExtras(bundle);
					context.startActivity(intent);
					((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
			});
		}else{
			content_txt.setText(item.content);
			// Rows are reused, so the listener is cleared to stop a plain entry from opening a
			// link bound to an earlier entry.
			content_txt.setOnClickListener(null);
		}
		
		if(item.pics.size() > 0){
			// A fresh picture adapter is built on every bind, so the grid always shows this
			// entry's pics.
			ClassTrendsPicAdapter adapter = new ClassTrendsPicAdapter(context, item.pics);
			pic_grid_view.setAdapter(adapter);
			pic_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(context, ViewerActivity.class);
					Bundle bundle = new Bundle();
					// The full url list and the tapped index are sent together; with three pics, a
					// tap on the second cell sends pos 1.
					bundle.putStringArrayList("urls", item.pics);
					bundle.putInt("pos", position);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
			pic_layout.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so entries without pictures take no space.
			pic_layout.setVisibility(View.GONE);
		}
		
		Glide.with(context).load(item.avatar).placeholder(R.drawable.place_holder).into(avatar_img);
		
		return convertView;
	}

}
