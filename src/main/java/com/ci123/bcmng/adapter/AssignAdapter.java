/*
 * Binds client entries to rows, each showing the client's babyname and tel.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ClientInfoModel;

import java.util.List;

public class AssignAdapter extends SimpleBaseAdapter<ClientInfoModel> {

    public AssignAdapter(Context context, List<ClientInfoModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_assign;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name_txt = holder.getView(R.id.name_txt);
        TextView phone_txt = holder.getView(R.id.phone_txt);

        // Both values are set on every row, so a recycled view always shows the current client.
        ClientInfoModel clientInfoModel = data.get(position);
        name_txt.setText(clientInfoModel.babyname);
        phone_txt.setText(clientInfoModel.tel);
        return convertView;
    }
}
