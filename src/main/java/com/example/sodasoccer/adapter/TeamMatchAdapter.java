/*
 * Binds a list of team fixtures to ListView rows, one row per fixture. getView reuses a recycled
 * row through a ViewHolder stored in the view tag. It then fills in the team names, a date, time
 * or score line and a competition label chosen by the fixture's period id. Finally it loads both
 * team logos with Picasso.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TeamMatchResponse;
import com.example.sodasoccer.ui.activity.TeamMatchActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TeamMatchAdapter extends BaseAdapter {

    /**
     * Context used both to inflate rows and to scope Picasso requests.
     */
    private Context context;
    /**
     * Backing list, kept by reference rather than copied; getCount, getItem and getView all read
     * it directly.
     */
    private List<TeamMatchResponse.FixtureteamListBean> data;

    public TeamMatchAdapter(TeamMatchActivity teamMatchActivity, List<TeamMatchResponse.FixtureteamListBean> fl) {
        data=fl;
        this.context=teamMatchActivity;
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
        // Ids are just positions, so an id follows the slot, not the fixture, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamMatchResponse.FixtureteamListBean dataBean=data.get(position);
        ViewHolder holder = null;
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        // Only a freshly inflated row looks up its child views; a recycled row gets the same
        // holder back from its tag, which avoids repeated findViewById calls while scrolling.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.match_item_layout2,null);
            holder.tv_name_home = (TextView) convertView.findViewById(R.id.tv_name_home);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_name_away = (TextView) convertView.findViewById(R.id.tv_name_away);
            holder.iv_team_home = (ImageView) convertView.findViewById(R.id.iv_team_home);
            holder.iv_team_away = (ImageView) convertView.findViewById(R.id.iv_team_away);
            holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
            holder.iv_shoucang = (ImageView) convertView.findViewById(R.id.iv_shoucang);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tv_name_home.setText(dataBean.getHomeName());
        // iv_shoucang is hidden for every row this adapter binds.
        holder.iv_shoucang.setVisibility(View.GONE);

        // Period id "8" shows the date, the score as "home - away" (e.g. 2 and 1 give "2 - 1") and
        // a label made of the competition name plus the round number.
        if (dataBean.getPeriodId().equals("8")){
            holder.tv_number.setText(dataBean.getDate());
            holder.tv_time.setText(dataBean.getHomeScore()+" - "+dataBean.getAwayScore());
            holder.tv_type.setText(dataBean.getCompName()+"第"+dataBean.getRound()+"轮");
        }else if (dataBean.getPeriodId().equals("1")){
            holder.tv_number.setText(dataBean.getDate());
            holder.tv_time.setText(dataBean.getTime());
            holder.tv_type.setText(dataBean.getCompName()+"第"+dataBean.getRound()+"轮");
        }else {
            holder.tv_time.setText(dataBean.getHomeScore()+" - "+dataBean.getAwayScore());
            holder.tv_type.setText("滚球直播");
        }
        holder.tv_name_away.setText(dataBean.getAwayName());
        String homeId = dataBean.getHomeId();
        String awayId = dataBean.getAwayId();
        String Homepath=dataBean.getHomeLogo();
        // The logo field is checked only for being non-empty; the image URL is built from the team
        // id, e.g. home id 25 loads .../teamLogo/25.png.
        if (Homepath!=null&&!Homepath.equals("")){
            Picasso.with(context).load("http://logos.example/app/teamLogo/"+homeId+".png").into(holder.iv_team_home);
        }else {
            // Cancels any load still pending on this recycled ImageView so an earlier row's logo
            // cannot land here, then clears the image.
            Picasso.with(context).cancelRequest(holder.iv_team_home);
            holder.iv_team_home.setImageDrawable(null);
        }
        String Awaypath=dataBean.getAwayLogo();
        if (Awaypath!=null&&!Awaypath.equals("")){
            Picasso.with(context).load("http://logos.example/app/teamLogo/"+awayId+".png").into(holder.iv_team_away);
        }else {
            Picasso.with(context).cancelRequest(holder.iv_team_away);
            holder.iv_team_away.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Holds a row's child views; tv_minute is looked up but never written in this adapter.
     */
    class ViewHolder{
        TextView tv_name_home,tv_number,tv_time,tv_type,tv_name_away,tv_minute;
        ImageView iv_team_home,iv_team_away,iv_shoucang;
    }
}
