/*
 * Draws sales analysis rows as horizontal progress bars. Each bar is labeled with the item's name
 * and a "count percent%" text placed along the bar. The percent string is parsed once per row and
 * used both as the bar's progress and to compute the label's left margin. Bar drawables cycle
 * through five styles by row position.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.NormalAnalyseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售数据分析
 */
public class SaleAnalyseAdapter extends SimpleBaseAdapter<NormalAnalyseModel>
{
    private final String TAG = "sale_analyse_adapter";

    /**
     * Five bar drawables, indexed by row position modulo 5.
     */
    ArrayList<Integer> styles = new ArrayList<Integer>();

    public SaleAnalyseAdapter(Context context, List<NormalAnalyseModel> data)
    {
        super(context, data);
        styles.add(R.drawable.progress1);
        styles.add(R.drawable.progress2);
        styles.add(R.drawable.progress3);
        styles.add(R.drawable.progress4);
        styles.add(R.drawable.progress5);
    }

    @Override
    public int getItemResource()
    {
        return R.layout.item_sale_analyse;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder)
    {
        ProgressBar progress_bar = holder.getView(R.id.progress_bar);
        TextView progress_txt = holder.getView(R.id.progress_txt);
        TextView name_txt = holder.getView(R.id.name_txt);

        NormalAnalyseModel model = data.get(position);
        // percent must be integer text such as "45". A value like "45.5" makes Integer.parseInt
        // throw.
        int progress = Integer.parseInt(model.percent);

        name_txt.setText(model.name);
        progress_txt.setText(model.num + " " + model.percent + "%");

        // Relies on progress_txt sitting in a PercentRelativeLayout. The margin is edited on its
        // percent info, and the params are then set back so the layout is recalculated.
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) progress_txt.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();

        // Places the label near the bar's filled end. At 100 or more it is pinned at 0.7. Above 30
        // it sits 28 points left of the fill, so 50 gives (50 - 28) / 100 = 0.22. At 30 or below
        // it sits at 0.02.
        if (progress >= 100)
        {
            info.leftMarginPercent = 0.7f;
        }
        else if (progress > 30)
        {
            info.leftMarginPercent = (progress - 28) / 100.0f;
        }
        else
        {
            info.leftMarginPercent = 0.02f;
        }

        progress_txt.setLayoutParams(params);

        progress_bar.setProgress(progress);

        // Row 7 takes index 2, which is progress3. Rows 0 and 5 share progress1.
        progress_bar.setProgressDrawable(context.getResources().getDrawable(styles.get(position % 5)));

        return convertView;
    }
}
