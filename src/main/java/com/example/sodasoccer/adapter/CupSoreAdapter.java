/*
 * Shows a standings list that mixes group header rows and team rows in one ListView. The
 * constructor takes a flat list in which each String item is a group name and every other item is
 * read as a ScoreResponse.RanklistBean. getItemViewType sorts the items with instanceof, and
 * getView inflates and tags one holder class per view type, reusing convertView when the list
 * hands one back. Team rows style the rank badge, pick a rank-change icon and load the team logo
 * with Picasso.
 */
package com.example.sodasoccer.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ScoreResponse;
import com.example.sodasoccer.global.App;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CupSoreAdapter extends BaseAdapter {
    /**
     * View type ids must lie in 0 to getViewTypeCount() minus 1, so 0 and 1 fit the count of 2
     * returned below.
     */
    public final int GROUP = 0;
    public final int TEAM = 1;
    private ArrayList<Object> allData;

    public CupSoreAdapter(ArrayList<Object> allData) {
        this.allData = allData;
    }

    @Override
    public int getViewTypeCount() {
        // The two layouts are recycled separately: ListView only passes back a convertView of the
        // same type, which keeps the getTag() casts in getView valid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = allData.get(position);
        // Any String counts as a group header, and everything else is treated as a team row.
        if (item instanceof String) {
            return GROUP;
        } else {
            return TEAM;
        }
    }

    @Override
    public int getCount() {
        return allData.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = allData.get(position);
        // The view type decides both which layout is inflated and which holder class the tag is
        // cast to.
        int itemViewType = getItemViewType(position);
        if (itemViewType == GROUP) {
            GroupViewHolder groupViewHolder;
            if (convertView == null) {
                groupViewHolder = new GroupViewHolder();
                convertView = View.inflate(App.application, R.layout.item_cupscore_head, null);
                groupViewHolder.tv = (TextView) convertView.findViewById(R.id.cupscore_tv);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            // A group name such as "A" becomes the header "A组积分榜".
            groupViewHolder.tv.setText((String) item + "组积分榜");
        } else {
            TeamViewHolder teamViewHolder;
            // This cast throws ClassCastException for any non-String item that is not a
            // RanklistBean.
            ScoreResponse.RanklistBean dataBean = (ScoreResponse.RanklistBean) item;
            if (convertView == null) {
                teamViewHolder = new TeamViewHolder();
                convertView = View.inflate(App.application, R.layout.item_score, null);
                teamViewHolder.item_score_number = (TextView) convertView.findViewById(R.id.item_score_number);
                teamViewHolder.item_team_name = (TextView) convertView.findViewById(R.id.item_team_name);
                teamViewHolder.tv_all_match = (TextView) convertView.findViewById(R.id.tv_all_match);
                teamViewHolder.tv_win = (TextView) convertView.findViewById(R.id.tv_win);
                teamViewHolder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                teamViewHolder.tv_lose = (TextView) convertView.findViewById(R.id.tv_lose);
                teamViewHolder.tv_in = (TextView) convertView.findViewById(R.id.tv_in);
                teamViewHolder.tv_out = (TextView) convertView.findViewById(R.id.tv_out);
                teamViewHolder.tv_all_score = (TextView) convertView.findViewById(R.id.tv_all_score);
                teamViewHolder.item_iv_team_logo = (ImageView) convertView.findViewById(R.id.item_iv_team_logo);
                teamViewHolder.item_sore_iv_compare = (ImageView) convertView.findViewById(R.id.item_sore_iv_compare);
                convertView.setTag(teamViewHolder);
            } else {
                teamViewHolder = (TeamViewHolder) convertView.getTag();
            }
            //排名
            if (dataBean.getRank().equals("1")) {
                teamViewHolder.item_score_number.setBackgroundResource(R.drawable.lv);
                teamViewHolder.item_score_number.setTextColor(Color.WHITE);
            } else if (dataBean.getRank().equals("2")) {
                teamViewHolder.item_score_number.setBackgroundResource(R.drawable.lv);
                teamViewHolder.item_score_number.setTextColor(Color.WHITE);
            } else if (dataBean.getRank().equals("3")) {
                teamViewHolder.item_score_number.setBackgroundColor(Color.TRANSPARENT);
                teamViewHolder.item_score_number.setTextColor(0xff999999);
            } else if (dataBean.getRank().equals("4")) {
                teamViewHolder.item_score_number.setBackgroundColor(Color.TRANSPARENT);
                teamViewHolder.item_score_number.setTextColor(0xff999999);
            } else if (dataBean.getRank().equals("5")) {
                teamViewHolder.item_score_number.setBackgroundColor(Color.TRANSPARENT);
                teamViewHolder.item_score_number.setTextColor(0xff999999);
            } else if (dataBean.getRank().equals("6")) {
                teamViewHolder.item_score_number.setBackgroundColor(Color.TRANSPARENT);
                teamViewHolder.item_score_number.setTextColor(0xff999999);
            }
            //排名升降
            if (dataBean.getChange().equals("0")) {
                teamViewHolder.item_sore_iv_compare.setImageResource(R.drawable.ping);
            } else if (dataBean.getChange().equals("1")) {
                teamViewHolder.item_sore_iv_compare.setImageResource(R.drawable.drop);
            } else if (dataBean.getChange().equals("3")) {
                teamViewHolder.item_sore_iv_compare.setImageResource(R.drawable.rise);
            }
            teamViewHolder.item_score_number.setText(dataBean.getRank());
            teamViewHolder.item_team_name.setText(dataBean.getTeamName());
            teamViewHolder.tv_all_match.setText(dataBean.getMatchs());
            teamViewHolder.tv_win.setText(dataBean.getWin());
            teamViewHolder.tv_ping.setText(dataBean.getDraw());
            teamViewHolder.tv_lose.setText(dataBean.getLose());
            teamViewHolder.tv_in.setText(dataBean.getGoal());
            teamViewHolder.tv_out.setText(dataBean.getConcede());
            teamViewHolder.tv_all_score.setText(dataBean.getScore());
            String teamId = dataBean.getTeamId();
            // The logo is requested only for a non-null, non-empty team id. The address is a fixed
            // prefix plus the id and ".png", and Picasso loads it into the logo view
            // asynchronously.
            if (teamId != null && !teamId.equals("")) {
                Picasso.with(App.application).load("http://images.example/app/teamLogo/" + teamId + ".png").into(teamViewHolder.item_iv_team_logo);
            }
        }
        return convertView;
    }

}
