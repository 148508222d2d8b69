/*
 * The layout finds its ListView child on the first layout and makes itself that list's scroll
 * listener. The loading flag allows one load at a time: the trigger sets it, and the caller clears
 * it with setLoading(false) once the new rows are in.
 */
package com.ci123.bcmng.view.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh layout that also loads more: when a scroll of its ListView child stops at the
 * last row, the OnLoadListener is called once, until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean loading = false;

    public interface OnLoadListener {
        void onLoad();
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search runs until a ListView is found, and later layouts skip it. It replaces any
        // scroll listener the list already had.
        for (int i = 0; listView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                listView.setOnScrollListener(this);
            }
        }
    }

    /**
     * A null listener turns loading more off.
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && onLoadListener != null && !loading
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // Set before the call, so another idle state during the load does not fire it again.
            loading = true;
            onLoadListener.onLoad();
        }
    }

    /**
     * Left empty because loading more is decided only when scrolling stops, in
     * onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
