/*
 * Draws calendar day cells as squares sized to a seventh of the screen width. Each cell shows its
 * day of month, colored by whether it belongs to the last month and by the has flag. A background
 * drawable marks cells whose checked flag is "1". Sizes and the parsed date are computed again for
 * every row.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.CalendarModel;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends SimpleBaseAdapter<CalendarModel> {

    private double width;
    private RelativeLayout.LayoutParams params;
    private Date dated;

    public CalendarAdapter(Context context, List<CalendarModel> data) {
        super(context, data);
        // Cell side in pixels; a 1080-pixel screen width gives about 154.
        width = MConstant.SCREEN_WIDTH / 7;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_carlendar;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView date_txt = holder.getView(R.id.date_txt);
        RelativeLayout out_layout = holder.getView(R.id.out_layout);
        RelativeLayout square_layout = holder.getView(R.id.square_layout);
        TextView has_txt = holder.getView(R.id.has_txt);

        CalendarModel calendarModel = data.get(position);
        params = (RelativeLayout.LayoutParams) out_layout.getLayoutParams();
        params.width = (int) width;
        params.height = (int) width;
        out_layout.setLayoutParams(params);

        // The inner square is the cell size minus 6dp converted to pixels, which leaves a margin
        // inside the outer cell.
        params = (RelativeLayout.LayoutParams) square_layout.getLayoutParams();
        params.width = (int) (width - DensityUtils.dip2px(context, 6.0F));
        params.height = (int) (width - DensityUtils.dip2px(context, 6.0F));
        square_layout.setLayoutParams(params);

        // dated must be "yyyy-MM-dd". If it cannot be parsed, the cell shows today's day of month.
        try {
            dated = new SimpleDateFormat("yyyy-MM-dd").parse(calendarModel.dated);
        } catch (Exception e) {
            e.printStackTrace();
            dated = new Date();
        }
        // getDate() gives the day of the month, so only the day number is shown.
        date_txt.setText(dated.getDate() + "");

        if ("1".equals(calendarModel.last_month)) {
            date_txt.setTextColor(context.getResources().getColor(R.color.head_bottom_view_bg));
        } else {
            date_txt.setTextColor(context.getResources().getColor(R.color.grey));
        }

        // This step runs after the color set by last_month. A has value of "2" overrides that date
        // color with base_color. Values other than "0", "1" and "2" change neither has_txt nor the
        // date color.
        if ("0".equals(calendarModel.has)) {
            has_txt.setVisibility(View.INVISIBLE);
        } else if ("1".equals(calendarModel.has)) {
            has_txt.setTextColor(context.getResources().getColor(R.color.head_bottom_view_bg));
            has_txt.setVisibility(View.VISIBLE);
        } else if ("2".equals(calendarModel.has)) {
            has_txt.setTextColor(context.getResources().getColor(R.color.base_color));
            has_txt.setVisibility(View.VISIBLE);
            date_txt.setTextColor(context.getResources().getColor(R.color.base_color));
        }

        if ("1".equals(calendarModel.checked)) {
            // The background is cleared when checked is not "1", so a recycled cell does not keep
            // the mark.
            square_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_has_class));
        } else {
            square_layout.setBackgroundDrawable(null);
        }
        return convertView;
    }
}
