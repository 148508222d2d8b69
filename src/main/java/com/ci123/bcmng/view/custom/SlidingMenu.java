package com.ci123.bcmng.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Side menu. Its one child is a horizontal wrapper holding the menu first and the content second;
 * the content is made as wide as this view. It starts scrolled to the content; toggle() scrolls
 * the menu in or out, and a drag settles on the nearer side when the finger lifts.
 */
public class SlidingMenu extends HorizontalScrollView {

    private boolean open = false;

    public SlidingMenu(Context context) {
        super(context);
        keepFocusFromOpening();
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        keepFocusFromOpening();
    }

    /**
     * The window's first focus lands on the menu itself, so the scroll view does not scroll to a
     * focused drawer view and open the menu.
     */
    private void keepFocusFromOpening() {
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ((ViewGroup) getChildAt(0)).getChildAt(1).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(open ? 0 : getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            super.onTouchEvent(ev);
            open = getScrollX() < getMenuWidth() / 2;
            smoothScrollTo(open ? 0 : getMenuWidth(), 0);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void toggle() {
        open = !open;
        smoothScrollTo(open ? 0 : getMenuWidth(), 0);
    }

    private int getMenuWidth() {
        return ((ViewGroup) getChildAt(0)).getChildAt(0).getWidth();
    }
}
