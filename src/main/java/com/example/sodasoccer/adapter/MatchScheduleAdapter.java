/*
 * Fills a list with one competition's fixtures, reusing row views through a ViewHolder stored as
 * the view's tag. getView formats the date, time and score slot by period id, loads both team
 * logos with Picasso, and sets a click listener that opens MatchActivity for that fixture. compid
 * comes from the constructor and goes with every opened match.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.FixtureListBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MatchScheduleAdapter extends BaseAdapter {
    Context context;

    List<FixtureListBean> data;
    private String compid;

    /**
     * Keeps a reference to the given list; compid is added to every intent started from a row.
     */
    public MatchScheduleAdapter(Activity activity, List<FixtureListBean> list, String compid) {
        context = activity;
        data = list;
        this.compid = compid;
    }


    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, or this throws.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        final FixtureListBean dataBean = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated with the application context from App.application rather than the
            // activity passed in.
            convertView = View.inflate(App.application, R.layout.item_match_treasury, null);
            holder.tv_name_home_treasury = (TextView) convertView.findViewById(R.id.tv_name_home_treasury);
            holder.tv_time_treasury = (TextView) convertView.findViewById(R.id.tv_time_treasury);
            holder.tv_score_treasury = (TextView) convertView.findViewById(R.id.tv_score_treasury);
            holder.tv_name_away_treasury = (TextView) convertView.findViewById(R.id.tv_name_away_treasury);
            holder.iv_team_home_treasury = (ImageView) convertView.findViewById(R.id.iv_team_home_treasury);
            holder.iv_team_away_treasury = (ImageView) convertView.findViewById(R.id.iv_team_away_treasury);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name_home_treasury.setText(dataBean.getHomeName());
        holder.tv_name_away_treasury.setText(dataBean.getAwayName());

        // getPeriodId() must be non-null. Each branch takes characters 5 to 10 of getDate(), so
        // for a yyyy-MM-dd value it keeps MM-dd; a date shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        if (dataBean.getPeriodId().equals("8")){
            String date = dataBean.getDate().substring(5, 10);
            holder.tv_time_treasury.setText(date +"  "+  dataBean.getTime());
            holder.tv_score_treasury.setText(dataBean.getHomeScore() + " - " + dataBean.getAwayScore());
            holder.tv_score_treasury.setTextColor(Color.parseColor("#555555"));
            // Each branch sets text size and colour itself, because a recycled row would otherwise
            // keep the previous fixture's styling.
            holder.tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else {
            // Shows the interrupted label in grey in the score slot instead of a score.
            if (dataBean.getPeriodId().equals("10")){
                String date = dataBean.getDate().substring(5, 10);
                holder.tv_time_treasury.setText(date +"  "+  dataBean.getTime());
                holder.tv_score_treasury.setText("比赛中断");
                holder.tv_score_treasury.setTextColor(Color.GRAY);
                holder.tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }else {
                // Shows the postponed label in grey in the score slot instead of a score.
                if (dataBean.getPeriodId().equals("9")){
                    String date = dataBean.getDate().substring(5, 10);
                    holder.tv_time_treasury.setText(date +"  "+  dataBean.getTime());
                    holder.tv_score_treasury.setText("比赛延期");
                    holder.tv_score_treasury.setTextColor(Color.GRAY);
                    holder.tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                }else {
                    // Any other period id logs its value and shows only MM-dd on the time line,
                    // with the kickoff time in the score slot.
                    Log.e("TAG","---------------"+ dataBean.getPeriodId());
                    String date = dataBean.getDate().substring(5, 10);
                    holder.tv_time_treasury.setText(date);
                    holder.tv_score_treasury.setText(dataBean.getTime());
                    holder.tv_score_treasury.setTextColor(Color.parseColor("#333333"));
                    holder.tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                }
            }
        }


        //队徽地址由球队id拼出，仅在有logo时加载
        final String homeId = dataBean.getHomeId();
        // Both ids are compared with equals below, so a null id throws there.
        final String awayId = dataBean.getAwayId();
        String Homepath = dataBean.getHomeLogo();
        if (Homepath != null && !Homepath.equals("")) {
            Picasso.with(context).load("http://cdn.example/app/teamLogo/"+homeId+".png").into(holder.iv_team_home_treasury);
        } else {
            // Cancelling keeps a pending load from the row's previous fixture from landing on this
            // recycled view.
            Picasso.with(context).cancelRequest(holder.iv_team_home_treasury);
            holder.iv_team_home_treasury.setImageDrawable(null);
        }
        String Awaypath = dataBean.getAwayLogo();
        if (Awaypath != null && !Awaypath.equals("")) {
            Picasso.with(context).load("http://cdn.example/app/teamLogo/"+awayId+".png").into(holder.iv_team_away_treasury);
        } else {
            Picasso.with(context).cancelRequest(holder.iv_team_away_treasury);
            holder.iv_team_away_treasury.setImageDrawable(null);
        }


        // For id 6070 the fixed unknowteam drawable is set on the view after the logo load was
        // started.
        if (homeId.equals("6070")){
            holder.iv_team_home_treasury.setImageResource(R.drawable.unknowteam);
        }
        if (awayId.equals("6070")){
            holder.iv_team_away_treasury.setImageResource(R.drawable.unknowteam);
        }
            // Set on every bind, so a recycled row opens the match of the fixture it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The extras are keyed "matchid", "compid", "homeName" and "awayName".
                        Intent intent = new Intent(context, MatchActivity.class);
                        intent.putExtra("matchid", dataBean.getMatchId());
                        intent.putExtra("compid", compid);
                        intent.putExtra("homeName", dataBean.getHomeName());
                        intent.putExtra("awayName", dataBean.getAwayName());
                        context.startActivity(intent);
                    }
            });

        return convertView;
    }


    /**
     * Holds the row's child views, looked up once when the row is inflated and read back from the
     * tag on reuse.
     */
    class ViewHolder {
        TextView tv_name_home_treasury, tv_time_treasury, tv_score_treasury, tv_name_away_treasury;
        ImageView iv_team_home_treasury, iv_team_away_treasury;
    }


}
