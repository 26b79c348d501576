/*
 * The switch state lives in one boolean shared by clicks, setDefOff and onDraw. Every change calls
 * invalidate, so onDraw repaints the track colour and the knob side from that boolean. The size
 * defaults to 50 by 30 dp, and padding insets the drawing.
 */
package com.belbenia.common.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch drawn in code: a green track with the knob on the right when on, a grey track with
 * the knob on the left when off. It starts off. A click flips it and reports the new state
 * through CheckBoxCall; setDefOff sets the state without reporting.
 */
public class OnOffView extends View {

    private static final int COLOR_ON = 0xFF4CAF50;
    private static final int COLOR_OFF = 0xFFBDBDBD;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    private CheckBoxCall checkBoxCall;

    public interface CheckBoxCall {
        void check(boolean check);
    }

    public OnOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain View does not handle taps as clicks unless it is clickable, and without that
        // performClick would never run.
        setClickable(true);
    }

    public void setCheckBoxCall(CheckBoxCall checkBoxCall) {
        this.checkBoxCall = checkBoxCall;
    }

    /**
     * true shows the switch off, false shows it on. The callback is not called.
     */
    public void setDefOff(boolean off) {
        on = !off;
        invalidate();
    }

    @Override
    public boolean performClick() {
        on = !on;
        invalidate();
        if (checkBoxCall != null) {
            checkBoxCall.check(on);
        }
        // super fires any OnClickListener and the accessibility click event after the state and
        // the callback are already updated.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 by 30 dp default unless the parent's spec demands otherwise; at
        // density 3 that is 150 by 90 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;
        track.set(left, top, left + w, top + h);
        paint.setColor(on ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // Worked example: w 150 and h 90 give radius 45 and knob radius 36; when on, the knob
        // centre x is left + 105, and when off it is left + 45.
        float knobRadius = radius * 0.8f;
        float cx = on ? left + w - radius : left + radius;
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
