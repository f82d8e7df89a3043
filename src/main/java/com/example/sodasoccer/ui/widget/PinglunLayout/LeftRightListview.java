/*
 * Turns a mostly horizontal swipe over a ListView into a page-change callback and leaves vertical
 * scrolling to the list. dispatchTouchEvent records the down point and updates the running offsets
 * dx and dy on each move. On release it asks the registered TouchScreen for the previous or next
 * screen. setTouchScreenListener must be called before any horizontal swipe ends, because the
 * listener is called directly at that point.
 */
package com.example.sodasoccer.ui.widget.PinglunLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LeftRightListview extends ListView {

    /**
     * The down point and the latest offset from it. dx and dy carry over between gestures and are
     * reset to 0 only after a swipe is handled.
     */
    private int startX, startY, dx, dy;
    private TouchScreen touchScreenListener;
    public LeftRightListview(Context context) {
            this(context, null);
    }

    public LeftRightListview(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
    }

    public LeftRightListview(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 接触点的坐标
            startX = (int) ev.getX();
            startY = (int) ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            // Horizontal travel must beat vertical travel by more than 10 pixels. With dx=-50 and
            // dy=30, 50-10=40 is greater than 30, so it counts as a swipe. With dx=35 and dy=30,
            // 25 is not greater than 30, so the event goes on to the list.
            if (Math.abs(dx) - 10> Math.abs(dy)) {
                // A rightward drag (positive dx) means previous; a leftward drag means next.
                if (dx > 0) {
                    touchScreenListener.showPre();
                } else {
                    touchScreenListener.showNext();
                }
                dy = dx = 0;
                // Returning false skips super, so the ListView never receives this UP and the
                // swipe cannot also fire an item click.
                return false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // 移动的坐标
            int moveX = (int) ev.getX();
            int moveY = (int) ev.getY();
            // 左右滑动距离
            dx = moveX - startX;
            // 上下滑动距离
            dy = moveY - startY;
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchScreenListener(TouchScreen l) {
        touchScreenListener = l;
    }

    /**
     * Callback for a completed horizontal swipe; it is invoked from inside touch dispatch on the
     * UI thread.
     */
    public interface TouchScreen {
        /** 显示上一界面 */
        void showPre();

        /** 显示下一界面 */
        void showNext();
    }
}
