/*
 * Renders ProofPinnedModel rows for a PinnedSectionListView with a single layout that holds both a
 * header part and a body part. Each row hides whichever part its type does not use. Header rows
 * show their dated string; contract rows show the baby name and the two prices.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ProofHeadModel;
import com.ci123.bcmng.bean.model.ProofPinnedModel;
import com.ci123.bcmng.view.custom.PinnedSectionListView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Contracts to check, grouped by date. Rows of type 0 are pinned date headers; rows of type 1
 * are contracts, and tapping one posts its ProofHeadModel under "go_proof_detail".
 */
public class ProofHeadAdapter extends SimpleBaseAdapter<ProofPinnedModel> implements PinnedSectionListView.PinnedSectionListAdapter {

    public ProofHeadAdapter(Context context, List<ProofPinnedModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_proof_head;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        RelativeLayout head_layout = holder.getView(R.id.head_layout);
        RelativeLayout body_layout = holder.getView(R.id.body_layout);
        TextView date_txt = holder.getView(R.id.date_txt);
        TextView name_txt = holder.getView(R.id.name_txt);
        TextView baice_txt = holder.getView(R.id.baice_txt);
        TextView server_txt = holder.getView(R.id.server_txt);

        final ProofHeadModel model = data.get(position).model;
        // Any type other than 0 is drawn as a contract row and reads fields from model.
        if (data.get(position).type == 0) {
            head_layout.setVisibility(View.VISIBLE);
            body_layout.setVisibility(View.GONE);
            date_txt.setText(data.get(position).dated);
        } else {
            head_layout.setVisibility(View.GONE);
            body_layout.setVisibility(View.VISIBLE);
            name_txt.setText(model.babyname);
            baice_txt.setText("百策价：" + model.baice_price);
            server_txt.setText("服务价：" + model.server_price);
            // The listener is set on every contract bind so that a recycled row posts the contract
            // it now shows. Header rows may keep an old listener, but their body part is hidden
            // and cannot be tapped.
            body_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(model, "go_proof_detail");
                }
            });
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle headers and contracts apart. Since getItemViewType
        // returns the type field unchanged, every row's type must be 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only date headers are pinned.
        return viewType == 0;
    }
}
