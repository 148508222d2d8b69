package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.ReviewPhotoModel;

import java.util.List;

/**
 * All photos of the lesson; the ones chosen for the student carry a check mark. Taps are handled
 * by the grid's item click listener.
 */
public class SingleReviewPhotoAdapter extends SimpleBaseAdapter<ReviewPhotoModel> {

    public SingleReviewPhotoAdapter(Context context, List<ReviewPhotoModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_single_review_photo;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ImageView grid_img = holder.getView(R.id.grid_img);
        ImageView select_img = holder.getView(R.id.select_img);
        ReviewPhotoModel model = data.get(position);
        Glide.with(context).load(model.url).into(grid_img);
        select_img.setVisibility(model.selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
