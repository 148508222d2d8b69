/*
 * Shows student leave and reschedule requests with their lesson details and lets staff confirm
 * pending ones. Each bind parses the string type and state. Type picks which labels and lines fill
 * the row, and state 0 shows a confirm button. Confirming marks the model locally and posts its
 * apply_id through EventBus under "do_operate_confirm" for a subscriber to act on.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.OperateRecordModel;

import java.util.List;

import me.drakeet.library.UIButton;

import org.simple.eventbus.EventBus;

public class OperateRecordAdapter extends SimpleBaseAdapter<OperateRecordModel>
{
    public OperateRecordAdapter(Context context, List<OperateRecordModel> data)
    {
        super(context, data);
    }

    @Override
    public int getItemResource()
    {
        return R.layout.item_operate_record;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder)
    {
        TextView operate_date_txt = holder.getView(R.id.operate_date_txt);

        TextView user_info_txt = holder.getView(R.id.user_info_txt);

        TextView line1_pre_txt = holder.getView(R.id.line1_pre_txt);
        TextView line1_date_txt = holder.getView(R.id.line1_date_txt);
        TextView line1_info_txt = holder.getView(R.id.line1_info_txt);

        TextView line2_pre_txt = holder.getView(R.id.line2_pre_txt);
        TextView line2_date_txt = holder.getView(R.id.line2_date_txt);
        TextView line2_info_txt = holder.getView(R.id.line2_info_txt);

        ImageView tag_img = holder.getView(R.id.tag_img);
        TextView tag_txt = holder.getView(R.id.tag_txt);
        TextView reserve_reason_txt = holder.getView(R.id.reserve_reason_txt);
        UIButton confirm_btn = holder.getView(R.id.confirm_btn);

        final OperateRecordModel model = data.get(position);

        // Both fields must hold integer text. Integer.parseInt throws NumberFormatException
        // otherwise, including on null.
        int type = Integer.parseInt(model.type);
        int state = Integer.parseInt(model.state);
        operate_date_txt.setText(model.created);
        // A full-width space separates name and phone, matching the other combined labels in this
        // row.
        user_info_txt.setText(model.babyname + "　" + model.tel);

        if (type == 1)
        {
            // 请假
            tag_txt.setText("请");
            line1_pre_txt.setText("请假课程：");
            line2_pre_txt.setText("请假原因：");
            line1_date_txt.setText(model.from_cal.stime);
            line1_info_txt.setText(model.from_cal.classroom + "　" + model.from_cal.teacher);
            line2_date_txt.setText(model.reason);
            // Cleared because the row may be reused from the other branch, which fills this text.
            line2_info_txt.setText("");
            reserve_reason_txt.setVisibility(View.GONE);
        }
        else
        {
            // 调课
            tag_txt.setText("调");
            line1_pre_txt.setText("原：");
            line2_pre_txt.setText("调：");
            line1_date_txt.setText(model.from_cal.stime);
            line1_info_txt.setText(model.from_cal.classroom + "　" + model.from_cal.teacher);
            line2_date_txt.setText(model.cal.stime);
            line2_info_txt.setText(model.cal.classroom + "　" + model.cal.teacher);
            reserve_reason_txt.setText("原因：" + model.reason);
            reserve_reason_txt.setVisibility(View.VISIBLE);
        }

        // State 0 means pending and shows the highlighted tag and a confirm button. Any other
        // value shows the plain tag and no button.
        if (state == 0)
        {
            tag_img.setImageResource(R.mipmap.ic_tag_on);
            confirm_btn.setVisibility(View.VISIBLE);
            confirm_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Updating the model makes the next bind of this row treat it as confirmed.
                    // The click itself does not redraw the row.
                    model.state = "1";
                    EventBus.getDefault().post(model.apply_id, "do_operate_confirm");
                }
            });
        }
        else
        {
            tag_img.setImageResource(R.mipmap.ic_tag);
            confirm_btn.setVisibility(View.GONE);
        }

        return convertView;
    }
}
