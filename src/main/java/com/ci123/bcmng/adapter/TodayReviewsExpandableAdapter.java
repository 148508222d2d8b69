/*
 * Binds an expandable list where each group is a lesson (ReviewsLessonModel) and its children are
 * the students held in that lesson's lists. Group rows show time, class title, outstanding review
 * count and photo count. Child rows show each student's attendance state and review status. Taps
 * leave the adapter by three routes: a dial intent, an EventBus post under a string tag, or
 * starting SingleReviewActivity with the student as an extra. The constructor keeps the caller's
 * list itself, so later changes to it are seen on the next bind.
 */
package com.ci123.bcmng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.SingleReviewActivity;
import com.ci123.bcmng.bean.model.ReviewsLessonModel;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.socks.library.KLog;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 点评二级列表适配器
 */
public class TodayReviewsExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ReviewsLessonModel> parents;
    /**
     * Labels for sign codes, indexed by Integer.parseInt(sign): 1 signed in, 2 late, 3 left early,
     * 4 on leave, 5 absent. Index 0 is never read, since sign "0" takes its own branch; a
     * non-numeric code or one outside 0–5 throws when the row binds.
     */
    private final String[] state = new String[]{
            "未确认",
            "已签到",
            "迟到",
            "早退",
            "已请假",
            "旷课"
    };

    public TodayReviewsExpandableAdapter(Context context, ArrayList<ReviewsLessonModel> parents) {
        this.context = context;
        this.parents = parents;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parents.get(groupPosition).lists.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are child positions, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflated rows are reused for other students, so every text, colour, background,
        // visibility and listener below is set in every branch, never left from an earlier bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_reviews_student, null);
        }
        final RelativeLayout student_layout = (RelativeLayout) convertView.findViewById(R.id.student_layout);
        TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
        ImageView call_img = (ImageView) convertView.findViewById(R.id.call_img);
        TextView sign_txt = (TextView) convertView.findViewById(R.id.sign_txt);
        TextView review_txt = (TextView) convertView.findViewById(R.id.review_txt);
        // Final so the listeners below capture this bind's student; they are replaced on each
        // bind, so a recycled row never acts on its previous student.
        final ReviewsStudentModel model = parents.get(groupPosition).lists.get(childPosition);
        name_txt.setText(model.babyname);
        call_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + model.tel));
                // resolveActivity returns null when no app handles ACTION_DIAL; skipping the call
                // then avoids an ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        });
        // Sign "0" means not yet confirmed: the button is styled as an active sign-in action, and
        // tapping it posts the student under the tag do_single_state_change.
        if ("0".equals(model.sign)) {
            sign_txt.setText("签到");
            sign_txt.setTextColor(context.getResources().getColor(R.color.base_color));
            sign_txt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_teacher_btn));
            student_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            review_txt.setVisibility(View.VISIBLE);
            sign_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(model, "do_single_state_change");
                }
            });
        } else {
            // Any other code shows its label in grey with no background and no click handler.
            // Example: sign "2" shows state[2], the late label; as it is not "1", the review
            // button is hidden (INVISIBLE keeps its space) and the row gets the leave background,
            // while "1" keeps a white row with the button.
            sign_txt.setText(state[Integer.parseInt(model.sign)]);
            sign_txt.setTextColor(context.getResources().getColor(R.color.tab_unselected));
            sign_txt.setBackgroundDrawable(null);
            sign_txt.setOnClickListener(null);
            if (!"1".equals(model.sign)) {
                review_txt.setVisibility(View.INVISIBLE);
                student_layout.setBackgroundColor(context.getResources().getColor(R.color.ask4leave_bg));
            } else {
                review_txt.setVisibility(View.VISIBLE);
                student_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        // Comment "1" shows the reviewed style; any other value, null included, shows the plain
        // review button, which opens the review screen either way.
        if ("1".equals(model.comment)) {
            review_txt.setText("已点评");
            review_txt.setTextColor(context.getResources().getColor(R.color.white));
            review_txt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_ask4leave));
        } else {
            review_txt.setText("点评");
            review_txt.setTextColor(context.getResources().getColor(R.color.base_color));
            review_txt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_teacher_btn));
        }
        review_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("go reviews");
                Intent intent = new Intent(context, SingleReviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("student", model);
                intent.putExtras(bundle);
                // The cast on the next line needs the constructor's context to be an Activity; any
                // other Context type throws ClassCastException there.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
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
            convertView = inflater.inflate(R.layout.item_reviews_lesson, null);
        }
        RelativeLayout photo_layout = (RelativeLayout) convertView.findViewById(R.id.photo_layout);
        TextView time_txt = (TextView) convertView.findViewById(R.id.time_txt);
        TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
        TextView reviews_count_txt = (TextView) convertView.findViewById(R.id.reviews_count_txt);
        TextView photo_count_txt = (TextView) convertView.findViewById(R.id.photo_count_txt);
        final ReviewsLessonModel model = parents.get(groupPosition);
        time_txt.setText(model.stime);
        name_txt.setText(model.class_title);
        // comment_need followed by the suffix for not reviewed, e.g. 3 gives "3个未评".
        reviews_count_txt.setText(model.comment_need + "个未评");
        photo_count_txt.setText(model.photo_num);
        photo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("点击某节课堂去上传图片");

                // Posts the whole lesson under the tag go_upload_photo; the adapter does no upload
                // itself.
                EventBus.getDefault().post(model, "go_upload_photo");
            }
        });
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
