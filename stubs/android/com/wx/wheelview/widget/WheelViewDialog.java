/*
 * Stand-in for the WheelView library's WheelViewDialog (com.wx.wheelview, not served): the members the app calls,
 * on android.widget.NumberPicker in an AlertDialog. "确定" reports the picked position and item to the listener.
 */
package com.wx.wheelview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelViewDialog<T> {

    public interface OnDialogItemClickListener<T> {
        void onItemClick(int position, T s);
    }

    private final Context context;
    private final NumberPicker picker;
    private String title;
    private List<T> items = new ArrayList<T>();
    private OnDialogItemClickListener<T> listener;

    public WheelViewDialog(Context context) {
        this.context = context;
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<T> items) {
        this.items = items;
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        picker.setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public void setLoop(boolean loop) {
        picker.setWrapSelectorWheel(loop);
    }

    public void setSelection(int position) {
        picker.setValue(position);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && !items.isEmpty()) {
                            listener.onItemClick(picker.getValue(), items.get(picker.getValue()));
                        }
                    }
                })
                .show();
    }
}
