// Replacement for WheelPicker (cn.aigestudio.wheelpicker:WheelPicker, not served): a vertical wheel that draws its items'
// toString() in rows, scrolls and flings by touch, snaps to the row in the middle and reports it as the current item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub keeps no item-selected listener, cyclic mode, curtain or curved
 * look, so nothing is reported while the wheel scrolls and callers have to read
 * getCurrentItemPosition() themselves.
 */
public class WheelPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private List data = new ArrayList();
    private VelocityTracker tracker;
    private int visibleCount, textColor, selectedTextColor, rowHeight, offset;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(attr(attrs, "wheel_item_text_size", 'd', 16 * sp));
        visibleCount = Math.max(1, (int) attr(attrs, "wheel_visible_item_count", 'i', 7) | 1);
        textColor = (int) attr(attrs, "wheel_item_text_color", 'c', 0xff888888);
        selectedTextColor = (int) attr(attrs, "wheel_selected_item_text_color", 'c', 0xff222222);
        rowHeight = Math.max(1, (int) (paint.getTextSize() * 2));
    }

    /** Reads an optional attribute by name ('c' color, 'd' dimension, 'i' int); the default when it is not declared or not set. */
    private float attr(AttributeSet attrs, String name, char kind, float def) {
        int id = attrs == null ? 0 : getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) return def;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            if (!a.hasValue(0)) return def;
            return kind == 'c' ? a.getColor(0, (int) def) : kind == 'd' ? a.getDimension(0, def) : a.getInt(0, (int) def);
        } finally {
            a.recycle();
        }
    }

    public void setData(List data) {
        // A null list is taken as an empty one here, whereas the library's setData throws a
        // NullPointerException for null data.
        this.data = data == null ? new ArrayList() : data;
        scroller.forceFinished(true);
        // Every new list sends the wheel back to the first row, whereas the library keeps the
        // current position and only pulls it back to the last index when the new list is shorter.
        offset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        if (data.isEmpty()) return 0;
        return Math.max(0, Math.min(data.size() - 1, Math.round(offset / (float) rowHeight)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (Object o : data) w = Math.max(w, paint.measureText(String.valueOf(o)));
        setMeasuredDimension(resolveSize((int) w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(rowHeight * visibleCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        float cx = getWidth() / 2f, textMid = (paint.descent() + paint.ascent()) / 2;
        int current = getCurrentItemPosition();
        int first = Math.max(0, (offset - centerY) / rowHeight - 1), last = Math.min(data.size() - 1, (offset + centerY) / rowHeight + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * rowHeight - offset;
            float dist = Math.min(1, Math.abs(y - centerY) / (float) centerY);
            paint.setColor(i == current ? selectedTextColor : textColor);
            paint.setAlpha((int) (255 * (1 - 0.7f * dist)));
            canvas.drawText(String.valueOf(data.get(i)), cx, y - textMid, paint);
        }
        paint.setAlpha(255);
        paint.setColor(0xffdddddd);
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, paint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + (int) (lastY - e.getY()));
                lastY = e.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) -tracker.getYVelocity();
                if (Math.abs(velocity) > rowHeight) {
                    scroller.fling(0, offset, 0, velocity, 0, 0, 0, maxOffset());
                    scroller.setFinalY(clamp(Math.round(scroller.getFinalY() / (float) rowHeight) * rowHeight));
                } else {
                    scroller.startScroll(0, offset, 0, clamp(Math.round(offset / (float) rowHeight) * rowHeight) - offset, 200);
                }
                tracker.recycle();
                tracker = null;
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * rowHeight);
    }

    private int clamp(int o) {
        return Math.max(0, Math.min(maxOffset(), o));
    }
}
