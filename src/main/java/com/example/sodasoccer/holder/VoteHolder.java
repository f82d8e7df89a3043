/*
 * Shows one of the user's votes: its title, its start time and a row per option with that option's
 * count, plus an edit-mode area and a selection icon. initHolderView inflates the outer card and
 * finds its fixed views by id. bindData rebuilds the option rows on every call. For each option it
 * inflates a small row, binds the four ButterKnife fields to that row, fills them and adds the row
 * to the container. After binding, those fields point at the last option's row.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.VoteResponse;
import com.example.sodasoccer.global.App;

import java.util.List;

public class VoteHolder extends BaseHolder<VoteResponse.DataBean.MyVoteBean> {
    /**
     * These four fields hold only the option row being filled at the moment.
     */
    @Bind(R.id.left_vote_tv_soption)
    TextView leftVoteTvSoption;
    @Bind(R.id.left_vote_pb)
    ProgressBar leftVotePb;
    @Bind(R.id.left_vote_tv_remark)
    TextView leftVoteTvRemark;
    @Bind(R.id.left_vote_tv_optionnum)
    TextView leftVoteTvOptionnum;
    public int position;
    private TextView leftVoteTvTitle;
    private TextView leftVoteTvTime;
    private LinearLayout leftVoteLlContainer;
    private ImageView item_vote_iv_choose;
    private LinearLayout item_vote_ll_after;


    public VoteHolder(int position) {
        this.position = position;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_left_vote, null);
        leftVoteTvTitle = (TextView) view.findViewById(R.id.left_vote_tv_title);
        leftVoteTvTime = (TextView) view.findViewById(R.id.left_vote_tv_time);
        leftVoteLlContainer = (LinearLayout) view.findViewById(R.id.left_vote_ll_container);
        item_vote_ll_after = (LinearLayout) view.findViewById(R.id.item_vote_ll_after);
        item_vote_iv_choose = (ImageView) view.findViewById(R.id.item_vote_iv_choose);
        return view;
    }

    @Override
    public void bindData(VoteResponse.DataBean.MyVoteBean data) {
        leftVoteTvTitle.setText(data.getTitle());
        leftVoteTvTime.setText(data.getStarttime());
        List<VoteResponse.DataBean.MyVoteBean.OptionsBean> options = data.getOptions();
        // Clearing the container first keeps a reused card from piling up rows from earlier binds.
        // With three options, the container ends with exactly three rows.
        leftVoteLlContainer.removeAllViews();
        for (int i = 0; i < data.getOptions().size(); i++) {
            View v = View.inflate(App.application, R.layout.item_left_vote_ll, null);
            ButterKnife.bind(this, v);
            // Options whose remark2 equals "1" get a suffix marking them as chosen. Any other
            // value leaves the label unchanged.
            String s = options.get(i).getRemark2().equals("1") ? " (已选)" : "";
            leftVoteTvSoption.setText(options.get(i).getSoption() + s);
            // The bar takes the raw vote count, so how full it looks depends on the bar's maximum
            // in the layout.
            leftVotePb.setProgress(options.get(i).getOptionnum());
            leftVoteTvRemark.setText(options.get(i).getRemark1());
            leftVoteTvOptionnum.setText(options.get(i).getOptionnum() + "票");
            leftVoteLlContainer.addView(v);
        }
        // Like the selection icon below, this area's visibility follows a flag on the bean, here
        // the edit flag.
        if (data.isEdit()) {
            item_vote_ll_after.setVisibility(View.VISIBLE);
        } else {
            item_vote_ll_after.setVisibility(View.GONE);
        }
        if (data.isChoose()) {
            item_vote_iv_choose.setImageResource(R.drawable.left_xuanzhong);
        } else {
            item_vote_iv_choose.setImageResource(R.drawable.left_xuanze);
        }
    }

}
