/*
 * Lists today's reservations with the baby name, phone and time. Each row expands to reveal four
 * actions: call, arrival, continue contact and delete. Tapping the row body flips the model's
 * isExpand flag and redraws. Each action asks for confirmation in an AlertDialog, then posts the
 * member's mem_id under its own EventBus tag. The adapter never changes its own data for these
 * actions; whatever subscribes to the tags does the work.
 */
package com.ci123.bcmng.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.TrailInnerModel;

import java.util.List;

import org.simple.eventbus.EventBus;

public class TodayReserveAdapter extends SimpleBaseAdapter<TrailInnerModel> {

    public TodayReserveAdapter(Context context, List<TrailInnerModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_today_reserve;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name_txt    = (TextView)holder.getView(R.id.name_txt);
        TextView phone_txt   = (TextView)holder.getView(R.id.phone_txt);
        TextView right_txt   = (TextView)holder.getView(R.id.right_txt);
        View   bottom_view   = holder.getView(R.id.bottom_view);

        RelativeLayout body_layout    = (RelativeLayout) holder.getView(R.id.body_layout);
        LinearLayout   extra_layout   = (LinearLayout)holder.getView(R.id.extra_layout);
        RelativeLayout call_layout  = (RelativeLayout) holder.getView(R.id.call_layout);
        RelativeLayout come_layout  = (RelativeLayout) holder.getView(R.id.come_layout);
        RelativeLayout contact_layout  = (RelativeLayout) holder.getView(R.id.contact_layout);
        RelativeLayout delete_layout  = (RelativeLayout) holder.getView(R.id.delete_layout);

        // The model is final so the anonymous listeners can capture it. The expand state lives on
        // the model, not the view, so it survives row reuse.
        final TrailInnerModel   item         = data.get(position);
        name_txt.setText(item.babyname);
        phone_txt.setText(item.tel);
        right_txt.setText(item.time);

        // The toggle is followed by notifyDataSetChanged, so extra_layout's visibility is
        // recomputed below. The height-update event then carries an empty Object, since only its
        // tag tells subscribers what happened.
        body_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.isExpand = !item.isExpand;
                notifyDataSetChanged();
                EventBus.getDefault().post(new Object(), "update_list_view_height");
            }
        });

        // The confirm button is registered as the neutral button, and only it posts mem_id under
        // "do_call_req". The negative button just dismisses, so cancelling sends nothing.
        call_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new AlertDialog.Builder(context).setTitle("提示:") .setMessage("确定电联吗?")
                    .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override  
                    public void onClick(DialogInterface dialog, int which) {
                        // 做相应操作  
                        EventBus.getDefault().post(item.mem_id, "do_call_req");
                    }
                }).setNegativeButton("取消", 
                 new DialogInterface.OnClickListener() {
                        @Override  
                        public void onClick(DialogInterface dialog, int which) {  
                            dialog.dismiss();
                        }  
                   }).create();
                dialog.show();
            }
        });

        // Same confirm-then-post pattern as the call action, but for marking an arrival, posted
        // under "do_come_req".
        come_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new AlertDialog.Builder(context).setTitle("提示:") .setMessage("确定到店吗?")
                    .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override  
                    public void onClick(DialogInterface dialog, int which) {
                        // 做相应操作  
                        EventBus.getDefault().post(item.mem_id, "do_come_req");
                    }
                }).setNegativeButton("取消",   
                 new DialogInterface.OnClickListener() {
                        @Override  
                        public void onClick(DialogInterface dialog, int which) {  
                            dialog.dismiss();
                        }  
                   }).create();
                dialog.show();
            }
        });

        // Same pattern again; confirming posts mem_id under "do_contact_req".
        contact_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new AlertDialog.Builder(context).setTitle("提示:") .setMessage("确定继续联系吗?")
                    .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override  
                    public void onClick(DialogInterface dialog, int which) {
                        // 做相应操作  
                        EventBus.getDefault().post(item.mem_id, "do_contact_req");
                    }  
                }).setNegativeButton("取消",   
                 new DialogInterface.OnClickListener() {
                        @Override  
                        public void onClick(DialogInterface dialog, int which) {  
                            dialog.dismiss();
                        }  
                   }).create();  
                dialog.show();
            }
        });

        // Deleting also only posts mem_id under "do_delete_req". The row stays in data until the
        // owner of this list removes it and refreshes.
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new AlertDialog.Builder(context).setTitle("提示:") .setMessage("确定删除吗?")
                    .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override  
                    public void onClick(DialogInterface dialog, int which) {
                        // 做相应操作  
                        EventBus.getDefault().post(item.mem_id, "do_delete_req");
                    }  
                }).setNegativeButton("取消",   
                 new DialogInterface.OnClickListener() {
                        @Override  
                        public void onClick(DialogInterface dialog, int which) {  
                            dialog.dismiss();
                        }  
                   }).create();
                dialog.show();
            }
        });




        // Both branches are set because a reused row view may arrive with the other visibility;
        // collapsed rows hide the action bar.
        if(!item.isExpand){
            extra_layout.setVisibility(View.GONE);
        }else{
            extra_layout.setVisibility(View.VISIBLE);
        }


        // The divider is hidden only under the final row. With 3 reservations, position 2 hides
        // it.
        if(position == getCount() - 1){
            bottom_view.setVisibility(View.GONE);
        }else{
            bottom_view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
