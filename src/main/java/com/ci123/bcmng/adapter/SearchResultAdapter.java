/*
 * Shows search results, one SearchModel per item_search_result row, with the baby name as the
 * title and iservicelevel on the right.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.SearchModel;

import java.util.List;

public class SearchResultAdapter  extends SimpleBaseAdapter<SearchModel> {

    public SearchResultAdapter(Context context, List<SearchModel> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_search_result;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView title_txt   = (TextView)holder.getView(R.id.title_txt);
        TextView right_txt   = (TextView)holder.getView(R.id.right_txt);

        // The entry is fetched once, so both text views read the same model.
        SearchModel model = data.get(position);

        title_txt.setText(model.babyname);
        right_txt.setText(model.iservicelevel);

        return convertView;
    }
}
