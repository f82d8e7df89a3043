/*
 * Callbacks WheelView fires when a finger touches down on it, and again when that touch lifts or
 * is cancelled.
 */
package com.example.sodasoccer.ui.widget.Datepicker;

import com.example.sodasoccer.ui.widget.WheelView;

/**
 * 滚轮拖动开始与结束的监听
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
