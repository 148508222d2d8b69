/*
 * Shows one circle topic as a header above its reply list, and lets the user post replies,
 * optionally quoting another reply. The topic comes from the launching intent, either as a whole
 * model that fills the header at once or as a bare id. The presentation model is built with that
 * id and reports back through the CircleDetailView callbacks, which fill the header, replace or
 * extend the reply list, and stop the spinners. One isLocked flag is shared by pull-to-refresh and
 * load-more, so only one fetch runs at a time. Quote requests arrive over EventBus, prefill the
 * input with a head text, and set where the locally added reply is inserted after a post.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.activity.viewer.ViewerActivity;
import com.ci123.bcmng.adapter.CircleReplyAdapter;
import com.ci123.bcmng.adapter.EmptyAdapter;
import com.ci123.bcmng.bean.CircleDetailBean;
import com.ci123.bcmng.bean.model.CirCleReplyModel;
import com.ci123.bcmng.bean.model.CircleModel;
import com.ci123.bcmng.bean.model.CirclePicModel;
import com.ci123.bcmng.bean.model.CircleQuoteReplyModel;
import com.ci123.bcmng.bean.model.QuoteReplyModel;
import com.ci123.bcmng.presentationmodel.CircleDetailPM;
import com.ci123.bcmng.presentationmodel.view.CircleDetailView;
import com.ci123.bcmng.util.KeyboardUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.RefreshLayout;

import java.util.ArrayList;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CircleDetailActivity extends AbstractActivity implements CircleDetailView {

    /**
     * EventBus tag that doQuoteReply listens on; publishers must post with this exact tag to reach
     * it.
     */
    private static final String QUOTE_REPLY = "circle_quote_reply";
    private RefreshLayout swipe_layout;
    private ListView reply_list_view;
    private CircleDetailPM circleDetailPM;
    /**
     * Read from the intent in initialData before the presentation model is created, because the
     * model's constructor takes it as an argument.
     */
    private String topicId = "";
    /**
     * The same list instance is handed to CircleReplyAdapter, so it is cleared and refilled in
     * place rather than reassigned; reassigning it would leave the adapter showing the old list.
     */
    private ArrayList<CirCleReplyModel> circleReplyModels = new ArrayList<>();
    /**
     * "1" means the server has more replies; any other value detaches load-more.
     */
    private String hasMore = "0";
    private View head_view;
    private LinearLayout pic_layout;
    private ImageView avatar_img;
    private TextView title_txt, reply_num_txt, name_txt, date_txt, content_txt;
    private Handler handler = new Handler();
    /**
     * Set when a refresh or load-more fetch starts and cleared by onRefreshFinish,
     * onLoadMoreFinish or onErrorFinish; while it is set, new fetch requests are dropped.
     */
    private boolean isLocked = false;
    private CircleModel circleModel;
    private CircleReplyAdapter circleReplyAdapter;
    private EditText reply_edt;
    private TextView reply_publish_txt;
    /**
     * "0" means a plain reply; any other value is the target id of a quoted reply and is sent with
     * doReply.
     */
    private String replyId = "0";
    private String quoteReplyAuthor;
    private String quoteReplyContent;
    private String replyContent = "";
    private String babyName = "";
    /**
     * Prefix put into the input when quoting; its length is kept in quoteTxtNum so the text
     * watcher can tell whether anything was typed after it.
     */
    private String quoteHead;
    private int quoteTxtNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets doQuoteReply receive quote events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before the presentation model is built, because its constructor takes topicId.
        initialData();
        circleDetailPM = new CircleDetailPM(this, this, topicId);
        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory()
                .createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_circle_detail, circleDetailPM);
        initialView(view);
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void setName(String name) {
        // Kept as the author name of the reply that doFakeReply adds locally.
        this.babyName = name;
    }

    private void initialData() {
        try {
            // Any failure, such as missing extras, is printed and leaves circleModel null, so the
            // topic_id path is tried next.
            circleModel = (CircleModel) getIntent().getExtras().getSerializable("circle_model");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (circleModel != null) {
            topicId = circleModel.topic_id;
        } else {
            try {
                // Bundle.getString returns null for an absent key, so topicId can end up null
                // here; if the extras themselves are missing, the caught exception keeps it at the
                // empty string.
                topicId = getIntent().getExtras().getString("topic_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initialView(View view) {
        swipe_layout = (RefreshLayout) view.findViewById(R.id.swipe_layout);
        reply_list_view = (ListView) view.findViewById(R.id.reply_list_view);
        reply_edt = (EditText) view.findViewById(R.id.reply_edt);
        reply_publish_txt = (TextView) view.findViewById(R.id.reply_publish_txt);
        head_view = LayoutInflater.from(this).inflate(R.layout.view_circle_detail_head, null);
        pic_layout = (LinearLayout) head_view.findViewById(R.id.pic_layout);
        avatar_img = (ImageView) head_view.findViewById(R.id.avatar_img);
        title_txt = (TextView) head_view.findViewById(R.id.title_txt);
        reply_num_txt = (TextView) head_view.findViewById(R.id.reply_num_txt);
        name_txt = (TextView) head_view.findViewById(R.id.name_txt);
        date_txt = (TextView) head_view.findViewById(R.id.date_txt);
        content_txt = (TextView) head_view.findViewById(R.id.content_txt);
        // The header is added before any adapter is set, which older platform versions require for
        // ListView headers.
        reply_list_view.addHeaderView(head_view);
        swipe_layout.setColorSchemeResources(R.color.base_color);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 100 ms delay plus the isLocked check means a refresh that starts while
                // another fetch is running is dropped, not queued, and its spinner stopped.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLocked) {
                            isLocked = true;
                            circleDetailPM.doGetDetail();
                        } else {
                            swipe_layout.setRefreshing(false);
                        }
                    }
                }, 100);
            }
        });

        reply_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Installs the delete-key handler only when the text is one character shorter than
                // the quote head, meaning the user has started erasing it; for a 6-character head
                // that is at length 5. Any other length removes the handler.
                if (reply_edt.length() + 1 == quoteTxtNum) {
                    reply_edt.setOnKeyListener(quoteReplyDeleteListener);
                } else {
                    reply_edt.setOnKeyListener(null);
                }

                if (quoteTxtNum > 0) {
                    // Publishing is enabled only when something follows the head: the check equals
                    // length > quoteTxtNum. With a 6-character head, a length of 7 gives 7 + 1 - 6
                    // = 2 and enables publishing, while a length of 6 does not.
                    if (reply_edt.length() + 1 - quoteTxtNum > 1) {
                        reply_publish_txt.setTextColor(getResources().getColor(R.color.reply_txt_bg));
                        reply_publish_txt.setOnClickListener(pubReplyListener);
                    } else {
                        reply_publish_txt.setTextColor(getResources().getColor(R.color.light_black));
                        reply_publish_txt.setOnClickListener(null);
                    }
                } else {
                    // Without a quote, any single character enables publishing.
                    if (reply_edt.length() >= 1) {
                        reply_publish_txt.setTextColor(getResources().getColor(R.color.reply_txt_bg));
                        reply_publish_txt.setOnClickListener(pubReplyListener);
                    } else {
                        reply_publish_txt.setTextColor(getResources().getColor(R.color.light_black));
                        reply_publish_txt.setOnClickListener(null);
                    }
                }

                // Emptying the input while quoting drops the quote entirely, so the next post is a
                // plain reply appended at the end.
                if (reply_edt.length() == 0 && !replyId.equals("0")) {
                    reply_publish_txt.setTextColor(getResources().getColor(R.color.light_black));
                    replyId = "0";
                    quoteTxtNum = 0;
                    replyPosition = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        EmptyAdapter adapter = new EmptyAdapter(this, new ArrayList());
        // An empty adapter is set so the header shows before any replies arrive; doInitialReply
        // later swaps in the real adapter.
        reply_list_view.setAdapter(adapter);

        // A topic passed in from the list fills the header right away, before the server answers.
        if (circleModel != null) {
            dealDetailInfo(circleModel);
        }
    }

    @Override
    public void onErrorFinish() {
        // Each spinner is stopped in its own try block, so a failure on one neither keeps the
        // other running nor leaves isLocked set.
        try {
            swipe_layout.setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            swipe_layout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isLocked = false;
    }

    @Override
    public void doGetDetailBack(CircleDetailBean circleDetailBean) {
        dealDetailInfo(circleDetailBean.data.topic);
        hasMore = circleDetailBean.data.more;
        // Clears the list in place, because the instance must stay the one the adapter holds.
        circleReplyModels.removeAll(circleReplyModels);
        circleReplyModels.addAll(circleDetailBean.data.replys);
        doInitialReply();
        onRefreshFinish();
    }

    @Override
    public void doGetMoreRepliesBack(CircleDetailBean circleDetailBean) {
        hasMore = circleDetailBean.data.more;
        // Load-more stays attached only while the server reports more pages.
        if ("1".equals(hasMore)) {
            swipe_layout.setOnLoadListener(loadListener);
        } else {
            swipe_layout.setOnLoadListener(null);
        }
        circleReplyModels.addAll(circleDetailBean.data.replys);
        circleReplyAdapter.notifyDataSetChanged();
        onLoadMoreFinish();
    }

    private void dealDetailInfo(CircleModel circleModel) {
        if (circleModel != null) {
            Glide.with(CircleDetailActivity.this).load(circleModel.avatar).into(avatar_img);
            title_txt.setText(circleModel.title);
            reply_num_txt.setText(circleModel.reply_num);
            name_txt.setText(circleModel.nickname);
            date_txt.setText(circleModel.created);
            content_txt.setText(circleModel.content);
            // Image URLs are collected once so each thumbnail's click can pass the full list to
            // the viewer together with its own index.
            final ArrayList<String> pics = new ArrayList();
            for (CirclePicModel p : circleModel.pics) {
                pics.add(p.url);
            }
            // Clearing first keeps a refresh from appending a second set of thumbnails.
            pic_layout.removeAllViews();
            for (int i = 0; i < circleModel.pics.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_single_pic, null);
                ImageView single_img = (ImageView) view.findViewById(R.id.single_img);
                Glide.with(CircleDetailActivity.this).load(pics.get(i)).into(single_img);
                // A final copy of the loop index is needed for the click listener to capture.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CircleDetailActivity.this, ViewerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos", position);
                        bundle.putStringArrayList("urls", pics);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    }
                });
                pic_layout.addView(view);
            }
        }
    }

    private void doInitialReply() {
        if (circleReplyModels != null) {
            // On the first successful fetch this replaces the EmptyAdapter set in initialView;
            // later fetches only notify, since the list was refilled in place.
            if (circleReplyAdapter == null) {
                circleReplyAdapter = new CircleReplyAdapter(CircleDetailActivity.this, circleReplyModels);
                reply_list_view.setAdapter(circleReplyAdapter);
            } else {
                circleReplyAdapter.notifyDataSetChanged();
            }
        }

        if ("1".equals(hasMore)) {
            swipe_layout.setOnLoadListener(loadListener);
        } else {
            swipe_layout.setOnLoadListener(null);
        }
    }

    private void onRefreshFinish() {
        swipe_layout.setRefreshing(false);
        isLocked = false;
    }

    private void onLoadMoreFinish() {
        swipe_layout.setLoading(false);
        isLocked = false;
    }

    @Subscriber(tag = QUOTE_REPLY)
    public void doQuoteReply(QuoteReplyModel quoteReply) {
        // quoteReplyAuthor, with floor and nickname, is used only for the locally shown quote in
        // doFakeReply; quoteHead is what appears in the input.
        quoteReplyAuthor = "回复 " + quoteReply.replyFloor + " " + quoteReply.nickName + "：";
        quoteReplyContent = quoteReply.replyContent;
        replyId = quoteReply.targetId;
        quoteHead = "回复" + quoteReply.nickName + "：";
        quoteTxtNum = quoteHead.length();
        // setText fires onTextChanged, which removes the key listener because the length equals
        // the head length, so the listener is reinstalled right after.
        reply_edt.setText(quoteHead);
        reply_edt.setOnKeyListener(quoteReplyDeleteListener);
        // Puts the cursor after the head so typing continues the reply.
        reply_edt.setSelection(quoteTxtNum);
        reply_edt.requestFocus();
        // The local reply is inserted one after the quoted reply's index; a quoted reply at index
        // 0 gives 1, which keeps 0 free to mean append at the end.
        replyPosition = quoteReply.index + 1;
        KeyboardUtils.showKeyboard(reply_edt);
    }

    /**
     * Index in circleReplyModels where doFakeReply inserts the next local reply; 0 means append.
     */
    private int replyPosition;

    /**
     * Attached only while hasMore is "1". It waits 100 ms and checks isLocked, so a load that
     * starts during another fetch is dropped and its spinner stopped.
     */
    private RefreshLayout.OnLoadListener loadListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLocked) {
                        isLocked = true;
                        circleDetailPM.doGetMoreReplies();
                    } else {
                        swipe_layout.setLoading(false);
                    }
                }
            }, 100);
        }
    };

    private View.OnKeyListener quoteReplyDeleteListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Pressing delete while this listener is attached wipes the whole head at once instead
            // of one character, and the resulting empty text makes the watcher reset replyId.
            // Returning false lets the key event continue to default handling.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                reply_edt.setText("");
                reply_edt.requestFocus();
                quoteTxtNum = 0;
                replyPosition = 0;
            }
            return false;
        }
    };

    @Override
    public void doFakeReply() {
        CircleQuoteReplyModel quote;
        // A quoted post carries the quote's author line and content, so the list can show it
        // before the next refresh.
        if (!"0".equals(replyId)) {
            quote = new CircleQuoteReplyModel("1", quoteReplyAuthor, quoteReplyContent);
        } else {
            quote = new CircleQuoteReplyModel("0", "", "");
        }
        // Built from the trimmed text that the publish listener stored, with babyName as author.
        CirCleReplyModel reply = new CirCleReplyModel("", "", babyName, replyContent, new ArrayList<String>(), quote, "刚刚", "刚刚");
        if (replyPosition != 0) {
            circleReplyModels.add(replyPosition, reply);
        } else {
            circleReplyModels.add(reply);
        }
        if (circleReplyAdapter == null) {
            circleReplyAdapter = new CircleReplyAdapter(CircleDetailActivity.this, circleReplyModels);
            reply_list_view.setAdapter(circleReplyAdapter);
        } else {
            circleReplyAdapter.notifyDataSetChanged();
        }

        if (replyPosition != 0) {
            // One is added for the header view, which takes list position 0; for example,
            // replyPosition 3 selects list row 4.
            reply_list_view.setSelection(replyPosition + 1);
        } else {
            // When appending, the scroll is posted 200 ms later, after the adapter change, to
            // reach the end of the list.
            final int replySize = circleReplyModels.size();
            try {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reply_list_view.setSelection(replySize + 2);
                    }
                }, 200);
            } catch (Exception e) {
                reply_list_view.setSelection(replySize + 1);
            }
        }
        replyPosition = 0;
        reply_edt.setText("");
        reply_edt.clearFocus();
        // Re-enables publishing, which pubReplyListener disabled to block a second submit while
        // the first is in flight.
        canReply = true;
    }

    private boolean canReply = true;
    private View.OnClickListener pubReplyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // canReply stays false from a valid submit until doFakeReply runs, so repeated taps
            // send only one request.
            if (canReply) {
                canReply = false;
                String tmpContent = reply_edt.getText().toString();
                String realContent;
                if (!"0".equals(replyId)) {
                    if (tmpContent.startsWith(quoteHead)) {
                        // String.replace removes every occurrence of the head, not only the
                        // leading one.
                        realContent = tmpContent.replace(quoteHead, "");
                    } else {
                        realContent = tmpContent;
                    }
                } else {
                    realContent = tmpContent;
                }

                // Stored in the field so doFakeReply can show the same text locally.
                replyContent = realContent.trim();
                if (replyContent.length() > 0 && !replyContent.equals(quoteHead)) {
                    KeyboardUtils.hideKeyboard(reply_edt);
                    circleDetailPM.doReply(replyId, replyContent);
                    reply_publish_txt.setTextColor(getResources().getColor(R.color.light_black));
                    reply_edt.clearFocus();
                } else {
                    if (replyContent.length() < 1 && replyContent.length() > 0) {
                        ToastUtils.showShort("回复内容不能少于1个字");
                    } else {
                        ToastUtils.showShort("请输入回复内容");
                    }
                    // Invalid input re-enables publishing right away, since no request was sent.
                    canReply = true;
                }
            }
        }
    };


}
