/*
 * Shows StageModel titles as a single-choice list. changeSelected stores the chosen position and
 * asks for a redraw. getItemView then shows the check image only on the row at that position and
 * hides the divider under the last row.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.StageModel;

import java.util.List;

public class StageAdapter extends SimpleBaseAdapter<StageModel> {

    public StageAdapter(Context context, List<StageModel> data) {
        super(context, data);
    }

    /**
     * -1 means no row is selected, so no check image shows until changeSelected is called with a
     * real position.
     */
    private int mSelected = -1;

    public void changeSelected(int positon) {
        // 更新listview
        if(positon != mSelected){
            mSelected = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemResource() {
        return R.layout.item_notify_type;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name_txt    = (TextView)holder.getView(R.id.name_txt);
        ImageView select_img = (ImageView)holder.getView(R.id.select_img);
        View bottom_view = holder.getView(R.id.bottom_view);

        name_txt.setText(data.get(position).title);

        if (mSelected == position) {
            select_img.setVisibility(View.VISIBLE);
        } else {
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
