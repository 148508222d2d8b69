/*
 * Binds circle posts to rows showing an avatar, title, creation date, reply count and nickname.
 * Posts whose type is "1" are pinned and get a top label. The last pinned post before an unpinned
 * one shows a separator block instead of the usual divider line. The final row swaps to a second
 * divider.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.CircleModel;

import java.util.List;

/**
 * 主页:圈子
 
 */
public class CircleListAdapter extends SimpleBaseAdapter<CircleModel> {

     public CircleListAdapter(Context context, List<CircleModel> data) {
         super(context, data);
     }

     @Override
     public int getItemResource() {
         return R.layout.item_circle;
     }

     @Override
     public View getItemView(int position, View convertView, ViewHolder holder) {
         final ImageView avatar_img = (ImageView) holder.getView(R.id.avatar_img);
         final TextView title_txt = (TextView) holder.getView(R.id.title_txt);
         final TextView date_txt = (TextView) holder.getView(R.id.date_txt);
         final TextView reply_txt = (TextView) holder.getView(R.id.reply_txt);
         final TextView name_txt = (TextView) holder.getView(R.id.name_txt);
         final TextView top_txt = (TextView) holder.getView(R.id.top_txt);
         final LinearLayout separate_view = (LinearLayout) holder.getView(R.id.separate_view); //置顶分隔线
         final View line_view = holder.getView(R.id.line_view);
         final View line2_view = holder.getView(R.id.line2_view);



         CircleModel model = data.get(position);
         Glide.with(context).load(model.avatar).into(avatar_img);
         title_txt.setText(model.title);
         // Example with types "1", "1", "0": row 0 is followed by a pinned post, so it keeps the
         // line; row 1 is followed by an unpinned one, so it shows the separator. A next item with
         // a null type counts as unpinned.
         if (model.type!=null && model.type.equals("1")){ //类型1为置顶
             top_txt.setVisibility(View.VISIBLE);
             if ((position+1<getCount()) && !("1".equals(data.get(position+1).type))){
                 separate_view.setVisibility(View.VISIBLE);
                 line_view.setVisibility(View.GONE);
             }else {
                 separate_view.setVisibility(View.GONE);
                 line_view.setVisibility(View.VISIBLE);
             }
         }else{
             line_view.setVisibility(View.VISIBLE);
             separate_view.setVisibility(View.GONE);
             top_txt.setVisibility(View.GONE);
         }

         // This runs after the pinned checks, so the last row always ends with line2_view, even
         // when it is pinned.
         if (position == (data.size()-1)){    //最后一条
             line_view.setVisibility(View.GONE);
             line2_view.setVisibility(View.VISIBLE);
         }else{
             line2_view.setVisibility(View.GONE);
         }

         date_txt.setText(model.created);
         reply_txt.setText(model.reply_num);
         name_txt.setText(model.nickname);
         return convertView;
     }
}
