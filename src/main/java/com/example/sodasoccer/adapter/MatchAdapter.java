/*
 * Fills a list of match rows from a list of HotGameBean entries, reusing each row's child views
 * through a ViewHolder stored as the view's tag. getView chooses which panels, labels and colours
 * to show from the bean's live flag and period id, then shows either the score or the kickoff time
 * and loads both team logos with Picasso. Tapping a row's favourite checkbox flips that row's flag
 * in the static isSelected map and inserts or deletes the match in the collect table through
 * DBManger, then rebinds the list. isSelected is static and every constructor call replaces it, so
 * all instances share the map made by the most recent one.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.utils.DBManger;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.MySqliteHelperNew;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchAdapter extends BaseAdapter {

    /**
     * Built from the context in the constructor; DBManger wraps it and the checkbox handler runs
     * its SQL through manger.
     */
    private MySqliteHelperNew helper;
    private DBManger manger;
    private String time; //参数外部传入
    /**
     * Maps a row position to its favourite flag; a position with no entry counts as not selected,
     * since Boolean.TRUE.equals(null) is false.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MatchAdapter.isSelected = isSelected;
    }


    private List<Map<String, Object>> collect;
    private Context context;
    private List<MatchResponse.DataBean.HotGameBean> data;
    private int status;
    private String s1;
    private SharedPreferences mShared;

    /**
     * Keeps a reference to the caller's list rather than a copy, and resets the shared static
     * selection map to empty, which clears selections made through any earlier instance.
     */
    public MatchAdapter(Context cont, List<MatchResponse.DataBean.HotGameBean> da, String parmas) {
        context = cont;
        helper = new MySqliteHelperNew(context);
        manger = new DBManger(helper);
        data = da;
        time = parmas;
        isSelected = new HashMap<Integer, Boolean>();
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
        // The row position doubles as the id, so ids follow the list order rather than the match.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MatchResponse.DataBean.HotGameBean dataBean = data.get(position);
        // Logs each bean's toString on every bind, including each scroll rebind.
        LogUtils.e("test", dataBean.toString());

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.match_item_layout3, null);

            holder.tv_name_home = (TextView) convertView.findViewById(R.id.tv_name_home);//主队名称
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);//联赛第几轮次
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);//比分或比赛时间
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);//比赛状态
            holder.tv_type2 = (TextView) convertView.findViewById(R.id.tv_type2);
            holder.tv_name_away = (TextView) convertView.findViewById(R.id.tv_name_away);//客队名称
            holder.iv_team_home = (ImageView) convertView.findViewById(R.id.iv_team_home);//主队图片状态
            holder.iv_team_away = (ImageView) convertView.findViewById(R.id.iv_team_away);//客队图片状态
            holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);//比赛时间xx’
            holder.cb_shoucang = (CheckBox) convertView.findViewById(R.id.cb_shoucang);//收藏
            holder.ll_jijin = (LinearLayout) convertView.findViewById(R.id.ll_jijin);//比赛基金LinearLayout
            holder.ll_before = (LinearLayout) convertView.findViewById(R.id.ll_before);//比赛直播或比分LinearLayout
            holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);//是否直播
            holder.iv_playing = (ImageView) convertView.findViewById(R.id.iv_playing);//是否滚球

            // Storing the holder as the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // getLive() must be non-null or equals throws. "1" shows the highlights panel and hides
        // the pre-match panel. "0" shows the pre-match panel with the playing icon. Any other value
        // shows the pre-match panel and hides the icon.
        if (dataBean.getLive().equals("1")) {
            holder.ll_jijin.setVisibility(View.VISIBLE);
            holder.ll_before.setVisibility(View.GONE);
            holder.iv_play.setImageResource(R.drawable.played);
            holder.iv_playing.setVisibility(View.INVISIBLE);
            holder.tv_type2.setText("比赛集锦");
        } else {
            if (dataBean.getLive().equals("0")) {
                holder.ll_jijin.setVisibility(View.GONE);
                holder.ll_before.setVisibility(View.VISIBLE);
                holder.iv_playing.setVisibility(View.VISIBLE);
                holder.iv_playing.setImageResource(R.drawable.playing);
            } else {
                holder.ll_jijin.setVisibility(View.GONE);
                holder.ll_before.setVisibility(View.VISIBLE);
                holder.iv_playing.setVisibility(View.INVISIBLE);
            }
        }
        // Rows are recycled, so any text, colour or visibility that a branch below leaves unset
        // keeps the value from the row's previous match.
        holder.tv_name_home.setText(dataBean.getHomeName());
        // For example, compName "X" and round "5" give "X第5轮".
        holder.tv_number.setText(dataBean.getCompName() + "第" + dataBean.getRound() + "轮");

        // getPeriodId() must be non-null. The checks run in order "8", "1", "10", "9", and any
        // other value falls to the in-play branch; "8" shows the final score, e.g. "2" and "1"
        // give "2 - 1".
        if (dataBean.getPeriodId().equals("8")) {
            holder.tv_type.setText("赛后数据");
            holder.tv_time.setText(dataBean.getHomeScore() + " - " + dataBean.getAwayScore());
            holder.tv_time.setTextColor(Color.parseColor("#555555"));
            holder.tv_type2.setTextColor(Color.parseColor("#26a7f1"));
            holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));

        } else {
            // Shows the kickoff time from getTime in place of a score.
            if (dataBean.getPeriodId().equals("1")) {
                holder.tv_time.setText(dataBean.getTime());
                holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_time.setTextColor(Color.parseColor("#555555"));
                holder.tv_type.setText("比赛前瞻");
                holder.tv_type.setTextColor(Color.parseColor("#666666"));
            } else {
                // TextUtils.isEmpty is true for null as well as "", so a missing score on either
                // side shows a grey "0 - 0".
                if (dataBean.getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(dataBean.getHomeScore()) || TextUtils.isEmpty(dataBean.getAwayScore())) {
                        holder.tv_time.setText("0 - 0");
                        holder.tv_time.setTextColor(Color.GRAY);
                    } else {
                        holder.tv_time.setText(dataBean.getHomeScore() + " - " + dataBean.getAwayScore());
                    }
                    holder.tv_type.setText("比赛中断");
                    holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
                    holder.tv_type.setTextColor(Color.GRAY);
                } else {
                    // Shows the time like the "1" branch but with the postponed label and grey
                    // label text.
                    if (dataBean.getPeriodId().equals("9")) {
                        holder.tv_time.setText(dataBean.getTime());
                        holder.tv_type.setText("比赛延期");
                        holder.tv_time.setTextColor(Color.parseColor("#555555"));
                        holder.tv_type.setTextColor(Color.GRAY);
                        holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        // Any unmatched period id is treated as in play: it forces the pre-match
                        // panel visible even when live is "1" hid it above, and shows the score in
                        // blue with a "0 - 0" fallback.
                        holder.ll_before.setVisibility(View.VISIBLE);
                        holder.tv_minute.setText(dataBean.getMatchTime());
                        holder.tv_minute.setTextColor(Color.parseColor("#26a7f1"));
                        holder.tv_time.setTextColor(Color.parseColor("#24acf3"));
                        if (TextUtils.isEmpty(dataBean.getHomeScore()) || TextUtils.isEmpty(dataBean.getAwayScore())) {
                            holder.tv_time.setText("0 - 0");
                        } else {
                            holder.tv_time.setText(dataBean.getHomeScore() + " - " + dataBean.getAwayScore());
                        }
                        holder.tv_type.setText("滚球直播");
                        holder.tv_type.setTextColor(Color.parseColor("#24acf3"));
                        // This replaces the plain match time set above with a minute mark, e.g.
                        // "67" becomes "67 ’". An empty value leaves that empty text in place.
                        if (!TextUtils.isEmpty(dataBean.getMatchTime())) {
                            holder.tv_minute.setText(dataBean.getMatchTime() + " ’");
                        }
                    }
                }
            }
        }
        // Today's date is formatted as yyyy-MM-dd and parsed back with the same format, so the
        // parse succeeds and every row reaches the checkbox setup below.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String times = format.format(date);
        String matchdate = dataBean.getDate();
        Date d=null;
        try {
            d = format.parse(times);
            holder.cb_shoucang.setVisibility(View.VISIBLE);

            // A new listener is set on every bind, so a recycled checkbox acts on the position and
            // bean of the row it now shows.
            holder.cb_shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A first tap on a row with no entry inserts, because the missing entry counts
                    // as unselected.
                    if (Boolean.TRUE.equals(isSelected.get(position))) {
                        isSelected.put(position, false);
                        // Removes every collect row with this matchId, so duplicate inserts for
                        // one match are all cleared at once.
                        manger.delete("delete from collect where matchId='" +
                                sqlValue(dataBean.getMatchId()) + "'");
                    } else {
                        isSelected.put(position, true);
                        // Inserts one row with 18 columns in the listed order; each value goes
                        // through sqlValue, so a null field is stored as the text "null".
                        manger.insertWord("insert into collect(compId,matchId,date,homeLogo,homeName,compName,round,homeScore," +
                                        "awayScore,periodId,awayLogo,awayName,homeId,awayId,time,matchdate,live,matchTime) " +
                                        "values('" + sqlValue(dataBean.getCompId()) + "','" + sqlValue(dataBean.getMatchId()) + "','" + sqlValue(dataBean.getDate()) + "','" +
                                        sqlValue(dataBean.getHomeLogo()) + "','" + sqlValue(dataBean.getHomeName()) + "','" +
                                        sqlValue(dataBean.getCompName()) + "','" + sqlValue(dataBean.getRound()) + "','" +
                                        sqlValue(dataBean.getHomeScore()) + "','" + sqlValue(dataBean.getAwayScore()) + "','" +
                                        sqlValue(dataBean.getPeriodId()) + "','" + sqlValue(dataBean.getAwayLogo()) + "','" +
                                        sqlValue(dataBean.getAwayName()) + "','" + sqlValue(dataBean.getHomeId()) + "','" +
                                        sqlValue(dataBean.getAwayId()) + "','" + sqlValue(dataBean.getTime()) + "','" +
                                        sqlValue(dataBean.getMatchdate()) + "','" + sqlValue(dataBean.getLive()) + "','" +
                                        sqlValue(dataBean.getMatchTime())
                                        + "')"
                        );
                    }
                    // Writes the same map back to the static field, then notifyDataSetChanged
                    // rebinds the visible rows.
                    setIsSelected(isSelected);
                    notifyDataSetChanged();


                }
            });


        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_name_away.setText(dataBean.getAwayName());

        // The ids, not the logo strings, form the image path; the logo strings only decide whether
        // to load at all.
        final String homeId = dataBean.getHomeId();
        final String awayId = dataBean.getAwayId();

        //队徽地址由球队id拼出，仅在有logo时加载
        String Homepath = dataBean.getHomeLogo();
        if (Homepath != null && !Homepath.equals("")) {
            Picasso.with(context).load("http://cdn.example/app/teamLogo/" + homeId + ".png").into(holder.iv_team_home);
        } else {
            // Cancelling matters on a recycled row: a request still pending from the row's
            // previous match could otherwise finish later and show that team's logo.
            Picasso.with(context).cancelRequest(holder.iv_team_home);
            holder.iv_team_home.setImageDrawable(null);
        }
        String Awaypath = dataBean.getAwayLogo();
        if (Awaypath != null && !Awaypath.equals("")) {
            Picasso.with(context).load("http://cdn.example/app/teamLogo/" + awayId + ".png").into(holder.iv_team_away);
        } else {
            Picasso.with(context).cancelRequest(holder.iv_team_away);
            holder.iv_team_away.setImageDrawable(null);
        }

        return convertView;

    }

    //转义单引号，用于拼接SQL字符串字面量
    private static String sqlValue(Object value) {
        // String.valueOf turns null into "null", and each single quote is doubled, e.g. O'Brien
        // becomes O''Brien.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and read back from the
     * tag on reuse.
     */
    class ViewHolder {
        TextView tv_name_home, tv_number, tv_time, tv_type, tv_type2, tv_name_away, tv_minute;
        ImageView iv_team_home, iv_team_away, iv_playing, iv_play;
        CheckBox cb_shoucang;
        LinearLayout ll_jijin, ll_before;

    }


}
