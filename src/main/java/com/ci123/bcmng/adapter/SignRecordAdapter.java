/*
 * Lists records with a name, amount and time, and turns each record's state code into a coloured
 * status label and a row background. getItemView looks up the row's views through the holder,
 * copies the three plain fields, then picks one of three label styles from the state.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.SignRecordModel;

import java.util.List;

public class SignRecordAdapter extends SimpleBaseAdapter<SignRecordModel> {

    public SignRecordAdapter(Context context, List<SignRecordModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_sign_record;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        RelativeLayout line_layout  = (RelativeLayout) holder.getView(R.id.line_layout);
        TextView  name_txt    = (TextView)holder.getView(R.id.name_txt);
        TextView  money_txt   = (TextView)holder.getView(R.id.money_txt);
        TextView  time_txt    = (TextView)holder.getView(R.id.time_txt);
        TextView  state_txt   = (TextView)holder.getView(R.id.state_txt);


        SignRecordModel model = data.get(position);


        name_txt.setText(model.name);
        money_txt.setText(model.money);
        time_txt.setText(model.time);
        
        // The state is compared as a string. "2" and "1" each get their own label text and colour
        // on a white row. Any other value falls through to the unfinished-payment label on the
        // pay_fail_bg background, and so does null, because calling equals on the literal is
        // null-safe.
        if("2".equals(model.state)){
        	// Each branch sets the text colour, background and text together, so a reused row
        	// carries nothing over from its previous state.
        	state_txt.setTextColor(context.getResources().getColor(R.color.pay_wechat));
        	line_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        	state_txt.setText("微信支付");
        }else if("1".equals(model.state)){
        	state_txt.setTextColor(context.getResources().getColor(R.color.pay_offline));
        	line_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        	state_txt.setText("线下支付"); 
        }else{
        	state_txt.setTextColor(context.getResources().getColor(R.color.middle_black));
        	line_layout.setBackgroundColor(context.getResources().getColor(R.color.pay_fail_bg));
        	state_txt.setText("支付未完成");
        }

        return convertView;
    }
}
