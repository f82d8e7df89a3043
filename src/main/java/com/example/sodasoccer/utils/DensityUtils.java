/*
 * Converts dp to pixels, rounded to the nearest pixel: 11 dp at density 1.5 gives 16.5 + 0.5, so
 * 17 px.
 */
package com.example.sodasoccer.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtils {

    public static int dip2px(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
