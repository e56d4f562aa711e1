// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;

/** Base view for both charts: keeps the data and the extra offsets. */
public abstract class Chart<T> extends View {
    private T data;
    private final float[] extraOffsets = new float[4]; // left, top, right, bottom in dp
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    /** Nothing is cached, so a redraw picks up changed data. */
    public void notifyDataSetChanged() { invalidate(); }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left; extraOffsets[1] = top; extraOffsets[2] = right; extraOffsets[3] = bottom;
    }

    // Not shown by this stand-in: description, highlights, touch and animation.
    public void setNoDataTextDescription(String text) { }
    public void setDescription(String description) { }
    public void highlightValues(Object[] highlights) { }
    public void setTouchEnabled(boolean enabled) { }
    public void animateX(int durationMillis, Easing.EasingOption easing) { invalidate(); }
    public void animateY(int durationMillis, Easing.EasingOption easing) { invalidate(); }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        if (area.width() > 0 && area.height() > 0) {
            drawData(canvas, data, area);
        }
    }

    /** Draws non-null data inside the given area. */
    protected abstract void drawData(Canvas canvas, T data, RectF area);
}
