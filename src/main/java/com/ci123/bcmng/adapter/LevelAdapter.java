/*
 * Binds a list of LevelModel entries to rows that show each title, marks at most one row with a
 * visible check image, and draws a divider under every row but the last. changeSelected stores the
 * chosen position and redraws the list, and getItemView reads that stored position on each bind.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.LevelModel;

import java.util.List;

public class LevelAdapter extends SimpleBaseAdapter<LevelModel>
{
    /**
     * Position of the marked row. -1 marks none, since no row has that position.
     */
    private int mSelected = -1;

    public LevelAdapter(Context context, List<LevelModel> data)
    {
        super(context, data);
    }

    public void changeSelected(int positon)
    {
        // Skips the redraw when the same row is chosen again.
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

        // Hides the divider on the last row only. With three rows, position 2 hides it and
        // positions 0 and 1 keep it.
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
