/*
 * Feeds an expandable list from the shared parents list. Each group row shows one class's title,
 * date and start time, room and teacher. Each child row shows one student from that class's
 * cModel.lists with a sign label. The leave button posts the student on the EventBus under the tag
 * do_show_ask_popup. The transfer button opens TransferActivity with the student and the class
 * model as extras.
 */
package com.ci123.bcmng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.TransferActivity;
import com.ci123.bcmng.bean.model.ClassWeekParentModel;
import com.ci123.bcmng.bean.model.TeacherStudentModel;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 请假调课二级列表适配器: groups are a teacher's classes, children their students. A student not
 * yet signed can be given leave or moved to another class.
 */
public class ClassWeekExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Must be an Activity: the transfer click casts it to Activity to set the slide animation, so
     * any other Context throws ClassCastException there.
     */
    private Context context;
    private ArrayList<ClassWeekParentModel> parents;
    /**
     * Labels indexed by the integer in TeacherStudentModel.sign, a decimal string from 0 to 5.
     */
    private final String[] state = new String[]{
            "未确认",
            "已签到",
            "迟到",
            "早退",
            "已请假",
            "旷课"
    };

    public ClassWeekExpandableAdapter(Context context, ArrayList<ClassWeekParentModel> parents) {
        this.context = context;
        // The list is kept by reference, so changes the owner makes to it show after the next
        // notifyDataSetChanged.
        this.parents = parents;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parents.get(groupPosition).cModel.lists.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The leave and transfer buttons show only for sign "0" when can_apply is not "0"; a leave
     * granted later (sign "4") hides them on the next redraw.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, but its child views are looked up again on every
        // call because no holder is kept.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_class_week_child, null);
        }
        TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
        TextView sign_txt = (TextView) convertView.findViewById(R.id.sign_txt);
        TextView leave_txt = (TextView) convertView.findViewById(R.id.leave_txt);
        TextView transfer_txt = (TextView) convertView.findViewById(R.id.transfer_txt);
        final TeacherStudentModel model = parents.get(groupPosition).cModel.lists.get(childPosition);
        name_txt.setText(model.babyname);
        // sign is parsed as a decimal index into state, so "2" shows state[2]. A value outside 0
        // to 5 throws ArrayIndexOutOfBoundsException, and a null or non-numeric sign throws
        // NumberFormatException.
        sign_txt.setText(state[Integer.parseInt(model.sign)]);
        // Both branches set both buttons because rows are recycled, and a reused row would
        // otherwise keep the previous student's visibility. A null can_apply counts as allowed,
        // since "0".equals(null) is false.
        if ("0".equals(model.sign) && !"0".equals(model.can_apply)) {
            leave_txt.setVisibility(View.VISIBLE);
            transfer_txt.setVisibility(View.VISIBLE);
        } else {
            leave_txt.setVisibility(View.GONE);
            transfer_txt.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so that a recycled row acts on the student it now
        // shows; model is final so the inner classes can capture it.
        leave_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LessonTablePM opens the reason popup and sends the leave request.
                EventBus.getDefault().post(model, "do_show_ask_popup");
            }
        });
        transfer_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TransferActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable needs TeacherStudentModel and the class model to implement
                // Serializable.
                bundle.putSerializable("student", model);
                bundle.putSerializable("class", parents.get(groupPosition).cModel);
                intent.putExtras(bundle);
                // overridePendingTransition takes effect only when called right after
                // startActivity, which is why it follows here.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parents.get(groupPosition).cModel.lists.size();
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

    /**
     * The expand hint follows ClassWeekParentModel.expand, which LessonTablePM keeps in step with
     * the list.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_class_week_parent, null);
        }
        TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
        TextView time_txt = (TextView) convertView.findViewById(R.id.time_txt);
        TextView room_txt = (TextView) convertView.findViewById(R.id.room_txt);
        TextView expand_txt = (TextView) convertView.findViewById(R.id.expand_txt);
        ClassWeekParentModel model = parents.get(groupPosition);
        name_txt.setText(model.cModel.class_title);
        // Date and time, and room and teacher below, are joined by a full-width space.
        time_txt.setText(model.cModel.dated + "　" + model.cModel.stime);
        room_txt.setText(model.cModel.classroom + "　" + model.cModel.teacher);
        expand_txt.setText(model.expand ? "收起" : "展开");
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
