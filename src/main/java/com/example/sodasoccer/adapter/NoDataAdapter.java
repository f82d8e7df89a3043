/*
 * Fills an otherwise empty list view with one centred text row that cannot be clicked, so the list
 * shows a message instead of nothing.
 */
package com.example.sodasoccer.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sodasoccer.utils.DensityUtils;

/**
 * 没有数据时显示一行"暂无数据"
 */
public class NoDataAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling the only row keeps the placeholder from being clicked or highlighted.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh TextView is built on each call, which subclasses rely
        // on when they cast the result.
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(100, parent.getContext())));
        tv.setGravity(Gravity.CENTER);
        tv.setText("暂无数据");
        return tv;
    }
}
