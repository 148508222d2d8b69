/*
 * Lists choices by title, coloring each row's background by its selected flag so that several rows
 * can show as selected at once.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ChoiceModel;

import java.util.List;

public class ChoiceAdapter extends SimpleBaseAdapter<ChoiceModel> {

    public ChoiceAdapter(Context context, List<ChoiceModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_choice;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        RelativeLayout out_layout = holder.getView(R.id.out_layout);
        TextView title_txt = holder.getView(R.id.title_txt);

        // Both branches set a color, so a reused row never keeps the previous item's highlight;
        // selected rows use choice_selected and the rest use base_color.
        if (data.get(position).selected) {
            out_layout.setBackgroundColor(context.getResources().getColor(R.color.choice_selected));
        } else {
            out_layout.setBackgroundColor(context.getResources().getColor(R.color.base_color));
        }

        title_txt.setText(data.get(position).title);
        return convertView;
    }
}
