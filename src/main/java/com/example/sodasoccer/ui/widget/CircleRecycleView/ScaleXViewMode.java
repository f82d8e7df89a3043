/*
 * Shrinks a child equally in both axes by its horizontal distance from the parent's center.
 */
package com.example.sodasoccer.ui.widget.CircleRecycleView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表的条目按离中心的距离缩小：中心为原大小，离开一个列表宽度时缩到 MIN_SCALE
 */
public class ScaleXViewMode {

    private static final float MIN_SCALE = 0.5f;

    public void applyToView(View v, RecyclerView parent) {
        float center = parent.getWidth() / 2f;
        float childCenter = (v.getLeft() + v.getRight()) / 2f;
        // For example, with width 1000 and the child center at 750: ratio = 250/1000*2 = 0.5 and
        // scale = 0.75. At 500 or more away the scale floors at 0.5. A width of 0 gives full size.
        float ratio = parent.getWidth() == 0 ? 0 : Math.min(1f, Math.abs(center - childCenter) / parent.getWidth() * 2);
        float scale = 1f - (1f - MIN_SCALE) * ratio;
        v.setScaleX(scale);
        v.setScaleY(scale);
    }
}
