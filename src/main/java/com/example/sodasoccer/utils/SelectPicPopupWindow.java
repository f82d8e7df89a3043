/*
 * Inflates the share layout into a full-width focusable popup. All six buttons go through one
 * handler, which first dismisses the popup and then passes each button except cancel to the
 * caller's listener, identified by the clicked view's id.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.sodasoccer.R;

/**
 * 底部分享弹窗，点击分享平台后交给调用者的监听
 */
public class SelectPicPopupWindow {
    private final PopupWindow popupWindow;

    public SelectPicPopupWindow(Activity context, final View.OnClickListener itemsOnClick) {
        View view = context.getLayoutInflater().inflate(R.layout.pop_share, null);
        // Focusable true lets the popup take key input, such as the back key.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (v.getId() != R.id.share_cancel) {
                    itemsOnClick.onClick(v);
                }
            }
        };
        int[] ids = {R.id.share_weixin, R.id.share_pengyouquan, R.id.share_weibo, R.id.share_qq, R.id.share_qqzone, R.id.share_cancel};
        for (int id : ids) {
            // Each id must exist in the layout; if one is missing, findViewById returns null and
            // the constructor throws.
            view.findViewById(id).setOnClickListener(onClick);
        }
        // A transparent background together with outside-touchable lets a tap outside close the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
