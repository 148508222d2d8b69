/*
 * Shows the circle topic list with pull-to-refresh and load-more, and opens a topic's detail
 * screen on tap. CircleListPM does the fetching and answers through the CircleListView callbacks:
 * a first page replaces circleModels in place and reinstalls load-more, and a further page appends
 * to it. An isLocked flag shared by both gestures lets only one fetch run at a time, and every
 * finish path, including errors, clears it. The presentation model, not the activity, is
 * registered on EventBus for the activity's lifetime.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.CircleListAdapter;
import com.ci123.bcmng.bean.CircleBean;
import com.ci123.bcmng.bean.model.CircleModel;
import com.ci123.bcmng.presentationmodel.CircleListPM;
import com.ci123.bcmng.presentationmodel.view.CircleListView;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

public class CircleListActivity extends AbstractActivity implements CircleListView {

    private RefreshLayout swipe_layout;
    private ListView circle_list_view;
    private CircleListPM circleListPM;
    private Handler handler = new Handler();
    private boolean isLocked = false;
    /**
     * Shared with CircleListAdapter, so it is refilled in place, and item clicks index it
     * directly.
     */
    private ArrayList<CircleModel> circleModels = new ArrayList<>();
    /**
     * Read when load-more fires, not when the listener is attached; "1" means another page exists.
     */
    private String hasMore = "0";
    private CircleListAdapter circleListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        circleListPM = new CircleListPM(this, this);
        // Stays registered from here until onDestroy unregisters it.
        EventBus.getDefault().register(circleListPM);
        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory()
                .createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_circle, circleListPM);
        initialView(view);
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(circleListPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void onErrorFinish() {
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
        // Cleared after both spinners are stopped so the next gesture can start a fetch even after
        // a failure.
        isLocked = false;
    }

    @Override
    public void doGetCircleBack(CircleBean circleBean) {
        // Clears in place so the adapter keeps seeing the same list.
        circleModels.removeAll(circleModels);
        circleModels.addAll(circleBean.data.lists);
        hasMore = circleBean.data.more;
        // Every first page turns load-more back on; the adapter is made on the first response only.
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLocked) {
                            if ("1".equals(hasMore)) {
                                isLocked = true;
                                circleListPM.doGetMoreCircle();
                            } else {
                                // With no more pages it shows a short toast, detaches itself so
                                // later pulls do nothing until the next refresh reattaches it, and
                                // stops the spinner.
                                ToastUtils.showShort("没有更多了～");
                                swipe_layout.setOnLoadListener(null);
                                onLoadMoreFinish();
                            }
                        } else {
                            swipe_layout.setLoading(false);
                        }
                    }
                }, 100);
            }
        });
        if (circleListAdapter == null) {
            circleListAdapter = new CircleListAdapter(CircleListActivity.this, circleModels);
            circle_list_view.setAdapter(circleListAdapter);
        } else {
            circleListAdapter.notifyDataSetChanged();
        }
        onRefreshFinish();
    }

    @Override
    public void doGetMoreCircleBack(CircleBean circleBean) {
        hasMore = circleBean.data.more;
        // Appends to the shared list, so the notify below is enough to show the new page.
        circleModels.addAll(circleBean.data.lists);
        circleListAdapter.notifyDataSetChanged();
        onLoadMoreFinish();
    }

    private void initialView(View view) {
        swipe_layout = (RefreshLayout) view.findViewById(R.id.swipe_layout);
        circle_list_view = (ListView) view.findViewById(R.id.circle_list_view);
        circle_list_view.setVerticalScrollBarEnabled(false);
        circle_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logs a Umeng analytics event before opening the detail screen.
                MobclickAgent.onEvent(CircleListActivity.this, "EarlyChatDetailViewController");
                Intent intent = new Intent(CircleListActivity.this, CircleDetailActivity.class);
                Bundle bundle = new Bundle();
                // This list has no header views, so the click position indexes circleModels
                // directly; the detail screen reads this model to fill its header at once.
                bundle.putSerializable("circle_model", circleModels.get(position));
                bundle.putString("zu_id", "69");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
        swipe_layout.setColorSchemeResources(R.color.base_color);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A 100 ms delay followed by the isLocked check: a refresh that arrives during
                // another fetch is dropped and its spinner stopped.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLocked) {
                            isLocked = true;
                            circleListPM.doGetCircle(new Object());
                        } else {
                            swipe_layout.setRefreshing(false);
                        }
                    }
                }, 100);
            }
        });
    }

    private void onRefreshFinish() {
        // Stopping the spinner and unlocking together lets the next gesture fetch.
        swipe_layout.setRefreshing(false);
        isLocked = false;
    }

    private void onLoadMoreFinish() {
        // Same pairing for load-more: the footer spinner stops and the lock is released.
        swipe_layout.setLoading(false);
        isLocked = false;
    }

}
