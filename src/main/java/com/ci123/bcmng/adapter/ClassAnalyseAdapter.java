/*
 * Shows one labelled progress bar per NormalAnalyseModel: the name, a "num percent%" label placed
 * near the bar's end, and a bar filled to the parsed percent. The bar drawables cycle through four
 * styles by position.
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
 * 主要功能:分析-进度条列表
 
 */
public class ClassAnalyseAdapter extends SimpleBaseAdapter<NormalAnalyseModel> {

    private final String TAG = "sale_analyse_adapter";
    /**
     * Four progress drawables chosen by position % 4; position 5, for example, uses progress7.
     */
    ArrayList<Integer>styles = new ArrayList<>();

    public ClassAnalyseAdapter(Context context, List<NormalAnalyseModel> data) {
        super(context, data);
        styles.add(R.drawable.progress6);
        styles.add(R.drawable.progress7);
        styles.add(R.drawable.progress8);
        styles.add(R.drawable.progress9);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_sale_analyse;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        ProgressBar progress_bar = (ProgressBar) holder.getView(R.id.progress_bar);
        TextView progress_txt = (TextView) holder.getView(R.id.progress_txt);
        TextView name_txt = (TextView) holder.getView(R.id.name_txt);

        final NormalAnalyseModel model = data.get(position);
        // percent must be an integer string such as "45"; a decimal or empty value makes parseInt
        // throw NumberFormatException.
        int progress = Integer.parseInt(model.percent);

        name_txt.setText(model.name);
        progress_txt.setText(model.num+" "+model.percent+"%");

        // The label's percent params are edited in place and then set back with setLayoutParams,
        // so the new margin is applied at the next layout.
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) progress_txt.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
        // The label's left margin tracks the bar end: 100 or more gives 0.7; above 30 gives
        // (progress-28)/100, e.g. 60 gives 0.32; otherwise 0.02.
        if (progress>=100) {
            info.leftMarginPercent = 0.7f;
        } else {
            if (progress > 30) {
                info.leftMarginPercent = (float) (progress - 28) / 100;
            } else {
                info.leftMarginPercent = 0.02f;
            }
        }
        progress_txt.setLayoutParams(params);

        progress_bar.setProgress(progress);
        progress_bar.setProgressDrawable(context.getResources().getDrawable(styles.get(position%4)));
        return convertView;
    }
}
