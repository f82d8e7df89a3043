/*
 * A FrameLayout subclass that adds no behaviour of its own; its one- and two-argument constructors
 * chain down to the three-argument one, filling in a null attribute set and a default style of 0.
 */
package com.example.sodasoccer.ui.widget.PinglunLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ClickDelete extends FrameLayout {
    public ClickDelete(Context context) {
        this(context, null);
    }

    public ClickDelete(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
