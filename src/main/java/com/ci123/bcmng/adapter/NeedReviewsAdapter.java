/*
 * Shows rows for lessons awaiting review, each with its class title, start time and baby name,
 * plus a review button. Tapping the button posts that row's student through EventBus under the tag
 * "do_single_review". Whatever subscribes to that tag does the handling.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.NeedReviewsModel;

import java.util.List;

import org.simple.eventbus.EventBus;

public class NeedReviewsAdapter extends SimpleBaseAdapter<NeedReviewsModel>
{
    public NeedReviewsAdapter(Context context, List<NeedReviewsModel> data)
    {
        super(context, data);
    }

    @Override
    public int getItemResource()
    {
        return R.layout.item_need_reviews;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder)
    {
        TextView name_txt = holder.getView(R.id.name_txt);
        TextView time_txt = holder.getView(R.id.time_txt);
        TextView baby_txt = holder.getView(R.id.baby_txt);
        TextView review_txt = holder.getView(R.id.review_txt);

        final NeedReviewsModel model = data.get(position);
        name_txt.setText(model.lesson.class_title);
        time_txt.setText(model.lesson.stime);
        baby_txt.setText(model.student.babyname);

        // A new listener is set on each bind. A recycled row therefore posts the student at its
        // current position, not the one it was first built for.
        review_txt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventBus.getDefault().post(model.student, "do_single_review");
            }
        });

        return convertView;
    }
}
