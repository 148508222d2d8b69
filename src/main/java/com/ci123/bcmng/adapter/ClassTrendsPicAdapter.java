/*
 * Fills a grid of square thumbnails, one per image url, sized so that three fit across the screen
 * after an 84-unit margin converted through DensityUtils.dip2px.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.R;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.util.DensityUtils;

import java.util.List;

public class ClassTrendsPicAdapter extends SimpleBaseAdapter<String>{

	private RelativeLayout.LayoutParams params;
	private int width;
	
	public ClassTrendsPicAdapter(Context context, List<String> data) {
		super(context, data);
		// Example: with SCREEN_WIDTH at 1080 and dip2px returning 252, width is (1080 - 252) / 3 =
		// 276; integer division drops any remainder.
		width = (MConstant.SCREEN_WIDTH - DensityUtils.dip2px(context, 84)) / 3;
		// Every cell shares this one params object, so all thumbnails get the same width and
		// height.
		params = new RelativeLayout.LayoutParams(width, width);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_class_trends_pic;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		ImageView grid_img = (ImageView) holder.getView(R.id.grid_img);
		
		grid_img.setLayoutParams(params);
		Glide.with(context).load(data.get(position)).into(grid_img);
		
		return convertView;
	}

}
