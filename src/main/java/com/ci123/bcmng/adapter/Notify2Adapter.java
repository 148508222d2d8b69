/*
 * Shows day-grouped notifications in a PinnedSectionListView. Each entry is either a section
 * header carrying a day string or a notification row showing time, baby name and title. The
 * entry's type field drives both the row's layout and the view type reported to the list. Headers,
 * type 0, are the rows pinned at the top while scrolling. Notification rows parse tip_time with
 * the full date-time pattern and display only hours and minutes.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.NotifyGroupByDayModel;
import com.ci123.bcmng.bean.model.WorkRecordModel;
import com.ci123.bcmng.view.custom.PinnedSectionListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Notify2Adapter extends SimpleBaseAdapter<NotifyGroupByDayModel> implements PinnedSectionListView.PinnedSectionListAdapter
{
    /**
     * Entry type value that marks header rows.
     */
    private final int SELECTION = 0;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");

    /**
     * Scratch value shared across binds. It is set before each use.
     */
    private Date date;

    public Notify2Adapter(Context context, List<NotifyGroupByDayModel> data)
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
        RelativeLayout head_layout = holder.getView(R.id.head_layout);
        RelativeLayout body_layout = holder.getView(R.id.body_layout);

        TextView date_txt = holder.getView(R.id.date_txt);
        TextView name_txt = holder.getView(R.id.name_txt);
        TextView time_txt = holder.getView(R.id.time_txt);
        TextView detail_txt = holder.getView(R.id.detail_txt);

        View bottom_view = holder.getView(R.id.bottom_view);

        // Read for every row but used only in the non-header branch, so header entries need no
        // notify.
        final WorkRecordModel notify = data.get(position).notify;
        if (data.get(position).type == SELECTION)
        {
            head_layout.setVisibility(View.VISIBLE);
            body_layout.setVisibility(View.GONE);

            date_txt.setText(data.get(position).sdate);
        }
        else
        {
            head_layout.setVisibility(View.GONE);
            body_layout.setVisibility(View.VISIBLE);

            try
            {
                // A tip_time whose time part is 14:30:00 shows as 14:30. Text that does not match
                // the pattern falls back to the current time.
                date = format.parse(notify.tip_time);
            }
            catch (ParseException e)
            {
                date = new Date();
                e.printStackTrace();
            }

            time_txt.setText(format2.format(date));
            name_txt.setText(notify.babyname);
            detail_txt.setText(notify.tip_title);

            // Hides the divider when the next entry is a header or this is the last row, so no
            // line sits above a header or at the bottom. For entries [header, item, item, header,
            // item], positions 2 and 4 hide it.
            if (position + 1 < data.size() && data.get(position + 1).type == SELECTION || position == getCount() - 1)
            {
                bottom_view.setVisibility(View.INVISIBLE);
            }
            else
            {
                bottom_view.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Two view types, header and notification. getItemViewType must therefore only return 0 or
        // 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        return data.get(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType)
    {
        // Marks headers as the rows the list pins.
        return viewType == SELECTION;
    }

}
