/*
 * Holds only a callback type that reports a selected page position.
 */
package com.example.sodasoccer.adapter;

/**
 * 球队页的选择回调
 */
public class TeamAdapter {

    public interface OnPageSelectListener {
        void select(int position);
    }
}
