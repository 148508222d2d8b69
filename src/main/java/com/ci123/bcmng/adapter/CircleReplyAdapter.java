/*
 * Binds the replies of a circle post: name, date, content, floor and, when present, the quoted
 * reply. Tapping a row's reply button packs that reply's nickname, id, floor, trimmed content and
 * list position into a QuoteReplyModel. The model is posted under "circle_quote_reply" for a
 * subscriber to start a quoted reply.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.CirCleReplyModel;
import com.ci123.bcmng.bean.model.QuoteReplyModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 主要功能:圈子详情-回复列表
 
 */
public class CircleReplyAdapter extends SimpleBaseAdapter<CirCleReplyModel> {

     public CircleReplyAdapter(Context context, List<CirCleReplyModel> data) {
         super(context, data);
     }

     @Override
     public int getItemResource() {
         return R.layout.item_reply;
     }

     @Override
     public View getItemView(final int position, View convertView, ViewHolder holder) {
         final TextView name_txt = (TextView) holder.getView(R.id.name_txt);
         final TextView date_txt = (TextView) holder.getView(R.id.date_txt);
         final TextView floor_txt = (TextView) holder.getView(R.id.floor_txt);
         final TextView reply_txt = (TextView) holder.getView(R.id.reply_txt);
         final TextView content_txt = (TextView) holder.getView(R.id.content_txt);
         final RelativeLayout quote_reply_layout = (RelativeLayout) holder.getView(R.id.quote_reply_layout);
         final TextView quote_reply_title_txt = (TextView) holder.getView(R.id.quote_reply_title_txt);
         final TextView quote_reply_content_txt = (TextView) holder.getView(R.id.quote_reply_content_txt);
         final View separate2_view = holder.getView(R.id.separate2_view);

        final CirCleReplyModel reply = data.get(position);
         name_txt.setText(reply.nickname);
         date_txt.setText(reply.created);
         content_txt.setText(reply.content);

        // reply.increply and its has field must be non-null, or this throws NullPointerException;
        // "1" shows the quoted author and content, and any other value hides the quote box.
        if (reply.increply.has.equals("1")){
            quote_reply_layout.setVisibility(View.VISIBLE);
            quote_reply_title_txt.setText(reply.increply.reply_author);
            quote_reply_content_txt.setText(reply.increply.reply_content);
        }else {
            quote_reply_layout.setVisibility(View.GONE);
        }

         floor_txt.setText(reply.floor);

        // The listener captures the current reply and position on each bind, so a recycled row
        // posts the item it now shows; content must be non-null for trim.
        reply_txt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                QuoteReplyModel quoteReply = new QuoteReplyModel();
                quoteReply.nickName = reply.nickname;
                quoteReply.targetId = reply.reply_id;
                quoteReply.replyFloor = reply.floor;
                quoteReply.replyContent = reply.content.trim();
                quoteReply.index = position;
                EventBus.getDefault().post(quoteReply,"circle_quote_reply");
            }
        });
         // An empty reply_id hides the reply button, its separator and the floor number, so that
         // entry cannot be quoted; any other id shows all three again, which a reused row view
         // needs.
         if ("".equals(reply.reply_id)) { //楼主
             reply_txt.setVisibility(View.GONE);
             separate2_view.setVisibility(View.GONE);
             floor_txt.setVisibility(View.GONE);
         } else {
             reply_txt.setVisibility(View.VISIBLE);
             separate2_view.setVisibility(View.VISIBLE);
             floor_txt.setVisibility(View.VISIBLE);
         }
         return convertView;
     }
}
