/*
 * Binds one calendar row per list item for picking a start and an end date. Each DateRowModel
 * carries a header flag, a month label and seven day entries laid out in fixed columns. For every
 * column, the day number, its colour, a start or end tag and a highlight background are set from
 * that day's fields. A tap on a column posts that day through EventBus under "do_choose_date", so
 * a subscriber can record the choice and refresh the data.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.DateRowModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 主要功能:日历选择起止日期
 *
 */
public class ChooseDateAdapter extends SimpleBaseAdapter<DateRowModel> {

     public ChooseDateAdapter(Context context, List<DateRowModel> data) {
         super(context, data);
     }

     @Override
     public int getItemResource() {
         return R.layout.item_choose_date;
     }

     @Override
     public View getItemView(final int position, View convertView, ViewHolder holder) {
         final RelativeLayout head_layout = (RelativeLayout) holder.getView(R.id.head_layout);
         final RelativeLayout column1_layout = (RelativeLayout) holder.getView(R.id.column1_layout);
         final RelativeLayout column2_layout = (RelativeLayout) holder.getView(R.id.column2_layout);
         final RelativeLayout column3_layout = (RelativeLayout) holder.getView(R.id.column3_layout);
         final RelativeLayout column4_layout = (RelativeLayout) holder.getView(R.id.column4_layout);
         final RelativeLayout column5_layout = (RelativeLayout) holder.getView(R.id.column5_layout);
         final RelativeLayout column6_layout = (RelativeLayout) holder.getView(R.id.column6_layout);
         final RelativeLayout column7_layout = (RelativeLayout) holder.getView(R.id.column7_layout);
         final TextView month_txt = (TextView) holder.getView(R.id.month_txt);

         final TextView date1_txt = (TextView) holder.getView(R.id.date1_txt);
         final TextView date2_txt = (TextView) holder.getView(R.id.date2_txt);
         final TextView date3_txt = (TextView) holder.getView(R.id.date3_txt);
         final TextView date4_txt = (TextView) holder.getView(R.id.date4_txt);
         final TextView date5_txt = (TextView) holder.getView(R.id.date5_txt);
         final TextView date6_txt = (TextView) holder.getView(R.id.date6_txt);
         final TextView date7_txt = (TextView) holder.getView(R.id.date7_txt);

         final TextView state1_txt = (TextView) holder.getView(R.id.state1_txt);
         final TextView state2_txt = (TextView) holder.getView(R.id.state2_txt);
         final TextView state3_txt = (TextView) holder.getView(R.id.state3_txt);
         final TextView state4_txt = (TextView) holder.getView(R.id.state4_txt);
         final TextView state5_txt = (TextView) holder.getView(R.id.state5_txt);
         final TextView state6_txt = (TextView) holder.getView(R.id.state6_txt);
         final TextView state7_txt = (TextView) holder.getView(R.id.state7_txt);

         // Grouping the seven cells of each kind into arrays lets one loop index the column, the
         // number and the tag by the same i, 0 to 6; model.days is read at these seven indexes, so
         // it must hold at least seven entries.
         final RelativeLayout[] columns = {column1_layout,column2_layout,column3_layout,column4_layout,
                 column5_layout,column6_layout,column7_layout};
         final TextView[] dates = {date1_txt,date2_txt,date3_txt,date4_txt,date5_txt,date6_txt,date7_txt};
         final TextView[] states = {state1_txt,state2_txt,state3_txt,state4_txt,state5_txt,state6_txt,state7_txt};

         final DateRowModel model = data.get(position);
         // Visibility is set in both branches because a reused row view would otherwise keep the
         // header state of the row it showed before.
         if (model.isHead){  //首行显示表头
             head_layout.setVisibility(View.VISIBLE);
         }else {
             head_layout.setVisibility(View.GONE);
         }
         for (int i=0;i<7;i++){
             // A value of zero or below renders as an empty cell, so padding days outside the
             // month stay blank; "0" gives "" and "15" gives "15". The value must parse as an
             // integer, or parseInt throws NumberFormatException.
             dates[i].setText(Integer.parseInt(model.days.get(i).dated)>0?model.days.get(i).dated:"");
             // The base colour comes from the today field: 1 uses red in the first and last
             // columns and dark black elsewhere, -1 uses light black, and any other value uses the
             // base colour and replaces the number with "今".
             if (model.days.get(i).today == 1){
                 if (i == 0 || i == 6){
                     dates[i].setTextColor(context.getResources().getColor(R.color.red));
                 }else {
                     dates[i].setTextColor(context.getResources().getColor(R.color.dark_black));
                 }
             }else if (model.days.get(i).today == -1){
                 dates[i].setTextColor(context.getResources().getColor(R.color.light_black));
             }else {
                 dates[i].setTextColor(context.getResources().getColor(R.color.base_color));
                 dates[i].setText("今");
             }
             // A start or end selection overrides that colour with white text on the chosen
             // background and shows the matching tag; start wins when both flags are set.
             if (model.days.get(i).sta_select){
                 states[i].setVisibility(View.VISIBLE);
                 states[i].setText("起始");
                 dates[i].setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_chosen_date));
                 dates[i].setTextColor(context.getResources().getColor(R.color.white));
             }else if (model.days.get(i).end_select){
                 states[i].setVisibility(View.VISIBLE);
                 states[i].setText("结束");
                 dates[i].setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_chosen_date));
                 dates[i].setTextColor(context.getResources().getColor(R.color.white));
             }else {
                 // The unselected branch clears the background and reapplies the base colour,
                 // undoing a highlight left on a recycled view; the tag is INVISIBLE rather than
                 // GONE, so it keeps its space in the cell.
                 states[i].setVisibility(View.INVISIBLE);
                 dates[i].setBackgroundDrawable(null);
                 if (model.days.get(i).today == 1){
                     if (i == 0 || i == 6){
                         dates[i].setTextColor(context.getResources().getColor(R.color.red));
                     }else {
                         dates[i].setTextColor(context.getResources().getColor(R.color.dark_black));
                     }
                 }else if (model.days.get(i).today == -1){
                     dates[i].setTextColor(context.getResources().getColor(R.color.light_black));
                 }else {
                     dates[i].setTextColor(context.getResources().getColor(R.color.base_color));
                     dates[i].setText("今");
                 }
             }
             // The loop index is copied into a final local so the anonymous listener can capture
             // it; the listener is replaced on every bind, so a recycled column always posts this
             // row's day, not a stale one.
             final int day = i;
             columns[i].setOnClickListener(new View.OnClickListener() {
                 @Override public void onClick(View view) {
                     EventBus.getDefault().post(model.days.get(day),"do_choose_date");
                 }
             });
         }
         month_txt.setText(model.month);
         return convertView;
     }

}
