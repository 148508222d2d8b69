/*
 * Lists promotions by title as single-choice rows, reusing the notify type row layout.
 * changeSelected stores one position and redraws, and each bind shows the check image only on that
 * row. A divider appears under each row except the last.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.PromoModel;

import java.util.List;

public class PromoAdapter extends SimpleBaseAdapter<PromoModel>
{
    /**
     * -1 means no promotion is checked yet.
     */
    private int mSelected = -1;

    public PromoAdapter(Context context, List<PromoModel> data)
    {
        super(context, data);
    }

    public void changeSelected(int positon)
    {
        // Choosing the same row again skips notifyDataSetChanged.
        if (positon != mSelected)
        {
            mSelected = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemResource()
    {
        return R.layout.item_notify_type;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder)
    {
        TextView name_txt = holder.getView(R.id.name_txt);
        ImageView select_img = holder.getView(R.id.select_img);
        View bottom_view = holder.getView(R.id.bottom_view);

        name_txt.setText(data.get(position).title);

        if (mSelected == position)
        {
            select_img.setVisibility(View.VISIBLE);
        }
        else
        {
            select_img.setVisibility(View.GONE);
        }

        // With two rows, position 1 hides the divider and position 0 keeps it.
        if (position == getCount() - 1)
        {
            bottom_view.setVisibility(View.GONE);
        }
        else
        {
            bottom_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
