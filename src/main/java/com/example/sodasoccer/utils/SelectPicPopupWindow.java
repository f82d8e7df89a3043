package com.example.sodasoccer.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.sodasoccer.R;

/**
 * 底部分享弹窗，点击分享平台后交给调用者的监听
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, final View.OnClickListener itemsOnClick) {
        super(context.getLayoutInflater().inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (v.getId() != R.id.share_cancel) {
                    itemsOnClick.onClick(v);
                }
            }
        };
        int[] ids = {R.id.share_weixin, R.id.share_pengyouquan, R.id.share_weibo, R.id.share_qq, R.id.share_qqzone, R.id.share_cancel};
        for (int id : ids) {
            getContentView().findViewById(id).setOnClickListener(onClick);
        }
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
