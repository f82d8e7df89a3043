/*
 * A wheel adapter over a DistrictModel list: the item count is the list size and item i shows its
 * NAME. The list is kept by reference, so later changes to it reach the wheel.
 */
package com.example.sodasoccer.ui.widget.AddressPicker;

import android.content.Context;

import com.example.sodasoccer.ui.widget.WheelView;

import java.util.List;

/**
 * 地址滚轮的数据源，显示名称
 */
public class AreaAdapter extends WheelView.WheelAdapter {
    private final List<DistrictModel> list;

    public AreaAdapter(Context context, List<DistrictModel> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return list.get(index).NAME;
    }
}
