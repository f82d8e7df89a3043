/*
 * Renders a league standings table. Each RanklistBean becomes an item_score row showing rank,
 * team, matches played, wins, draws, losses, goals for and against, and points. The rank cell is
 * styled by the promotion code, an arrow is chosen by the change code, and Picasso loads the team
 * logo. The competition id, type and name, given at construction or later through receiveData, are
 * not displayed; a tapped row passes them to TeamActivity along with that team.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ScoreResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.TeamActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ScoreAdapter extends BaseAdapter {

    /**
     * Current standings. receiveData replaces this list whole and does not notify the view itself,
     * so new rows appear on the next refresh.
     */
    List<ScoreResponse.RanklistBean> data;
    Context context;

    private String compid;
    private String competitionType;
    private String compName;

    public ScoreAdapter(Activity context, List<ScoreResponse.RanklistBean> data,  String compid, String competitionType, String compName){
        this.data = data;
        this.context = context;
        this.compid = compid;
        this.competitionType = competitionType;
        this.compName = compName;
    }

    /**
     * Swaps in a new list and new competition values together. Click listeners read these fields
     * only when tapped, so listeners already attached also use the new values.
     */
    public void receiveData(List<ScoreResponse.RanklistBean> data1,  String compid, String competitionType, String compName){
        data = data1;
        this.compid = compid;
        this.competitionType = competitionType;
        this.compName = compName;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ScoreResponse.RanklistBean dataBean = data.get(position);

        ViewHolder hodler;
        if (convertView == null) {
            hodler = new ViewHolder();
            // Rows are inflated with the application context, not the activity passed in.
            convertView = View.inflate(App.application, R.layout.item_score, null);

            hodler.item_score_number = (TextView) convertView.findViewById(R.id.item_score_number);
            hodler.item_team_name = (TextView) convertView.findViewById(R.id.item_team_name);
            hodler.tv_all_match = (TextView) convertView.findViewById(R.id.tv_all_match);
            hodler.tv_win = (TextView) convertView.findViewById(R.id.tv_win);
            hodler.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
            hodler.tv_lose = (TextView) convertView.findViewById(R.id.tv_lose);
            hodler.tv_in = (TextView) convertView.findViewById(R.id.tv_in);
            hodler.tv_out = (TextView) convertView.findViewById(R.id.tv_out);
            hodler.tv_all_score = (TextView) convertView.findViewById(R.id.tv_all_score);
            hodler.item_iv_team_logo = (ImageView) convertView.findViewById(R.id.item_iv_team_logo);
            hodler.item_sore_iv_compare = (ImageView) convertView.findViewById(R.id.item_sore_iv_compare);
            convertView.setTag(hodler);
        }else{
            hodler = (ViewHolder) convertView.getTag();
        }

        //积分高亮
        if (dataBean.getPromotion().equals("1")){
            hodler.item_score_number.setBackgroundResource(R.drawable.lv);
            hodler.item_score_number.setTextColor(Color.WHITE);
        }else if (dataBean.getPromotion().equals("2")){
            hodler.item_score_number.setBackgroundResource(R.drawable.lan);
            hodler.item_score_number.setTextColor(Color.WHITE);
        }else if (dataBean.getPromotion().equals("3")){
            hodler.item_score_number.setBackgroundResource(R.drawable.cheng);
            hodler.item_score_number.setTextColor(Color.WHITE);
        }else if (dataBean.getPromotion().equals("4")){
            hodler.item_score_number.setBackgroundColor(Color.TRANSPARENT);
            hodler.item_score_number.setTextColor(0xff999999);
        }else if (dataBean.getPromotion().equals("5")){
            hodler.item_score_number.setBackgroundResource(R.drawable.orange);
            hodler.item_score_number.setTextColor(Color.WHITE);
        }

        //排名箭头
        if (dataBean.getChange().equals("0")) {
            hodler.item_sore_iv_compare.setImageResource(R.drawable.ping);
        }else if (dataBean.getChange().equals("1")){
            hodler.item_sore_iv_compare.setImageResource(R.drawable.drop);
        }else if (dataBean.getChange().equals("3")) {
            hodler.item_sore_iv_compare.setImageResource(R.drawable.rise);
        }

        hodler.item_score_number.setText(dataBean.getRank());
        hodler.item_team_name.setText(dataBean.getTeamName());
        hodler.tv_all_match.setText(dataBean.getMatchs());
        hodler.tv_win.setText(dataBean.getWin());

        hodler.tv_ping.setText(dataBean.getDraw());

        hodler.tv_lose.setText(dataBean.getLose());
        hodler.tv_in.setText(dataBean.getGoal());
        hodler.tv_out.setText(dataBean.getConcede());
        hodler.tv_all_score.setText(dataBean.getScore());

        // The logo field only decides whether a logo is shown; the image itself comes from a path
        // built from the team id, e.g. team 50 loads .../teamLogo/50.png. Without a logo, the
        // pending Picasso request for this view is cancelled and the image cleared, so a recycled
        // row neither keeps nor later receives another team's logo.
        String url = dataBean.getTeamLogo();
        if (url != null && !url.equals("")) {
            Picasso.with(context).load("http://assets.example/app/teamLogo/" + dataBean.getTeamId() + ".png").into(hodler.item_iv_team_logo);
        } else {
            Picasso.with(context).cancelRequest(hodler.item_iv_team_logo);
            hodler.item_iv_team_logo.setImageDrawable(null);
        }

        //每条条目的点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreResponse.RanklistBean dataBean = data.get(position);
                Intent intent = new Intent(App.application, TeamActivity.class);
                intent.putExtra("teamid", dataBean.getTeamId());
                intent.putExtra("teamname", dataBean.getTeamName());
                intent.putExtra("compid", compid);
                intent.putExtra("competitionType", competitionType);
                intent.putExtra("compName", compName);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {

        TextView item_score_number;
        TextView item_team_name;
        TextView tv_all_match;
        TextView tv_win;
        TextView tv_ping;
        TextView tv_lose;
        TextView tv_in;
        TextView tv_out;
        TextView tv_all_score;

        ImageView item_iv_team_logo;
        ImageView item_sore_iv_compare;
    }

}
