/*
 * Binds a list of UniversalInnerModel items to item_search rows, putting each item's left and
 * right strings into two text views. getItemResource names the row layout, and getItemView fills
 * one row per position, hiding the bottom divider on the last row only.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.UniversalInnerModel;

import java.util.List;

public class SearchAdapter  extends SimpleBaseAdapter<UniversalInnerModel> {

    public SearchAdapter(Context context, List<UniversalInnerModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_search;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView left_txt    = (TextView)holder.getView(R.id.left_txt);
        TextView right_txt   = (TextView)holder.getView(R.id.right_txt);
        View   bottom_view   = holder.getView(R.id.bottom_view);

        left_txt.setText(data.get(position).left);
        right_txt.setText(data.get(position).right);

        // Both branches set visibility so that a reused row view cannot keep the last row's hidden
        // divider. With 5 items, only position 4 hides it.
        if(position == getCount() - 1){
            bottom_view.setVisibility(View.GONE);
        }else{
            bottom_view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
