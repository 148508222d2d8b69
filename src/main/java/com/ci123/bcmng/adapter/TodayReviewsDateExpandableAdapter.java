package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ReviewsDateModel;
import com.ci123.bcmng.bean.model.ReviewsLessonModel;

import java.util.ArrayList;

/**
 * 课表按日期二级列表适配器: groups are days, children the lessons of that day.
 */
public class TodayReviewsDateExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ReviewsDateModel> parents;

    public TodayReviewsDateExpandableAdapter(Context context, ArrayList<ReviewsDateModel> parents) {
        this.context = context;
        this.parents = parents;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parents.get(groupPosition).lists.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_reviews_lesson, null);
        }
        TextView time_txt = (TextView) convertView.findViewById(R.id.time_txt);
        TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
        TextView reviews_count_txt = (TextView) convertView.findViewById(R.id.reviews_count_txt);
        TextView photo_count_txt = (TextView) convertView.findViewById(R.id.photo_count_txt);
        ReviewsLessonModel model = parents.get(groupPosition).lists.get(childPosition);
        time_txt.setText(model.stime);
        name_txt.setText(model.class_title);
        reviews_count_txt.setText(model.comment_need + "个未评");
        photo_count_txt.setText(model.photo_num);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parents.get(groupPosition).lists.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_reviews_date, null);
        }
        TextView date_txt = (TextView) convertView.findViewById(R.id.date_txt);
        date_txt.setText(parents.get(groupPosition).dated);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
