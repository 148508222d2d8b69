/*
 * Keeps its on/off state in toggleOn and draws it itself; the constructor's click listener,
 * setToggleOn and any other change all go through setToggle, which records the state, schedules a
 * redraw and then calls the listener, so the listener always sees the state already stored.
 */
package com.ci123.bcmng.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it; each change is
 * reported to the OnToggleChanged listener.
 */
public class ToggleButton extends View {

    private boolean toggleOn = false;
    private OnToggleChanged onToggleChanged;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF track = new RectF();

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips whatever state is current, so two taps return the switch to where it
                // started and report twice.
                setToggle(!toggleOn);
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.onToggleChanged = onToggleChanged;
    }

    public void setToggleOn() {
        setToggle(true);
    }

    /**
     * No check against the old state: calling setToggleOn on a switch already on still redraws and
     * calls the listener with true.
     */
    private void setToggle(boolean on) {
        toggleOn = on;
        invalidate();
        if (onToggleChanged != null) {
            onToggleChanged.onToggle(on);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a view 40 px tall and 100 px wide, radius is 20, so the knob's centre sits at x 20
        // when off and x 80 when on, with radius 18 to leave a 2 px rim of track.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(toggleOn ? 0xFF26A69A : 0xFFE0E0E0);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toggleOn ? getWidth() - radius : radius, radius, radius - 2, paint);
    }
}
