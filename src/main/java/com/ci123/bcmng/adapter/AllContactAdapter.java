/*
 * Lists call log entries, each row showing the call's date, time and a status line. All the texts
 * and a side bar in a row share one color. Unanswered calls get the highlight color and answered
 * ones the normal color. The start time is parsed from text and then reformatted for display.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.CallContactModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AllContactAdapter extends SimpleBaseAdapter<CallContactModel> {

    /**
     * The formatters are created once per adapter and reused for every row. sdf1 parses the stored
     * start_time, sdf2 formats it as month and day, and sdf3 formats it as hours and minutes.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
    SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");

    public AllContactAdapter(Context context, List<CallContactModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_all_contact;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        View left_view = holder.getView(R.id.left_view);
        TextView week_txt = holder.getView(R.id.week_txt);
        TextView time_txt = holder.getView(R.id.time_txt);
        TextView info_txt = holder.getView(R.id.info_txt);
        CallContactModel callContactModel = data.get(position);
        int color;
        // Length is compared as the string "0", so an unanswered call gets the highlight color and
        // a fixed label. Any other value, null included, gets the normal color and a label
        // followed by the length as stored.
        if ("0".equals(callContactModel.length)) {
            color = R.color.high_light;
            info_txt.setText("未接通");
        } else {
            color = R.color.normal_light;
            info_txt.setText("通话时长：" + callContactModel.length);
        }
        Date date;
        try {
            date = sdf1.parse(callContactModel.start_time);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        week_txt.setText(sdf2.format(date));
        time_txt.setText(sdf3.format(date));
        // The chosen color resource applies to the three texts and to left_view's background.
        week_txt.setTextColor(context.getResources().getColor(color));
        time_txt.setTextColor(context.getResources().getColor(color));
        info_txt.setTextColor(context.getResources().getColor(color));
        left_view.setBackgroundColor(context.getResources().getColor(color));
        return convertView;
    }
}
