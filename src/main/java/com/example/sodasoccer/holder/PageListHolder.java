/*
 * Shows one team, with its name and logo, in a list row. initHolderView inflates the row and binds
 * the two views, and bindData fills them from a TeamlistBean.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PagerListResponse;
import com.example.sodasoccer.global.App;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PageListHolder extends BaseHolder<PagerListResponse.TeamlistBean> {

    private List<PagerListResponse.TeamlistBean> list;
    @Bind(R.id.iv_team_jifen)
    ImageView ivTeamJifen;
    @Bind(R.id.tv_item_jifen)
    TextView tvItemJifen;

    public PageListHolder(List<PagerListResponse.TeamlistBean> list) {
        this.list=list;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_list_team, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(PagerListResponse.TeamlistBean data) {
        tvItemJifen.setText(data.getTeamName());
        // The logo address is a fixed base plus the team id and ".png", so team id 12 loads
        // 12.png. Picasso fetches it asynchronously into the icon.
        String logoUrl = "http://assets.example/app/teamLogo/"+data.getTeamId()
                +".png";

            Picasso.with(App.application).load(logoUrl).into(ivTeamJifen);

    }



}
