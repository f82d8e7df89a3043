/*
 * Shows a comment in a list of praise entries: the avatar, user name, time and text, plus a
 * selection icon and an extra area used in edit mode. initHolderView inflates the row and looks up
 * each view by id without ButterKnife. bindData then sets those views from a DataBean, so
 * initHolderView must run first.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PraiseRsponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.CircleTransformation;
import com.squareup.picasso.Picasso;

public class PraiseHolder extends BaseHolder<PraiseRsponse.DataBean> {
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
    private int position;
    private View view;
    private ImageView item_priseme_iv_choose;
    private LinearLayout item_priseme_ll_after;

    public PraiseHolder(int position) {
        this.position = position;
    }

    @Override
    public View initHolderView() {
        view = View.inflate(App.application, R.layout.item_priseme, null);
        iv_head = (ImageView) view.findViewById(R.id.item_prise_iv_head);
        tv_name = (TextView) view.findViewById(R.id.item_prise_tv_name);
        tv_time = (TextView) view.findViewById(R.id.item_prise_tv_time);
        tv_content = (TextView) view.findViewById(R.id.item_prise_tv_content);
        item_priseme_iv_choose = (ImageView) view.findViewById(R.id.item_priseme_iv_choose);
        item_priseme_ll_after = (LinearLayout) view.findViewById(R.id.item_priseme_ll_after);
        return view;
    }

    @Override
    public void bindData(PraiseRsponse.DataBean data) {
        String headUrl = data.getCommentHeadUrl();
        // Missing, empty or gif avatar URLs show the placeholder. Other URLs load with a new
        // circle transformation on each bind.
        if (headUrl == null || headUrl.equals("") || headUrl.endsWith("gif")) {
            iv_head.setImageResource(R.drawable.zhanweitu);
        } else {
            Picasso.with(App.application).load(data.getCommentHeadUrl()).transform(new CircleTransformation()).into(iv_head);
        }
        tv_name.setText(data.getCommentUserName());
        tv_time.setText(data.getCommentTime());
        tv_content.setText(data.getCommentContent());
        // The extra area is shown only while the bean's edit flag is set. Otherwise it is GONE, so
        // it takes no space in normal mode.
        if (data.isEdit()) {
            item_priseme_ll_after.setVisibility(View.VISIBLE);
        } else {
            item_priseme_ll_after.setVisibility(View.GONE);
        }
        // The icon follows the bean's choose flag, switching between the selected and unselected
        // drawables.
        if (data.isChoose()) {
            item_priseme_iv_choose.setImageResource(R.drawable.left_xuanzhong);
        } else {
            item_priseme_iv_choose.setImageResource(R.drawable.left_xuanze);
        }
    }


}
