/*
 * A vertical picker that draws the current item in a centre row between two divider lines, with
 * its neighbours above and below. Item text comes from a WheelAdapter, and each row is twice the
 * text size high. Touch movement builds up in offset, which is turned into whole item steps
 * through setCurrentItem, so changing listeners fire during the drag. Scrolling listeners fire at
 * the start and end of each touch. In cyclic mode indices wrap around; otherwise they clamp to the
 * ends.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.sodasoccer.ui.widget.Datepicker.OnWheelChangedListener;
import com.example.sodasoccer.ui.widget.Datepicker.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动切换条目，中间一行为当前选中项
 */
public class WheelView extends View {

    /**
     * 滚轮的数据源，条目文字由子类给出
     */
    public abstract static class WheelAdapter {
        /**
         * Size in sp; textSizePx converts it using the display metrics.
         */
        private int textSize = 18;

        public WheelAdapter(Context context) {
        }

        public abstract int getItemsCount();

        public abstract CharSequence getItemText(int index);

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getTextSize() {
            return textSize;
        }
    }

    private WheelAdapter adapter;
    /**
     * Used for the measured height; onDraw also draws one extra row past each end.
     */
    private int visibleItems = 5;
    /**
     * Index of the centre row, kept within the adapter's range by setCurrentItem and
     * setViewAdapter.
     */
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Y of the previous touch event, so each move adds only its own delta to offset.
     */
    private float lastY;
    //拖动中尚未换算成条目的距离
    private float offset;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        //新数据条目变少时，当前项落在最后一条
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            // Math.max covers an empty adapter: a count of 0 gives -1, which clamps to 0. No
            // changing listener fires for this move.
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            // The double modulo turns negatives positive: with count 12, index -1 gives 11 and
            // index 12 gives 0.
            index = ((index % count) + count) % count;
        } else {
            // Non-cyclic indices clamp: with count 12, index 15 becomes 11 and -3 becomes 0.
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Listeners fire only on a real change and after currentItem is updated, so getCurrentItem
        // inside a callback already returns the new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float textSizePx() {
        int sp = adapter == null ? 18 : adapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        // Example: 18 sp at scaled density 2 is 36 px of text, so each row is 72 px.
        return (int) (textSizePx() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSizePx());
        float width = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                // Width is that of the widest item text, and every item is measured.
                width = Math.max(width, paint.measureText(adapter.getItemText(i).toString()));
            }
        }
        // One row height is added as horizontal room, and the height is rows × visibleItems (5 ×
        // 72 = 360 px); resolveSize then fits both to the parent's spec.
        setMeasuredDimension(resolveSize((int) width + itemHeight(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int itemHeight = itemHeight();
        float center = getHeight() / 2f;
        paint.setTextSize(textSizePx());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
        // With 5 visible items, i runs from -3 to 3 (seven rows); the end rows fill the gap that
        // offset opens during a drag.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of (descent + ascent) centres the glyphs on the row's middle.
            float y = center + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        int itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a parent scroll view from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                //向上拖动显示后面的条目
                while (offset < -itemHeight / 2f) {
                    // Each half row of travel commits one step and moves offset back by a full
                    // row: with 72 px rows, an offset of -40 becomes 32.
                    offset += itemHeight;
                    step(1);
                }
                while (offset > itemHeight / 2f) {
                    offset -= itemHeight;
                    step(-1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps back to the centred row; the selection stays where the drag left
                // it.
                offset = 0;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                break;
        }
        // Consumes every event, so the wheel receives the whole gesture.
        return true;
    }

    /**
     * Moves one item through setCurrentItem, so clamping, wrapping and listeners apply. If the
     * index did not change, as at an end of a non-cyclic list, offset is zeroed so the drag stops
     * there.
     */
    private void step(int delta) {
        int before = currentItem;
        setCurrentItem(currentItem + delta);
        if (before == currentItem) {
            offset = 0;
        }
    }
}
