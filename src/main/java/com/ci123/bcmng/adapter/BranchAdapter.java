/*
 * Lists branches by branch_title and marks at most one of them as selected with a visible image.
 * The selection index is kept in the adapter and changed through changeSelected.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.BranchModel;

import java.util.List;

public class BranchAdapter extends SimpleBaseAdapter<BranchModel> {

    /**
     * Index of the marked row; -1, set in the constructor, matches no row, so nothing is marked at
     * first.
     */
    private int mSelected;

    /**
     * Redraws only when the index actually changes. Calling it with the current value does
     * nothing, and passing -1 clears the mark.
     */
    public void changeSelected(int positon) {
        if (positon != mSelected) {
            mSelected = positon;
            notifyDataSetChanged();
        }
    }

    public BranchAdapter(Context context, List<BranchModel> data) {
        super(context, data);
        mSelected = -1;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_consultant;
    }



    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name_txt = holder.getView(R.id.name_txt);
        ImageView select_img = holder.getView(R.id.select_img);
        View bottom_view = holder.getView(R.id.bottom_view);

        BranchModel model = data.get(position);
        name_txt.setText(model.branch_title);

        if (mSelected == position) {
            select_img.setVisibility(View.VISIBLE);
        } else {
            select_img.setVisibility(View.GONE);
        }

        // The last row hides bottom_view; for 4 branches only position 3 hides it.
        if (position == getCount() - 1) {
            bottom_view.setVisibility(View.GONE);
        } else {
            bottom_view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
