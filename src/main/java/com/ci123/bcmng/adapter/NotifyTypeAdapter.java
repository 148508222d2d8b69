/*
 * Lists notification types by name as single-choice rows. changeSelected stores one position and
 * redraws, and each bind shows the check image only on that row. Every row but the last shows a
 * bottom divider.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.NotifyTypeModel;

import java.util.List;

public class NotifyTypeAdapter extends SimpleBaseAdapter<NotifyTypeModel>
{
    /**
     * Selected position. -1 leaves every row unchecked until changeSelected is called.
     */
    private int mSelected = -1;

    public NotifyTypeAdapter(Context context, List<NotifyTypeModel> data)
    {
        super(context, data);
    }

    public void changeSelected(int position)
    {
        // Choosing the row that is already selected does nothing, so no redundant redraw happens.
        if (position != mSelected)
        {
            mSelected = position;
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

        name_txt.setText(data.get(position).name);

        if (mSelected == position)
        {
            select_img.setVisibility(View.VISIBLE);
        }
        else
        {
            select_img.setVisibility(View.GONE);
        }

        // With four rows, only position 3 hides the divider.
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
