/*
 * Lists work records. Each row shows the week, the add time, the call log and one content line.
 * The content line comes from i_treat_title when present, else from tip_title. The bottom layout
 * is hidden on the final row.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.WorkRecordModel;

import java.util.List;

public class CallContactAdapter extends SimpleBaseAdapter<WorkRecordModel> {

    public CallContactAdapter(Context context, List<WorkRecordModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_call_contact;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView record_recent_txt = holder.getView(R.id.record_recent_txt);
        TextView record_date_txt = holder.getView(R.id.record_date_txt);
        TextView call_record_txt = holder.getView(R.id.call_record_txt);
        TextView record_content_txt = holder.getView(R.id.record_content_txt);
        RelativeLayout bottom_layout = holder.getView(R.id.bottom_layout);

        WorkRecordModel workRecordModel = data.get(position);
        record_recent_txt.setText(workRecordModel.week);
        record_date_txt.setText(workRecordModel.addtime);
        call_record_txt.setText(workRecordModel.call_log);

        // TextUtils.isEmpty is true for both null and "", so either case falls back to tip_title.
        if (TextUtils.isEmpty(workRecordModel.i_treat_title)) {
            record_content_txt.setText(workRecordModel.tip_title);
        } else {
            record_content_txt.setText(workRecordModel.i_treat_title);
        }

        // Only the final row (position getCount() - 1) hides bottom_layout; the visibility is set
        // on every row because row views are reused.
        if (position == getCount() - 1) {
            bottom_layout.setVisibility(View.GONE);
        } else {
            bottom_layout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
