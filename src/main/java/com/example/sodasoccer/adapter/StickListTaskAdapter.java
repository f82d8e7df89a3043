/*
 * Shows the user's followed matches from a list of CollectBean as a list with sticky date headers
 * and a fast-scroll section index, and lets each row unfollow its match. The constructor groups
 * rows by formatted date into two parallel arrays, section start positions and section titles,
 * which the SectionIndexer methods read; getHeaderId and getHeaderView supply the sticky header
 * for each row. getView binds a recycled row through a ViewHolder and drops from the collect table
 * any followed match dated two days before today. A tap on the follow icon removes the match from
 * the database and the list, then rebuilds both section arrays before notifying the list.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CollectBean;
import com.example.sodasoccer.utils.DBManger;
import com.example.sodasoccer.utils.DateUtil;
import com.example.sodasoccer.utils.MySqliteHelperNew;
import com.example.sodasoccer.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * SectionIndexer接口用于快速定位ListView的锚点位, 使用ListView提供的setFastScrollerEnabled进行使能.
 * 将headerId相同的多个item作为一个section, section第一个item的位置作为锚点位置.
 * 进行适配器设计时, 需要先确定每个section的索引位置.
 * getSectionIndices函数确定锚点位置.
 * getSections函数获得每个section的头部名称, 即列表中需要显示的headerId.
 * getPositionForSection获得section的头部位置
 * getSectionForPosition函数根据指定的item位置确定所处的section索引
 * getHeaderId函数用于确定item所属的section
 * getHeaderView函数填充作为该section的header view
 */
public class StickListTaskAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private LayoutInflater layoutInflater = null;
    /**
     * The caller's own list is kept, not a copy, so a row removed on unfollow also leaves the
     * caller's list; the section arrays assume rows with the same date sit next to each other.
     */
    private List<CollectBean> tasks = null;
    /**
     * Start position of each date group, in ascending order. It is computed from tasks in the
     * constructor and again after a row is unfollowed.
     */
    private int[] sectionIndices = null;
    /**
     * Formatted date of the first row of each section, same length and order as sectionIndices, so
     * entry i names the section starting at sectionIndices[i].
     */
    private String[] sectionHeaders = null;
    private Context context;
    /**
     * Built once per adapter and used only for deletes from the collect table.
     */
    private MySqliteHelperNew helper;
    private DBManger db;

    public StickListTaskAdapter(Context c, List<CollectBean> tasks) {
        context = c;
        layoutInflater = LayoutInflater.from(c);
        this.tasks = tasks;
        // Indices must come first, because getSectionHeaders sizes its array from sectionIndices
        // and reads the rows at those positions.
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        helper = new MySqliteHelperNew(context);
        db = new DBManger(helper);
    }

    /**
     * 确定分组滑动时的锚点位置, 返回的数组中存储分组位置, 即按照此位置能够快速滑动到对应的分组内.
     *
     * @return
     */
    private int[] getSectionIndices() {
        // Walks the list once and starts a new section wherever the formatted date differs from
        // the previous row's, so dates A, A, B, B, B, C give [0, 2, 5]. A date that returns after
        // another date starts a second section, and an empty list yields an empty array.
        List<Integer> sectionIndices = new ArrayList<Integer>();

        if (!tasks.isEmpty()) {
            String lastCreateDate = DateUtil.getFormatDate(tasks.get(0).getDate());
            sectionIndices.add(0);

            for (int i = 1; i < tasks.size(); i++) {
                String createDate = DateUtil.getFormatDate(tasks.get(i).getDate());
                if (!createDate.equals(lastCreateDate)) {
                    lastCreateDate = createDate;
                    sectionIndices.add(i);
                }
            }
        }

        // 这里直接将list转化为int[]
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }

        return sections;
    }

    /**
     * 提供分组内容, 使用日期分组, 这里直接取日期不同的字符作为不同组别.
     *
     * @return
     */
    private String[] getSectionHeaders() {
        // Continuing the example, starts [0, 2, 5] give headers [A, B, C], the formatted dates of
        // rows 0, 2 and 5.
        String[] sectionHeaders = new String[sectionIndices.length];
        for (int i = 0; i < sectionIndices.length; i++) {
            sectionHeaders[i] = DateUtil.getFormatDate(tasks.get(sectionIndices[i]).getDate());
        }

        return sectionHeaders;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return tasks.get(position).getId();
    }

    class ViewHolder {
        TextView tv_name_home;   //名称
        TextView tv_number;     //轮次
        TextView tv_time;       //比分
        TextView tv_type;       //比赛状态
        TextView tv_type2;      //比赛状态2
        TextView tv_name_away;    //名称
        ImageView iv_team_home;   //主队图标
        ImageView iv_team_away;  //客队图标
        TextView tv_minute;      //比赛时间
        ImageView iv_shoucang;    //收藏
        LinearLayout ll_jijin;  //集锦and滚球
        LinearLayout ll_before;  //赛前实况
        ImageView iv_play;      //比赛结束
        ImageView iv_playing;      //比赛进行中
    }

    /**
     * 生成列表项效果
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final CollectBean dataBean = tasks.get(position);
        // A null convertView means no row to reuse, so the layout is inflated and its views cached
        // in a new holder stored as the tag; otherwise the cached holder is read back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.match_item_layout1, null);

            holder.tv_name_home = (TextView) convertView.findViewById(R.id.tv_name_home);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_type2 = (TextView) convertView.findViewById(R.id.tv_type2);
            holder.tv_name_away = (TextView) convertView.findViewById(R.id.tv_name_away);
            holder.iv_team_home = (ImageView) convertView.findViewById(R.id.iv_team_home);
            holder.iv_team_away = (ImageView) convertView.findViewById(R.id.iv_team_away);
            holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
            holder.iv_shoucang = (ImageView) convertView.findViewById(R.id.iv_shoucang);
            holder.ll_jijin = (LinearLayout) convertView.findViewById(R.id.ll_jijin);
            holder.ll_before = (LinearLayout) convertView.findViewById(R.id.ll_before);
            holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
            holder.iv_playing = (ImageView) convertView.findViewById(R.id.iv_playing);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row is a followed match, so the icon is reset to the followed image on each bind,
        // recycled rows included.
        holder.iv_shoucang.setImageResource(R.drawable.guanzhuchenggong);

        final String matchId = dataBean.getMatchId();
        Date date = new Date();
        // Today is formatted and parsed back so it falls at the start of the day, the same
        // precision as the row's date parsed with the same pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String times = format.format(date);
        String later_time = dataBean.getDate();

        try {
            Date dt1 = format.parse(times);
            Date dt2 = format.parse(later_time);
            // The whole-day difference must equal 2, so a match dated two days before today is
            // deleted from the collect table, while one or three days old is left alone. The row
            // stays in tasks and is still bound this time; the toast shows only when the delete
            // reports success.
            if ((dt1.getTime() - dt2.getTime()) / (24 * 60 * 60 * 1000) == 2) {
                boolean b = db.delete("delete from collect where matchId=" + matchIdLiteral(matchId));
                if (b) {
                    ToastUtil.showToast("您关注的比赛已过时！");
                }
            }
        } catch (ParseException e) {
            // An unparseable date skips only the age check; the rest of the row is still bound.
            e.printStackTrace();
        }

        // The listener is set on every bind so it carries the position of the row this recycled
        // view currently shows.
        holder.iv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除关注比赛
                String str_matchId = tasks.get(position).getMatchId();
                db.delete("delete from collect where matchId=" + matchIdLiteral(str_matchId));
                // The row is removed after the database delete, and both section arrays are
                // rebuilt from the shorter list before notifyDataSetChanged, so the indexer and
                // headers match the new length.
                tasks.remove(position);
                sectionIndices = getSectionIndices();
                sectionHeaders = getSectionHeaders();
                notifyDataSetChanged();
            }
        });
        // Live "1" shows the highlights block with the played icon and hides the playing icon; "0"
        // shows the pre-match block with the playing icon; any other value shows the pre-match
        // block and hides the playing icon.
        if (dataBean.getLive().equals("1")) {
            holder.ll_jijin.setVisibility(View.VISIBLE);
            holder.ll_before.setVisibility(View.GONE);
            holder.iv_play.setImageResource(R.drawable.played);
            holder.iv_playing.setVisibility(View.INVISIBLE);
            holder.tv_type2.setText("比赛集锦");

        } else if (dataBean.getLive().equals("0")) {
            holder.ll_jijin.setVisibility(View.GONE);
            holder.ll_before.setVisibility(View.VISIBLE);
            holder.iv_playing.setVisibility(View.VISIBLE);
            holder.iv_playing.setImageResource(R.drawable.playing);

        } else {
            holder.ll_jijin.setVisibility(View.GONE);
            holder.ll_before.setVisibility(View.VISIBLE);
            holder.iv_playing.setVisibility(View.INVISIBLE);
        }
        holder.tv_name_home.setText(dataBean.getHomeName());
        holder.tv_number.setText(dataBean.getCompName() + "第" + dataBean.getRound() + "轮");
        // The period id picks one of five displays named by the comments below; each sets the
        // score or time text and the colours, and only the last one writes text into tv_minute.
        if (dataBean.getPeriodId().equals("8")) {
            /**
             * 赛后数据
             */
            holder.tv_time.setText(dataBean.getHomeScore() + " - " + dataBean.getAwayScore());
            holder.tv_type.setText("赛后数据");
            holder.tv_time.setTextColor(Color.parseColor("#555555"));
            holder.tv_type.setTextColor(Color.parseColor("#666666"));
            holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
        } else if (dataBean.getPeriodId().equals("1")) {
            /**
             * 比赛前瞻
             */
            holder.tv_time.setText(dataBean.getTime());
            holder.tv_time.setTextColor(Color.parseColor("#555555"));
            holder.tv_type.setText("比赛前瞻");
            holder.tv_type.setTextColor(Color.parseColor("#666666"));

        } else if (dataBean.getPeriodId().equals("10")) {
            /**
             * 比赛中断
             */
            Log.e("Tag", "=========" + dataBean.getPeriodId());
            // An empty or null score on either side is shown as "0 - 0" in grey instead of a
            // partial score.
            if (!TextUtils.isEmpty(dataBean.getHomeScore()) && !TextUtils.isEmpty(dataBean.getAwayScore())) {
                holder.tv_time.setText(dataBean.getHomeScore() + " - " + dataBean.getAwayScore());
            } else {
                holder.tv_time.setText("0 - 0");
                holder.tv_time.setTextColor(Color.GRAY);
            }
            holder.tv_type.setText("比赛中断");
            holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_type.setTextColor(Color.GRAY);

        } else if (dataBean.getPeriodId().equals("9")) {
            /**
             * 比赛延期
             */
            holder.tv_time.setText(dataBean.getTime());
            holder.tv_type.setText("比赛延期");
            holder.tv_time.setTextColor(Color.parseColor("#555555"));
            holder.tv_type.setTextColor(Color.GRAY);
            holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));

        } else {
            /**
             * 滚球直播
             */
            holder.tv_minute.setText(dataBean.getMatchTime());
            holder.tv_minute.setTextColor(Color.parseColor("#26a7f1"));
            holder.tv_time.setTextColor(Color.parseColor("#24acf3"));

            if (!TextUtils.isEmpty(dataBean.getHomeScore()) && !TextUtils.isEmpty(dataBean.getAwayScore())) {
                holder.tv_time.setText(dataBean.getHomeScore() + " - " + dataBean.getAwayScore());
            } else {
                holder.tv_time.setText("0 - 0");
            }

            holder.tv_type.setText("滚球直播");
            holder.tv_type.setTextColor(Color.parseColor("#24acf3"));

            if (!TextUtils.isEmpty(dataBean.getMatchTime())) {
                holder.tv_minute.setText(dataBean.getMatchTime() + " ’");
            }

        }
        holder.tv_name_away.setText(dataBean.getAwayName());
        // Logos are loaded from a URL built from the team id; the bean's logo path only decides
        // whether to load. With no path, any pending load into the recycled view is cancelled and
        // the image cleared, so it does not keep the previous row's logo.
        String homeId = dataBean.getHomeId();
        String awayId = dataBean.getAwayId();
        String Homepath = dataBean.getHomeLogo();
        if (Homepath != null && !Homepath.equals("")) {
            Picasso.with(context).load("http://logos.example" +
                    "/app/teamLogo/" + homeId + ".png").into(holder.iv_team_home);
        } else {
            Picasso.with(context).cancelRequest(holder.iv_team_home);
            holder.iv_team_home.setImageDrawable(null);
        }

        String Awaypath = dataBean.getAwayLogo();
        if (Awaypath != null && !Awaypath.equals("")) {
            Picasso.with(context).load("http://logos.example" +
                    "/app/teamLogo/" + awayId + ".png").into(holder.iv_team_away);
        } else {
            Picasso.with(context).cancelRequest(holder.iv_team_away);
            holder.iv_team_away.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Turns the match id into a quoted SQL literal for the delete statements: a null id becomes
     * the quoted text null, and an embedded quote is doubled, so ab'c becomes 'ab''c'.
     */
    private static String matchIdLiteral(String matchId) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(matchId));
    }

    class HeaderViewHolder {
        TextView tvHeader;
    }

    @Override
    public Object[] getSections() {
        return sectionHeaders;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range indices are clamped to the first or last section, so with starts [0, 2, 5]
        // an index of 7 gives position 5 and -1 gives 0.
        if (sectionIndex >= sectionIndices.length) {
            sectionIndex = sectionIndices.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }

        return sectionIndices[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the section whose start is the last one not after the position: with starts [0,
        // 2, 5], position 3 stops at i = 2 and gives section 1, and position 9 passes every start
        // and gives the last section, 2.
        for (int i = 0; i < sectionIndices.length; i++) {
            if (position < sectionIndices[i]) {
                return i - 1;
            }
        }

        return sectionIndices.length - 1;
    }

    @Override
    public long getHeaderId(int position) {
        // The sticky header library puts adjacent rows with equal ids under one header, so rows
        // whose dates convert to the same long share a header.
        return DateUtil.changeStringDateToLong(tasks.get(position).getDate());
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder hvh = null;

        if (convertView == null) {
            hvh = new HeaderViewHolder();
            convertView = layoutInflater.inflate(R.layout.match_header, null);
            hvh.tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
            convertView.setTag(hvh);
        } else {
            hvh = (HeaderViewHolder) convertView.getTag();
        }

        // 设置要显示的头部view的内容, 即该item对应的分组日期
        hvh.tvHeader.setText(DateUtil.getFormatDate(tasks.get(position).getDate()));

        return convertView;
    }
}
