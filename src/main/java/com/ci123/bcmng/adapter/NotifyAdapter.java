/*
 * Shows a flat list of WorkRecordModel notifications, each with time, baby name and tip title,
 * plus a divider under every row but the last. tip_time is parsed with the full date-time pattern
 * and shown as hours and minutes only.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.WorkRecordModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotifyAdapter extends SimpleBaseAdapter<WorkRecordModel>
{
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");

    /**
     * Scratch value overwritten on each bind before it is read.
     */
    private Date date;

    public NotifyAdapter(Context context, List<WorkRecordModel> data)
    {
        super(context, data);
    }

    @Override
    public int getItemResource()
    {
        return R.layout.item_notify_today;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder)
    {
        TextView name_txt = holder.getView(R.id.name_txt);
        TextView time_txt = holder.getView(R.id.time_txt);
        TextView detail_txt = holder.getView(R.id.detail_txt);
        View bottom_view = holder.getView(R.id.bottom_view);

        try
        {
            // A tip_time whose time part is 08:05:00 shows as 08:05. Unparseable text shows the
            // current time instead.
            date = format.parse(data.get(position).tip_time);
        }
        catch (ParseException e)
        {
            date = new Date();
            e.printStackTrace();
        }

        time_txt.setText(format2.format(date));
        name_txt.setText(data.get(position).babyname);
        detail_txt.setText(data.get(position).tip_title);

        // Only the last row drops its divider.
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
