/*
 * Shows one team's page: a four-cell fixture strip with a detail panel for one fixture, the team's
 * league position, a grid of five links to other team screens, and a paged news list. onCreate
 * reads the team and competition from the Intent and sends two HttpLoader requests. All replies
 * return to onGetResponseSuccess, told apart by request code: 55 for the ranking, 30 for a further
 * news page, anything else (5 is sent) for news page 0 plus fixtures. The page-0 reply replaces
 * response1, list and list2, rebuilds the news adapter, fills the strip through initMatchInfo and
 * wires the strip taps through onClick(). Scrolling sllv to its bottom asks for the next page, and
 * pull-to-refresh resends page 0 and resets currentPageIndex.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.HotNewsAdapter;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ScoreResponse;
import com.example.sodasoccer.bean.TeamResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.MainScllowView;
import com.example.sodasoccer.ui.widget.NewsListView;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ResponseListener is what makes this activity the callback for its HttpLoader calls.
 * View.OnClickListener is satisfied by the public onClick(View) at the bottom, not by the private
 * no-argument onClick().
 */
public class TeamActivity extends BaseNetActivity implements HttpLoader.ResponseListener, View.OnClickListener {

    /**
     * The binder also attaches a click listener here that calls onClick(View), which closes the
     * screen.
     */
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    /**
     * images runs parallel to names: entry i of each becomes grid cell i. The click switch in
     * initData relies on that order, with position 0 opening TeamMatchActivity through to position
     * 4 opening TeamTurnActivity.
     */
    private int[] images = {
            R.drawable.saicheng1, R.drawable.shuju
            , R.drawable.zhenrong, R.drawable.xinxi, R.drawable
            .zhuanhui
    };
    private String[] names = {"赛程", "数据", "阵容", "信息", "转会"};
    /**
     * News rows shown by lvNews. The page-0 reply replaces this list, and each code-30 reply
     * appends to it. The row click listener reads it at tap time, so taps always index the newest
     * list.
     */
    private List<NewsBean> list;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_jifen)
    RelativeLayout ivJifen;
    @Bind(R.id.gv_data)
    GridView gvData;
    /**
     * Taken from the "teamid" extra. It is compared with ranking rows and sent with every news
     * request.
     */
    private String teamId;
    @Bind(R.id.rl_one)
    RelativeLayout rlOne;
    @Bind(R.id.tv_data_one)
    TextView tvDataOne;
    @Bind(R.id.tv_team_name_one)
    TextView tvTeamNameOne;
    @Bind(R.id.tv_score_one)
    TextView tvScoreOne;
    @Bind(R.id.ll_background_one)
    View llBackgroundOne;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
    @Bind(R.id.tv_data_two)
    TextView tvDataTwo;
    @Bind(R.id.tv_team_name_two)
    TextView tvTeamNameTwo;
    @Bind(R.id.tv_score_two)
    TextView tvScoreTwo;
    @Bind(R.id.ll_background_two)
    View llBackgroundTwo;
    @Bind(R.id.rl_three)
    RelativeLayout rlThree;
    @Bind(R.id.tv_data_three)
    TextView tvDataThree;
    @Bind(R.id.tv_team_name_three)
    TextView tvTeamNameThree;
    @Bind(R.id.tv_score_three)
    TextView tvScoreThree;
    @Bind(R.id.ll_background_three)
    View llBackgroundThree;
    @Bind(R.id.rl_four)
    RelativeLayout rlFour;
    @Bind(R.id.tv_data_four)
    TextView tvDataFour;
    @Bind(R.id.tv_team_name_four)
    TextView tvTeamNameFour;
    @Bind(R.id.tv_score_four)
    TextView tvScoreFour;
    @Bind(R.id.ll_background_four)
    View llBackgroundFour;
    @Bind(R.id.rl_saicheng)
    RelativeLayout rlSaicheng;
    @Bind(R.id.ll_match)
    LinearLayout llMatch;
    @Bind(R.id.iv_team_home_team)
    ImageView ivTeamHomeTeam;
    @Bind(R.id.tv_name_home_team)
    TextView tvNameHomeTeam;
    @Bind(R.id.tv_number_team)
    TextView tvNumberTeam;
    @Bind(R.id.tv_time_team)
    TextView tvTimeTeam;
    @Bind(R.id.tv_type_team)
    TextView tvTypeTeam;
    @Bind(R.id.iv_team_away_team)
    ImageView ivTeamAwayTeam;
    @Bind(R.id.iv_shoucang)
    ImageView ivShoucang;
    @Bind(R.id.tv_name_away_team)
    TextView tvNameAwayTeam;
    @Bind(R.id.ll_match_data)
    LinearLayout llMatchData;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.view_line2)
    View viewLine2;
    @Bind(R.id.ll_new)
    LinearLayout llNew;
    @Bind(R.id.view_line3)
    View viewLine3;
    @Bind(R.id.lv_news)
    NewsListView lvNews;
    /**
     * A new adapter is created on each page-0 reply. The code-30 branch calls notifyDataSetChanged
     * on it; that branch can only run after page 0, because paging returns early while response1
     * is null.
     */
    private HotNewsAdapter adapter1;
    @Bind(R.id.srl_swip)
    SwipeRefreshLayout srlSwip;
    private String compId;
    /**
     * This is the lvNews footer. The page-0 branch and the scroll handler switch its text and
     * spinner to the no-more-data state, or hide it when there is no news.
     */
    private View moreView;
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    /**
     * matchId, homeName and awayName describe the fixture last loaded into the detail panel and
     * are passed on to MatchActivity. They stay null until some fixture has been shown.
     */
    private String matchId;
    private String homeName;
    private String awayName;
    private TeamResponse response2;
    private String competitionType;
    private String compName;
    private String teamName;
    @Bind(R.id.tv_paiming)
    TextView tvPaiming;
    /**
     * This holds the latest page-0 reply. The scroll handler reads its first data entry's
     * totalPage to decide whether another page exists.
     */
    private TeamResponse response1;
    /**
     * Fixture strip data. It is empty until the first page-0 reply, and may hold fewer than the
     * four fixtures the strip has cells for.
     */
    private List<TeamResponse.DataBean.FixtureTeamListBean> list2;
    /**
     * Ranking rows from the code-55 reply. They are kept only for the position search in
     * onGetResponseSuccess.
     */
    private List<ScoreResponse.RanklistBean> list3;
    /**
     * This is the activity itself, stored so that anonymous listeners can hand it to Picasso.
     * Inside a listener, this would name the listener instead.
     */
    private Context context;
    private int lastItem;
    /**
     * This is the same view as tvJudge, since both resolve R.id.tv_judge. The page-0 branch writes
     * the no-news label through this field.
     */
    private TextView tv_judge;
    @Bind(R.id.sllv)
    MainScllowView sllv;
    @Bind(R.id.tv_judge)
    TextView tvJudge;

    /**
     * Order matters here. The binder must run before any bound field is touched, and list and
     * list2 must exist before the reply handlers and the schedule-cell tap read them. initMatch
     * and initScore only send requests; their results are handled later in onGetResponseSuccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team);
        ButterKnife.bind(this);
        context = this;
        // Reports the app start to the push agent, once per creation of this screen.
        PushAgent.getInstance(this).onAppStart();
        // The footer is inflated with no parent and then added with isSelectable false. That puts
        // tv_load_more and pb_load_progress in the list's last row, which is not an item of list.
        moreView = LayoutInflater.from(this).inflate(R.layout.footer_more, null);

        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
        lvNews.addFooterView(moreView, null, false);
        sllv = (MainScllowView) findViewById(R.id.sllv);

        // This check only warns the user; the requests below are still sent.
        if (!isNetworkAvailable(this)) {
            ToastUtil.showToast("网络连接失败，请检查您的网络！");
        }

        tv_judge = (TextView) findViewById(R.id.tv_judge);

        list = new ArrayList<>();
        list2 = new ArrayList<>();
        // The incoming keys are lower-case "teamid", "teamname" and "compid". The intents started
        // from the grid send the name under "teamName" instead.
        teamId = getIntent().getStringExtra("teamid");
        teamName = getIntent().getStringExtra("teamname");
        compId = getIntent().getStringExtra("compid");
        competitionType = getIntent().getStringExtra("competitionType");
        Log.e("TAG", "************teamId************" + teamId);
        tvTitle.setText(teamName);
        // initMatch asks for news page 0 with the fixtures (code 5), and initScore asks for the
        // ranking (code 55). The remaining calls set up the paging trigger, the grid and
        // pull-to-refresh.
        initMatch();
        initScore();
        initListViewlistener();
        initData();
        initRefresh();

    }

    /**
     * Paging is driven by MainScllowView's bottom-reached callback rather than by lvNews
     * scrolling. ScrollListener is deliberately given an empty body.
     */
    private void initListViewlistener() {
        sllv.setOnZdyScrollViewListener(new MainScllowView.OnZdyScrollViewListener() {
            @Override
            public void ScrollListener() {

            }

            @Override
            public void ZdyScrollViewListener() {
                // Pages are zero-based: with totalPage 3 the pages are 0, 1 and 2, so once
                // currentPageIndex is 2 nothing more is requested. This reads response1, so nothing
                // is asked before a page-0 reply has arrived; that reply re-arms the trigger.
                if (response1 == null) {
                    return;
                }
                if (currentPageIndex == response1.getData().get(0).getTotalPage() - 1) {
                    tv_load_more.setText("没有更多数据了");
                    pb_load_progress.setVisibility(View.GONE);
                } else {
                    Map<String, String> params = new HashMap<>();
                    // The page sent is the next one not yet loaded. currentPageIndex moves on when it
                    // arrives, so a failed page is asked again. Request code 30 routes the reply to
                    // the append branch.
                    params.put("pageIndex", currentPageIndex + 1 + "");
                    params.put("compId", compId);
                    params.put("teamId", teamId);
                    HttpLoader.get(Constants.TEAM_NEWS, params, TeamResponse.class, 30, TeamActivity
                            .this, true);
                }

            }
        });
    }

    /**
     * Builds the five-cell grid with a SimpleAdapter. The loop runs over names.length and indexes
     * images with the same i, so the two arrays must keep the same length. The keys "head" and
     * "name" feed iv_team_jifen and tv_item_jifen in item_data_team.
     */
    public void initData() {
        List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("head", images[i]);
            map.put("name", names[i]);
            list1.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, list1, R.layout.item_data_team, new String[]{
                "head", "name"}, new int[]{R.id
                .iv_team_jifen, R.id.tv_item_jifen});
        gvData.setAdapter(adapter);
        // Item taps are wired only if the device is online at this moment. If the screen was
        // created offline, the grid shows but stays inert for the life of this activity.
        if (isNetworkAvailable(this)) {
            gvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long
                        id) {
                    // Every target receives compid, teamid and teamName. The position follows the
                    // array order, so position 2 (the third cell) opens TeamPlayerActivity. Any
                    // other position is ignored.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(TeamActivity.this, TeamMatchActivity
                                    .class);
                            intent.putExtra("compid", compId);
                            intent.putExtra("teamid", teamId);
                            intent.putExtra("teamName", teamName);
                            startActivity(intent);
                            Log.e("TAG", "--------competitionType---------=" + competitionType);
                            break;
                        case 1:
                            Intent intent1 = new Intent(TeamActivity.this, TeamDataActivity
                                    .class);
                            intent1.putExtra("teamName", teamName);
                            intent1.putExtra("compid", compId);
                            intent1.putExtra("teamid", teamId);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent3 = new Intent(TeamActivity.this, TeamPlayerActivity
                                    .class);
                            intent3.putExtra("compid", compId);
                            intent3.putExtra("teamid", teamId);
                            intent3.putExtra("teamName", teamName);
                            startActivity(intent3);
                            break;
                        case 3:
                            Intent intent2 = new Intent(TeamActivity.this, TeamMessageActivity
                                    .class);
                            intent2.putExtra("compid", compId);
                            intent2.putExtra("teamid", teamId);
                            intent2.putExtra("teamName", teamName);
                            startActivity(intent2);

                            break;
                        case 4:
                            Intent intent4 = new Intent(TeamActivity.this, TeamTurnActivity
                                    .class);
                            intent4.putExtra("compid", compId);
                            intent4.putExtra("teamid", teamId);
                            intent4.putExtra("teamName", teamName);

                            startActivity(intent4);

                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    /**
     * Asks for the competition ranking using a fixed compSeason value. Request code 55 routes the
     * reply to the ranking branch.
     */
    private void initScore() {
        Map<String, String> params = new HashMap<>();
        params.put("compId", compId);
        params.put("compSeason", "2016");
        HttpLoader.get(Constants.SCORE2, params, ScoreResponse.class, 55, this);

    }

    /**
     * Requests page 0 of the team news along with the fixture list. Code 5 falls into the else
     * branch of onGetResponseSuccess, as would any code other than 55 and 30. Pull-to-refresh
     * calls this method again.
     */
    private void initMatch() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "0");
        params.put("compId", compId);
        params.put("teamId", teamId);
        HttpLoader.get(Constants.TEAM_NEWS, params, TeamResponse.class, 5, this);

    }


    /**
     * Dispatches on requestCode, and each branch casts response to the class its request asked
     * for, so a code must stay paired with its response class. After any branch, the news-row
     * click listener is set again, replacing the previous one.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

        if (requestCode == 55) {

            ScoreResponse response3 = (ScoreResponse) response;
            list3 = response3.getRanklist();
            // Scans the whole ranking and shows a 1-based position, so a match at index 2 shows 3.
            // If the team is absent, the text is left unchanged; if the team id appears twice, the
            // later row wins.
            for (int i = 0; i < list3.size(); i++) {
                if (teamId.equals(list3.get(i).getTeamId())) {
                    tvPaiming.setText("" + (i + 1));
                }
            }
        } else if (requestCode == 30) {

            // These locals shadow the response2 and list2 fields. A later page therefore changes
            // only the news, never the fixture strip.
            TeamResponse response2 = (TeamResponse) response;
            List<NewsBean> list2 = response2.getData().get(0).getNews();
            list.addAll(list2);
            // The index advances only when a page has arrived, so currentPageIndex counts pages
            // actually appended.
            currentPageIndex++;
            adapter1.notifyDataSetChanged();
            sllv.loadingComponent();


        } else {

            // Every request code except 55 and 30 lands here.
            response1 = (TeamResponse) response;
            // list is replaced with page 0's news, which drops any pages appended before a
            // refresh.
            list = response1.getData().get(0).getNews();
            // With no news, a placeholder label appears and the footer is hidden. With 1 to 9
            // rows, the footer shows the no-more-data text and its spinner is hidden.
            if (list.size() == 0) {
                tv_judge.setText("(暂无新闻)");
                moreView.setVisibility(View.GONE);
            } else if (list.size() < 10) {
                tv_load_more.setText("没有更多数据了");
                pb_load_progress.setVisibility(View.GONE);
            }
            // The fixture list is replaced only here, so both the strip and the tap handlers
            // follow the newest page-0 reply.
            list2 = response1.getData().get(0).getFixtureTeamList();


            // The adapter is built over the same list object that later code-30 replies append to.
            adapter1 = new HotNewsAdapter(this, list);
            lvNews.setAdapter(adapter1);
            sllv.loadingComponent();
            // The strip is filled before the taps are wired. A cell therefore shows data before
            // tapping it can reload the detail panel.
            initMatchInfo();
            if (isNetworkAvailable(this)) {
                // Strip, detail and schedule taps are wired only when this check passes at reply
                // time. Until a later page-0 reply passes it, those cells do nothing.
                onClick();
            }

            //新闻数据刷新
            if (list.size() >= 0) {
                // This stops the pull-to-refresh spinner after each page-0 reply.
                srlSwip.setRefreshing(false);
            } else {
                srlSwip.setRefreshing(true);
            }
        }

        //热门新闻listview的item的点击事件
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes list with the raw position. Because list is read at tap time, the lookup
                // follows the latest list.
                String news_id = "" + list.get(position).getId();
                String read_ids = PrefUtils.getString("read_ids", "");
                // read_ids is a comma-separated list with a trailing comma, and a leading comma is
                // added for the test, so only whole ids match. For example, with "12,34," and id
                // 4, ",12,34," does not contain ",4,", so the value becomes "12,34,4,". Tapping id
                // 34 again adds nothing.
                if (!("," + read_ids).contains("," + news_id + ",")) {
                    read_ids += news_id + ",";
                    PrefUtils.putString("read_ids", read_ids);
                }
                LogUtils.e("test", "readid:" + news_id);
                TextView tv_title = (TextView) view.findViewById(R.id.item_news_tv_title);
                // The tapped row's title is greyed at once, without going through the adapter.
                tv_title.setTextColor(Color.GRAY);
                Intent intent = new Intent(TeamActivity.this, NewsDetailActivity
                        .class);
                intent.putExtra("newsId", "" + list.get(position).getId());
                intent.putExtra("commentNum", "" + list.get(position).getCommentNum());
                intent.putExtra("imageUrl",list.get(position).getCoverurl());
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the four-cell fixture strip from list2 and loads one fixture into the detail area.
     * Nothing happens when list2 is empty; a cell with no fixture of its own stays empty.
     */
    private void initMatchInfo() {

        if (list2.size() != 0) {

            // substring(5, 10) keeps characters 5 to 9, so a date laid out as 2016-08-20 shows
            // 08-20. The date string must be at least 10 characters long.
            String date1 = list2.get(0).getDate().substring(5, 10);
            tvDataOne.setText(date1);
            String team1 = list2.get(0).getAwayName();
            String team2 = list2.get(0).getHomeName();
            // The cell shows the opponent: the home side when the away name equals teamName,
            // otherwise the away side when the home name does. If neither name equals teamName,
            // the cell keeps its earlier text.
            if (team1.equals(teamName)) {
                tvTeamNameOne.setText(team2);
            } else if (team2.equals(teamName)) {
                tvTeamNameOne.setText(team1);
            }
            // Period "1" shows the kick-off time and "8" the score, while "10" and "9" show fixed
            // labels. Any other period id leaves the cell text unchanged.
            if (list2.get(0).getPeriodId().equals("1")) {
                tvScoreOne.setText(list2.get(0).getTime());
            } else if (list2.get(0).getPeriodId().equals("8")) {
                tvScoreOne.setText(list2.get(0).getScore());
                Log.e("TAG", "--------list2.get(1).getScore()--------" + list2.get(0)
                        .getScore());
            } else if (list2.get(0).getPeriodId().equals("10")) {
                tvScoreOne.setText("比赛中断");
            } else if (list2.get(0).getPeriodId().equals("9")) {
                tvScoreOne.setText("比赛延期");
            }

            if (list2.size() > 1) {
                String date2 = list2.get(1).getDate().substring(5, 10);
                tvDataTwo.setText(date2);
                String team3 = list2.get(1).getAwayName();
                String team4 = list2.get(1).getHomeName();
                if (team3.equals(teamName)) {
                    tvTeamNameTwo.setText(team4);
                } else if (team4.equals(teamName)) {
                    tvTeamNameTwo.setText(team3);
                }
                if (list2.get(1).getPeriodId().equals("1")) {
                    tvScoreTwo.setText(list2.get(1).getTime());
                } else if (list2.get(1).getPeriodId().equals("8")) {
                    tvScoreTwo.setText(list2.get(1).getScore());
                } else if (list2.get(1).getPeriodId().equals("10")) {
                    tvScoreTwo.setText("比赛中断");
                } else if (list2.get(1).getPeriodId().equals("9")) {
                    tvScoreTwo.setText("比赛延期");
                }
                Log.e("TAG", "--------list2.get(1).getScore()--------" + list2.get(1).getScore
                        ());
            }
            if (list2.size() > 2) {
                String date3 = list2.get(2).getDate().substring(5, 10);
                tvDataThree.setText(date3);
                String team5 = list2.get(2).getAwayName();
                String team6 = list2.get(2).getHomeName();
                if (team5.equals(teamName)) {
                    tvTeamNameThree.setText(team6);
                } else if (team6.equals(teamName)) {
                    tvTeamNameThree.setText(team5);
                }
                if (list2.get(2).getPeriodId().equals("1")) {
                    tvScoreThree.setText(list2.get(2).getTime());
                } else if (list2.get(2).getPeriodId().equals("8")) {
                    tvScoreThree.setText(list2.get(2).getScore());
                    Log.e("TAG", "--------list2.get(1).getScore()--------" + list2.get(2)
                            .getScore());
                } else if (list2.get(2).getPeriodId().equals("10")) {
                    tvScoreThree.setText("比赛中断");
                } else if (list2.get(2).getPeriodId().equals("9")) {
                    tvScoreThree.setText("比赛延期");
                }
            }

            if (list2.size() > 3) {
                String date4 = list2.get(3).getDate().substring(5, 10);
                tvDataFour.setText(date4);
                String team7 = list2.get(3).getAwayName();
                String team8 = list2.get(3).getHomeName();
                if (team7.equals(teamName)) {
                    tvTeamNameFour.setText(team8);
                } else if (team8.equals(teamName)) {
                    tvTeamNameFour.setText(team7);
                }
                if (list2.get(3).getPeriodId().equals("1")) {
                    tvScoreFour.setText(list2.get(3).getTime());
                } else if (list2.get(3).getPeriodId().equals("8")) {
                    tvScoreFour.setText(list2.get(3).getScore());
                    Log.e("TAG", "--------list2.get(1).getScore()--------" + list2.get(2)
                            .getScore());
                } else if (list2.get(3).getPeriodId().equals("10")) {
                    tvScoreFour.setText("比赛中断");
                } else if (list2.get(3).getPeriodId().equals("9")) {
                    tvScoreFour.setText("比赛延期");
                }
            }

            // This picks the cell to highlight: the first of fixtures 0 to 3 whose score is "".
            // For scores "2:1", "1:1", "", "" it picks index 2. A later branch is reached only
            // after the earlier getScore calls returned non-empty strings. So with four or more
            // fixtures the last branch always matches, showing index 3 when all four have scores.
            // With fewer than four, all scored, nothing is highlighted and the panel keeps its old
            // values.
            if (list2.get(0).getScore().equals("")) {
                llBackgroundOne.setVisibility(View.VISIBLE);
                llBackgroundTwo.setVisibility(View.GONE);
                llBackgroundThree.setVisibility(View.GONE);
                llBackgroundFour.setVisibility(View.GONE);

                String homeId = list2.get(0).getHomeId();
                String awayId = list2.get(0).getAwayId();

                // Logo addresses are built from the team id with a fixed prefix and a .png suffix.
                // The result is always a non-empty string, so the checks below always pass.
                final String teamHomeLogo = "http://logos.example/app/teamLogo/" + homeId + ".png";
                String teamAwayLogo = "http://logos.example/app/teamLogo/" + awayId + ".png";

                // These are stored for the llMatchData tap, which hands them to MatchActivity.
                matchId = list2.get(0).getMatchId();
                homeName = list2.get(0).getHomeName();
                awayName = list2.get(0).getAwayName();

                if (teamHomeLogo != null && !teamHomeLogo.equals("")) {
                    Picasso.with(this).load(teamHomeLogo).into(ivTeamHomeTeam);
                }
                if (teamAwayLogo != null && !teamAwayLogo.equals("")) {
                    Picasso.with(this).load(teamAwayLogo).into(ivTeamAwayTeam);
                }
                tvNameHomeTeam.setText(list2.get(0).getHomeName());
                // Shows the competition name, then 第, the round, and 轮; round 5 of a competition
                // reads as the name followed by 第5轮.
                tvNumberTeam.setText(list2.get(0).getCompName() + "第" + list2.get(0).getRound() +
                        "轮");
                // Period "1" shows the time with "比赛前瞻". Period "10" shows homeScore:awayScore, or
                // "0:0" when either score is empty, with "比赛中断". Period "9" sets only the label,
                // so tvTimeTeam keeps its earlier text. Any other period shows the score with
                // "赛后数据".
                if (list2.get(0).getPeriodId().equals("1")) {
                    tvTimeTeam.setText(list2.get(0).getTime());
                    tvTypeTeam.setText("比赛前瞻");
                } else if (list2.get(0).getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(list2.get(0).getHomeScore()) || TextUtils.isEmpty
                            (list2.get(0).getAwayScore())) {
                        tvTimeTeam.setText("0:0");
                    } else {
                        tvTimeTeam.setText(list2.get(0).getHomeScore() + ":" + list2.get
                                (0).getAwayScore());
                    }
                    tvTypeTeam.setText("比赛中断");
                } else if (list2.get(0).getPeriodId().equals("9")) {
                    tvTypeTeam.setText("比赛延期");
                } else {
                    tvTimeTeam.setText(list2.get(0).getScore());
                    tvTypeTeam.setText("赛后数据");
                }
                tvNameAwayTeam.setText(list2.get(0).getAwayName());

            } else if (list2.size() > 1 && list2.get(0).getScore() != null && list2.get(1).getScore().equals("")) {
                llBackgroundOne.setVisibility(View.GONE);
                llBackgroundTwo.setVisibility(View.VISIBLE);
                llBackgroundThree.setVisibility(View.GONE);
                llBackgroundFour.setVisibility(View.GONE);
                String homeId = list2.get(1).getHomeId();
                String awayId = list2.get(1).getAwayId();

                final String teamHomeLogo = "http://logos.example/app/teamLogo/" + homeId + ".png";
                String teamAwayLogo = "http://logos.example/app/teamLogo/" + awayId + ".png";

                matchId = list2.get(1).getMatchId();
                homeName = list2.get(1).getHomeName();
                awayName = list2.get(1).getAwayName();

                if (teamHomeLogo != null && !teamHomeLogo.equals("")) {
                    Picasso.with(this).load(teamHomeLogo).into(ivTeamHomeTeam);
                }
                if (teamAwayLogo != null && !teamAwayLogo.equals("")) {
                    Picasso.with(this).load(teamAwayLogo).into(ivTeamAwayTeam);
                }
                tvNameHomeTeam.setText(list2.get(1).getHomeName());
                tvNumberTeam.setText(list2.get(1).getCompName() + "第" + list2.get(1).getRound() +
                        "轮");
                if (list2.get(1).getPeriodId().equals("1")) {
                    tvTimeTeam.setText(list2.get(1).getTime());
                    tvTypeTeam.setText("比赛前瞻");
                } else if (list2.get(1).getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(list2.get(1).getHomeScore()) || TextUtils.isEmpty
                            (list2.get(1).getAwayScore())) {
                        tvTimeTeam.setText("0:0");
                    } else {
                        tvTimeTeam.setText(list2.get(1).getHomeScore() + ":" + list2.get
                                (1).getAwayScore());
                    }
                    tvTypeTeam.setText("比赛中断");
                } else if (list2.get(1).getPeriodId().equals("9")) {
                    tvTypeTeam.setText("比赛延期");
                } else {
                    tvTimeTeam.setText(list2.get(1).getScore());
                    tvTypeTeam.setText("赛后数据");
                }
                tvNameAwayTeam.setText(list2.get(1).getAwayName());

            } else if (list2.size() > 2 && list2.get(1).getScore() != null && list2.get(2).getScore().equals("")) {
                llBackgroundOne.setVisibility(View.GONE);
                llBackgroundTwo.setVisibility(View.GONE);
                llBackgroundThree.setVisibility(View.VISIBLE);
                llBackgroundFour.setVisibility(View.GONE);
                String homeId = list2.get(2).getHomeId();
                String awayId = list2.get(2).getAwayId();

                final String teamHomeLogo = "http://logos.example/app/teamLogo/" + homeId + ".png";
                String teamAwayLogo = "http://logos.example/app/teamLogo/" + awayId + ".png";

                matchId = list2.get(2).getMatchId();
                homeName = list2.get(2).getHomeName();
                awayName = list2.get(2).getAwayName();

                if (teamHomeLogo != null && !teamHomeLogo.equals("")) {
                    Picasso.with(this).load(teamHomeLogo).into(ivTeamHomeTeam);
                }
                if (teamAwayLogo != null && !teamAwayLogo.equals("")) {
                    Picasso.with(this).load(teamAwayLogo).into(ivTeamAwayTeam);
                }
                tvNameHomeTeam.setText(list2.get(2).getHomeName());
                tvNumberTeam.setText(list2.get(2).getCompName() + "第" + list2.get(2).getRound() +
                        "轮");
                if (list2.get(2).getPeriodId().equals("1")) {
                    tvTimeTeam.setText(list2.get(2).getTime());
                    tvTypeTeam.setText("比赛前瞻");
                } else if (list2.get(2).getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(list2.get(2).getHomeScore()) || TextUtils.isEmpty
                            (list2.get(2).getAwayScore())) {
                        tvTimeTeam.setText("0:0");
                    } else {
                        tvTimeTeam.setText(list2.get(2).getHomeScore() + ":" + list2.get
                                (2).getAwayScore());
                    }
                    tvTypeTeam.setText("比赛中断");
                } else if (list2.get(2).getPeriodId().equals("9")) {
                    tvTypeTeam.setText("比赛延期");
                } else {
                    tvTimeTeam.setText(list2.get(2).getScore());
                    tvTypeTeam.setText("赛后数据");
                }
                tvNameAwayTeam.setText(list2.get(2).getAwayName());

            } else if (list2.size() > 3 && (list2.get(2).getScore() != null && list2.get(3).getScore().equals("") ||
                    !list2.get(1).getScore().equals("") && !list2.get(2).getScore().equals("") &&
                            !list2.get(3).getScore().equals(""))) {
                // With four fixtures, the condition above groups as (2 not null and 3 empty) or
                // (1, 2 and 3 all non-empty), because && binds tighter than ||.
                Log.e("TAG", "-----list2.get(3).getScore().------- ==" + list2.get(3)
                        .getScore());
                llBackgroundOne.setVisibility(View.GONE);
                llBackgroundTwo.setVisibility(View.GONE);
                llBackgroundThree.setVisibility(View.GONE);
                llBackgroundFour.setVisibility(View.VISIBLE);

                String homeId = list2.get(3).getHomeId();
                String awayId = list2.get(3).getAwayId();

                final String teamHomeLogo = "http://logos.example/app/teamLogo/" + homeId + ".png";
                String teamAwayLogo = "http://logos.example/app/teamLogo/" + awayId + ".png";

                matchId = list2.get(3).getMatchId();
                homeName = list2.get(3).getHomeName();
                awayName = list2.get(3).getAwayName();

                if (teamHomeLogo != null && !teamHomeLogo.equals("")) {
                    Picasso.with(this).load(teamHomeLogo).into(ivTeamHomeTeam);
                }
                if (teamAwayLogo != null && !teamAwayLogo.equals("")) {
                    Picasso.with(this).load(teamAwayLogo).into(ivTeamAwayTeam);
                }
                tvNameHomeTeam.setText(list2.get(3).getHomeName());
                tvNumberTeam.setText(list2.get(3).getCompName() + "第" + list2.get(3).getRound() +
                        "轮");
                if (list2.get(3).getPeriodId().equals("1")) {
                    tvTimeTeam.setText(list2.get(3).getTime());
                    tvTypeTeam.setText("比赛前瞻");
                } else if (list2.get(3).getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(list2.get(3).getHomeScore()) || TextUtils.isEmpty
                            (list2.get(3).getAwayScore())) {
                        tvTimeTeam.setText("0:0");
                    } else {
                        tvTimeTeam.setText(list2.get(3).getHomeScore() + ":" + list2.get
                                (3).getAwayScore());
                    }
                    tvTypeTeam.setText("比赛中断");
                } else if (list2.get(3).getPeriodId().equals("9")) {
                    tvTypeTeam.setText("比赛延期");
                } else {
                    tvTimeTeam.setText(list2.get(3).getScore());
                    tvTypeTeam.setText("赛后数据");
                }
                tvNameAwayTeam.setText(list2.get(3).getAwayName());

            }
        }

    }

    /**
     * Wires the four strip cells, the detail area and the schedule cell. Each cell handler repeats
     * initMatchInfo's highlight-and-fill logic for its own index and reads list2 at tap time; a
     * cell with no fixture does nothing. This is separate from the public onClick(View) bound to
     * btn_menu.
     */
    private void onClick() {
        rlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard stops a tap on a cell with no fixture from indexing past the end of
                // list2; the other three cells guard sizes 2, 3 and 4 the same way.
                if (list2.size() < 1) {
                    return;
                }
                llBackgroundOne.setVisibility(View.VISIBLE);
                llBackgroundTwo.setVisibility(View.GONE);
                llBackgroundThree.setVisibility(View.GONE);
                llBackgroundFour.setVisibility(View.GONE);

                String homeId = list2.get(0).getHomeId();
                String awayId = list2.get(0).getAwayId();

                final String teamHomeLogo = "http://logos.example/app/teamLogo/" + homeId + ".png";
                String teamAwayLogo = "http://logos.example/app/teamLogo/" + awayId + ".png";

                matchId = list2.get(0).getMatchId();
                homeName = list2.get(0).getHomeName();
                awayName = list2.get(0).getAwayName();

                if (teamHomeLogo != null && !teamHomeLogo.equals("")) {
                    // context is used rather than this, because inside the listener this is the
                    // listener, not an activity.
                    Picasso.with(context).load(teamHomeLogo).into(ivTeamHomeTeam);
                }
                if (teamAwayLogo != null && !teamAwayLogo.equals("")) {
                    Picasso.with(context).load(teamAwayLogo).into(ivTeamAwayTeam);
                }
                tvNameHomeTeam.setText(list2.get(0).getHomeName());
                tvNumberTeam.setText(list2.get(0).getCompName() + "第" + list2.get(0).getRound() +
                        "轮");
                if (list2.get(0).getPeriodId().equals("1")) {
                    tvTimeTeam.setText(list2.get(0).getTime());
                    tvTypeTeam.setText("比赛前瞻");
                } else if (list2.get(0).getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(list2.get(0).getHomeScore()) || TextUtils.isEmpty
                            (list2.get(0).getAwayScore())) {
                        tvTimeTeam.setText("0:0");
                    } else {
                        tvTimeTeam.setText(list2.get(0).getHomeScore() + ":" + list2.get
                                (0).getAwayScore());
                    }
                    tvTypeTeam.setText("比赛中断");
                } else if (list2.get(0).getPeriodId().equals("9")) {
                    tvTypeTeam.setText("比赛延期");
                } else {
                    tvTimeTeam.setText(list2.get(0).getScore());
                    tvTypeTeam.setText("赛后数据");
                }
                tvNameAwayTeam.setText(list2.get(0).getAwayName());
            }
        });

        rlTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list2.size() < 2) {
                    return;
                }
                llBackgroundOne.setVisibility(View.GONE);
                llBackgroundTwo.setVisibility(View.VISIBLE);
                llBackgroundThree.setVisibility(View.GONE);
                llBackgroundFour.setVisibility(View.GONE);


                String homeId = list2.get(1).getHomeId();
                String awayId = list2.get(1).getAwayId();

                final String teamHomeLogo = "http://logos.example/app/teamLogo/" + homeId + ".png";
                String teamAwayLogo = "http://logos.example/app/teamLogo/" + awayId + ".png";

                // The tapped fixture becomes the one that the llMatchData tap opens, whatever
                // initMatchInfo highlighted before.
                matchId = list2.get(1).getMatchId();
                homeName = list2.get(1).getHomeName();
                awayName = list2.get(1).getAwayName();

                if (teamHomeLogo != null && !teamHomeLogo.equals("")) {
                    Picasso.with(context).load(teamHomeLogo).into(ivTeamHomeTeam);
                }
                if (teamAwayLogo != null && !teamAwayLogo.equals("")) {
                    Picasso.with(context).load(teamAwayLogo).into(ivTeamAwayTeam);
                }
                tvNameHomeTeam.setText(list2.get(1).getHomeName());
                tvNumberTeam.setText(list2.get(1).getCompName() + "第" + list2.get(1).getRound
                        () + "轮");
                if (list2.get(1).getPeriodId().equals("1")) {
                    tvTimeTeam.setText(list2.get(1).getTime());
                    tvTypeTeam.setText("比赛前瞻");
                } else if (list2.get(1).getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(list2.get(1).getHomeScore()) || TextUtils
                            .isEmpty(list2.get(1).getAwayScore())) {
                        tvTimeTeam.setText("0:0");
                    } else {
                        tvTimeTeam.setText(list2.get(1).getHomeScore() + ":" + list2.get
                                (1).getAwayScore());
                    }
                    tvTypeTeam.setText("比赛中断");
                } else if (list2.get(1).getPeriodId().equals("9")) {
                    tvTypeTeam.setText("比赛延期");
                } else {
                    tvTimeTeam.setText(list2.get(1).getScore());
                    tvTypeTeam.setText("赛后数据");
                }
                tvNameAwayTeam.setText(list2.get(1).getAwayName());
            }
        });

        rlThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list2.size() < 3) {
                    return;
                }
                llBackgroundOne.setVisibility(View.GONE);
                llBackgroundTwo.setVisibility(View.GONE);
                llBackgroundThree.setVisibility(View.VISIBLE);
                llBackgroundFour.setVisibility(View.GONE);


                String homeId = list2.get(2).getHomeId();
                String awayId = list2.get(2).getAwayId();

                final String teamHomeLogo = "http://logos.example/app/teamLogo/" + homeId + ".png";
                String teamAwayLogo = "http://logos.example/app/teamLogo/" + awayId + ".png";

                matchId = list2.get(2).getMatchId();
                homeName = list2.get(2).getHomeName();
                awayName = list2.get(2).getAwayName();

                if (teamHomeLogo != null && !teamHomeLogo.equals("")) {
                    Picasso.with(context).load(teamHomeLogo).into(ivTeamHomeTeam);
                }
                if (teamAwayLogo != null && !teamAwayLogo.equals("")) {
                    Picasso.with(context).load(teamAwayLogo).into(ivTeamAwayTeam);
                }
                tvNameHomeTeam.setText(list2.get(2).getHomeName());
                tvNumberTeam.setText(list2.get(2).getCompName() + "第" + list2.get(2).getRound
                        () + "轮");
                if (list2.get(2).getPeriodId().equals("1")) {
                    tvTimeTeam.setText(list2.get(2).getTime());
                    tvTypeTeam.setText("比赛前瞻");
                } else if (list2.get(2).getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(list2.get(2).getHomeScore()) || TextUtils
                            .isEmpty(list2.get(2).getAwayScore())) {
                        tvTimeTeam.setText("0:0");
                    } else {
                        tvTimeTeam.setText(list2.get(2).getHomeScore() + ":" + list2.get
                                (2).getAwayScore());
                    }
                    tvTypeTeam.setText("比赛中断");
                } else if (list2.get(2).getPeriodId().equals("9")) {
                    tvTypeTeam.setText("比赛延期");
                } else {
                    tvTimeTeam.setText(list2.get(2).getScore());
                    tvTypeTeam.setText("赛后数据");
                }
                tvNameAwayTeam.setText(list2.get(2).getAwayName());
            }
        });

        rlFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list2.size() < 4) {
                    return;
                }
                llBackgroundOne.setVisibility(View.GONE);
                llBackgroundTwo.setVisibility(View.GONE);
                llBackgroundThree.setVisibility(View.GONE);
                llBackgroundFour.setVisibility(View.VISIBLE);

                String homeId = list2.get(3).getHomeId();
                String awayId = list2.get(3).getAwayId();

                final String teamHomeLogo = "http://logos.example/app/teamLogo/" + homeId + ".png";
                String teamAwayLogo = "http://logos.example/app/teamLogo/" + awayId + ".png";

                matchId = list2.get(3).getMatchId();
                homeName = list2.get(3).getHomeName();
                awayName = list2.get(3).getAwayName();

                if (teamHomeLogo != null && !teamHomeLogo.equals("")) {
                    Picasso.with(context).load(teamHomeLogo).into(ivTeamHomeTeam);
                }
                if (teamAwayLogo != null && !teamAwayLogo.equals("")) {
                    Picasso.with(context).load(teamAwayLogo).into(ivTeamAwayTeam);
                }
                tvNameHomeTeam.setText(list2.get(3).getHomeName());
                tvNumberTeam.setText(list2.get(3).getCompName() + "第" + list2.get(3).getRound
                        () + "轮");
                if (list2.get(3).getPeriodId().equals("1")) {
                    tvTimeTeam.setText(list2.get(3).getTime());
                    tvTypeTeam.setText("比赛前瞻");
                } else if (list2.get(3).getPeriodId().equals("10")) {
                    if (TextUtils.isEmpty(list2.get(3).getHomeScore()) || TextUtils
                            .isEmpty(list2.get(3).getAwayScore())) {
                        tvTimeTeam.setText("0:0");
                    } else {
                        tvTimeTeam.setText(list2.get(3).getHomeScore() + ":" + list2.get
                                (3).getAwayScore());
                    }
                    tvTypeTeam.setText("比赛中断");
                } else if (list2.get(3).getPeriodId().equals("9")) {
                    tvTypeTeam.setText("比赛延期");
                } else {
                    tvTimeTeam.setText(list2.get(3).getScore());
                    tvTypeTeam.setText("赛后数据");
                }
                tvNameAwayTeam.setText(list2.get(3).getAwayName());
            }
        });
        // Passes the fixture last shown, whether it was chosen by initMatchInfo or by a cell tap.
        // Before any fixture has been shown, the three match extras are null.
        llMatchData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamActivity.this, MatchActivity.class);
                intent.putExtra("homeName", homeName);
                intent.putExtra("awayName", awayName);
                intent.putExtra("matchid", matchId);
                intent.putExtra("compid", compId);
                startActivity(intent);
            }
        });

        rlSaicheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamActivity.this, ScoreActivity.class);
                intent.putExtra("compid", compId);
                intent.putExtra("teamid", teamId);
                // Both extras carry fixture 0's getCupGame value, or the competitionType this screen
                // was opened with when the reply lists no fixture.
                String cupGame = list2.size() == 0 ? competitionType : list2.get(0).getCupGame();
                intent.putExtra("cupGame", cupGame);
                intent.putExtra("competitionType", cupGame);
                startActivity(intent);
            }
        });

    }


    /**
     * Errors are reported only when the device is offline. Any failure stops the refresh spinner
     * and re-arms paging, so the next scroll to the bottom asks for the failed page again.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // The requestCode is not examined, so a failed ranking request and a failed news request
        // are handled the same way.
        if (!isNetworkAvailable(this)) {
            ToastUtil.showToast("网络连接失败，请检查您的网络！");
        }
        srlSwip.setRefreshing(false);
        sllv.loadingComponent();
    }

    /**
     * The spinner cycles through the four colours while a refresh runs.
     */
    private void initRefresh() {
        srlSwip.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        srlSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The index is reset as soon as the request is sent. The page-0 reply then
                // replaces list and the adapter, so pages appended before the refresh are dropped
                // and counting starts again from page 0.
                initMatch();
                currentPageIndex = 0;
            }
        });
    }

    /**
     * Zero-based index of the last news page appended, where page 0 is the one held in response1.
     * Code-30 replies raise it, and a refresh sets it back to 0.
     */
    private int currentPageIndex = 0;

    /**
     * Reached through the binder's debounced listener. btn_menu closes the screen, and any other
     * id is ignored.
     */
    @OnClick(R.id.btn_menu)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                finish();
                break;
        }
    }

    /**
     * Page timing opens here after the session resume and closes in onPause before the session
     * pause, so the two page calls sit inside the session calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("teamActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, or the two calls do
        // not pair.
        MobclickAgent.onPageEnd("teamActivity");
        MobclickAgent.onPause(this);
    }

}
