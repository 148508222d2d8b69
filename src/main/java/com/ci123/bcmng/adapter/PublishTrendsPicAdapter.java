/*
 * Fills a photo grid for a post. Each real cell loads its path with Glide, and one extra cell
 * shows the add label instead of a picture.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.R;

import java.util.List;

/**
 * Picked pictures of a post being written (local file paths). While fewer than 9 are picked, an
 * extra "add" cell follows them at position data.size().
 */
public class PublishTrendsPicAdapter extends SimpleBaseAdapter<String> {

    public PublishTrendsPicAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getCount() {
        // With 8 picked there are 9 cells and the last is the add cell. With 9 picked there are 9
        // photo cells and no add cell, since position then never reaches data.size().
        return data.size() < 9 ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemResource() {
        return R.layout.item_photo_add;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ImageView grid_img = holder.getView(R.id.grid_img);
        TextView add_txt = holder.getView(R.id.add_txt);
        // The add cell is told apart only by its position equalling data.size().
        if (position == data.size()) {
            grid_img.setVisibility(View.GONE);
            add_txt.setVisibility(View.VISIBLE);
        } else {
            grid_img.setVisibility(View.VISIBLE);
            add_txt.setVisibility(View.GONE);
            Glide.with(context).load(data.get(position)).into(grid_img);
        }
        return convertView;
    }
}
