/*
 * Binds each PotentialClientModel to a row showing its name and phone number as given. The row
 * keeps no selection state, listeners or divider logic, so each bind only sets the two texts.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.PotentialClientModel;

import java.util.List;

public class PotentialClientAdapter extends SimpleBaseAdapter<PotentialClientModel>
{
    public PotentialClientAdapter(Context context, List<PotentialClientModel> data)
    {
        super(context, data);
    }

    @Override
    public int getItemResource()
    {
        return R.layout.item_potential_client;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder)
    {
        TextView name_txt = holder.getView(R.id.name_txt);
        TextView phone_txt = holder.getView(R.id.phone_txt);

        name_txt.setText(data.get(position).name);
        phone_txt.setText(data.get(position).phone);

        return convertView;
    }

}
