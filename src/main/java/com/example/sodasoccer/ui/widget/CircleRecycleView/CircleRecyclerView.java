/*
 * A RecyclerView that rescales its children through ScaleXViewMode after every layout and scroll.
 * It finds the child whose center is nearest its horizontal center and scrolls children there on
 * taps. If needCenterForce is set, it also snaps the nearest child there when scrolling stops. A
 * tap on the centered child goes to OnCenterItemClickListener. With looping on, the first layout
 * with items jumps to the middle position. Scroll events are forwarded to a single custom
 * OnScrollListener.
 */
package com.example.sodasoccer.ui.widget.CircleRecycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向循环列表：条目按离中心的距离缩放，停下时把最近的条目滚到中心，点击中心条目回调监听
 */
public class CircleRecyclerView extends RecyclerView {

    private ScaleXViewMode mViewMode;
    private boolean mNeedCenterForce;
    private boolean mNeedLoop;
    /**
     * Cleared only when the jump to the middle happens, so with looping off it stays true and
     * nothing else uses it.
     */
    private boolean mFirstLayout = true;
    private OnCenterItemClickListener mCenterItemClickListener;
    private OnScrollListener mOnScrollListener;

    public CircleRecyclerView(Context context) {
        this(context, null);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Attaching a child replaces any click listener the adapter set on the item root.
                // Detaching removes it again.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, tapping a child left of center only scrolls it to the
                        // center. Only a tap on the child already nearest the center reaches the
                        // listener.
                        if (v == findCenterView()) {
                            if (mCenterItemClickListener != null) {
                                mCenterItemClickListener.onCenterItemClick(v);
                            }
                        } else {
                            smoothScrollToCenter(v);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public void setViewMode(ScaleXViewMode viewMode) {
        mViewMode = viewMode;
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        mNeedCenterForce = needCenterForce;
    }

    public void setNeedLoop(boolean needLoop) {
        mNeedLoop = needLoop;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        mCenterItemClickListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mFirstLayout && mNeedLoop && getAdapter() != null && getAdapter().getItemCount() > 0) {
            mFirstLayout = false;
            // For example, a count of 1000 starts at position 500, leaving items to scroll toward
            // on both sides.
            scrollToPosition(getAdapter().getItemCount() / 2);
        }
        applyViewMode();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyViewMode();
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrolled(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A snap ends in IDLE again, but the dx != 0 guard in smoothScrollToCenter keeps it from
        // restarting once the child is centered.
        if (state == SCROLL_STATE_IDLE && mNeedCenterForce) {
            View center = findCenterView();
            if (center != null) {
                smoothScrollToCenter(center);
            }
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(state);
        }
    }

    private void applyViewMode() {
        if (mViewMode == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            mViewMode.applyToView(getChildAt(i), this);
        }
    }

    /**
     * 中心离列表中心最近的子条目
     */
    private View findCenterView() {
        View nearest = null;
        int min = Integer.MAX_VALUE;
        // setScaleX does not change getLeft or getRight, so scaling never shifts which child
        // counts as nearest.
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int d = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            // The strict < keeps the lower index on ties. With no children the result is null.
            if (d < min) {
                min = d;
                nearest = child;
            }
        }
        return nearest;
    }

    private void smoothScrollToCenter(View v) {
        // For example, with width 1000 and a child spanning 600 to 800: dx = 700 − 500 = 200. A
        // positive dx moves the content left, bringing the child's center to 500.
        int dx = (v.getLeft() + v.getRight()) / 2 - getWidth() / 2;
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
    }

    public interface OnCenterItemClickListener {
        void onCenterItemClick(View v);
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrolled(int dx, int dy);

        void onScrollStateChanged(int newState);
    }
}
