/*
 * A wheel adapter listing the integers minValue to maxValue inclusive. Each is formatted when a
 * format is given and followed by a label, which is empty by default.
 */
package com.example.sodasoccer.ui.widget.Datepicker;

import android.content.Context;

import com.example.sodasoccer.ui.widget.WheelView;

/**
 * min 到 max 的数字滚轮，可带格式与单位
 */
public class NumericWheelAdapter extends WheelView.WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        // The count includes both ends, e.g. 1 to 12 gives 12 items. If maxValue is below
        // minValue, the count is zero or negative.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        int value = minValue + index;
        // With min 1, format "%02d" and label " min", index 0 gives "01 min". With no format it
        // gives "1 min".
        return (format == null ? Integer.toString(value) : String.format(format, value)) + label;
    }
}
