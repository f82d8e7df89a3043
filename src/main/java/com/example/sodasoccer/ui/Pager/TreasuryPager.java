/*
 * Runs the treasury screen, which has a row of competition tabs, four section buttons (schedule,
 * table, scorers, assists) and one list whose header, footer and adapter change with the section.
 * initData inflates and binds the layout, then requests the competition list; that response builds
 * one tab per competition and requests the table. Tab changes and button clicks update the shared
 * compid, competitionType, round, roundlist and currentSection fields, then send requests whose
 * request codes route each response through onGetResponseSuccess to a show method. Each show
 * method first detaches the previous header and footer, then adds its own and sets an adapter,
 * with NoDataAdapter as the fallback.
 */
package com.example.sodasoccer.ui.Pager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.CupSoreAdapter;
import com.example.sodasoccer.adapter.HelperAdapter;
import com.example.sodasoccer.adapter.MatchScheduleAdapter;
import com.example.sodasoccer.adapter.NoDataAdapter;
import com.example.sodasoccer.adapter.ScoreAdapter;
import com.example.sodasoccer.adapter.ShcoerAdapter;
import com.example.sodasoccer.bean.FixtureListBean;
import com.example.sodasoccer.bean.HelperResponse;
import com.example.sodasoccer.bean.MatchByRoundResponse;
import com.example.sodasoccer.bean.MatchListResponse;
import com.example.sodasoccer.bean.MatchScheduleResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ScoreResponse;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.widget.PinglunLayout.LeftRightListview;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.wx.wheelview.widget.WheelViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：宝典
 */
public class TreasuryPager extends BasePager implements HttpLoader.ResponseListener, View.OnClickListener {
    private final MainActivity mActivity;
    @Bind(R.id.match_list_tab)
    TabLayout matchListTab;
    @Bind(R.id.tv_match)
    TextView tvMatch;
    @Bind(R.id.tv_jifen)
    TextView tvJifen;
    @Bind(R.id.tv_shoker)
    TextView tvShoker;
    @Bind(R.id.tv_help)
    TextView tvHelp;
    @Bind(R.id.treasure_lrl)
    LeftRightListview treasureLrl;
    /**
     * Competition list from the first response; tab position i indexes it, so tab i is
     * list.get(i).
     */
    private List<MatchListResponse.CompetitionlistBean> list = new ArrayList<MatchListResponse.CompetitionlistBean>();
    //设置默认联赛id
    private String compid = "282";
    /**
     * Together with compid, these fields describe the selected competition and are overwritten on
     * each tab change; competitionType "2" with a group list makes the table show grouped cup
     * rows.
     */
    private String competitionType = "1";
    private String compName = "中超";
    private List<HelperResponse.RanklistBean> zhugonglist;
    private List<ShcoerResponse.RanklistBean> sheshoulist;
    private List<ScoreResponse.RanklistBean> jifenlist;
    private TextView tv_above_round;
    private TextView tv_next_round;
    private List<FixtureListBean> saichenglist;
    private RelativeLayout saicheng_rl_chooseround;
    private TextView tv_choose_round;
    private com.example.sodasoccer.adapter.HelperAdapter helperAdapter;
    private com.example.sodasoccer.adapter.ShcoerAdapter shcoerAdapter;
    private com.example.sodasoccer.adapter.ScoreAdapter scoreAdapter;
    private MatchScheduleAdapter matchScheduleAdapter;
    /**
     * Headers and footers currently added to treasureLrl, kept so removeHeadView can detach them
     * before the next section adds its own.
     */
    private ArrayList<View> headLists = new ArrayList<>();
    private ArrayList<View> footLists = new ArrayList<>();
    /**
     * Round of the first fixture on display, as text; null once a schedule load finds no fixtures,
     * which disables the round buttons. round is the competition's last round number, used as the
     * upper bound.
     */
    private String curRound;
    private String round;
    /**
     * Comma-separated round names for competitions that have them; when present, labels come from
     * groupsplit instead of the "第N轮" form.
     */
    private String roundlist;
    private String[] groupsplit;

    /**
     * Section last chosen: 0 schedule, 1 table, 2 scorers, 3 assists. It starts at 1 because the
     * first load requests the table, and a tab change reloads whichever section this names.
     */
    private int currentSection = 1;
    /**
     * The four section buttons in section order, so setBackgrount(index) highlights the button for
     * that section.
     */
    private List<TextView> textViews;
    private View jifenheadView;
    private View jifenfootView;
    TextView tv_match_xiao;
    TextView tv_match_zi;
    /**
     * Flat cup-table rows: each group name followed by that group's rows.
     */
    private ArrayList<Object> allData;

    public TreasuryPager(Activity activity) {
        super(activity);
        // The cast means this pager can only be built with a MainActivity; any other Activity
        // throws ClassCastException.
        mActivity = (MainActivity) activity;
    }


    @Override
    public void initData() {
        System.out.println("宝典初始化了");
        tv_title.setText("宝典");
        iv_cllocet.setVisibility(View.GONE);
        btn_menu.setVisibility(View.GONE);
        // The content is inflated and bound here, before any listener below reads the bound
        // fields.
        View view = View.inflate(mActitity, R.layout.pager_treasury, null);


        //绑定初始化状态

        ButterKnife.bind(this, view);
        // Horizontal swipes on the list move the tab selection by one, stopping at the first and
        // last tab. Selecting a tab fires onTabSelected, which reloads the current section. Before
        // any tabs exist, the selected position is -1 and both checks fail.
        treasureLrl.setTouchScreenListener(new LeftRightListview.TouchScreen() {

            @Override
            public void showNext() {
                int selectedPosition = matchListTab.getSelectedTabPosition();
                if (selectedPosition < matchListTab.getTabCount() - 1) {
                    matchListTab.getTabAt(selectedPosition + 1).select();
                }
            }

            @Override
            public void showPre() {
                int selectedPosition = matchListTab.getSelectedTabPosition();
                if (selectedPosition > 0) {
                    matchListTab.getTabAt(selectedPosition - 1).select();

                }

            }
        });


        // Replaces whatever the base pager's container held with this pager's content.
        fl_container.removeAllViews();
        fl_container.addView(view);
        textViews = new ArrayList<TextView>();
        textViews.add(tvMatch);
        textViews.add(tvJifen);
        textViews.add(tvShoker);
        textViews.add(tvHelp);

        treasureLrl.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Starts the load chain: the competition list comes back through onGetResponseSuccess,
        // which builds the tabs and requests the first table.
        HttpLoader.get(Constants.MATCH_LIST, null, MatchListResponse.class, 5, this);

    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Any code other than these five is treated as the competition list.
        if (requestCode == Constants.REQUEST_CODE_JIFEN) {

            showJifenData(response);


        } else if (requestCode == Constants.REQUEST_CODE_MATCH_SCHEDUE) {
            showSaichengData(response);


        } else if (requestCode == Constants.REQUEST_CODE_MATCH_BYROUND) {
            showSaichengByRound(response);


        } else if (requestCode == Constants.REQUEST_CODE_SHESHOU) {

            showSheshouData(response);
        } else if (requestCode == Constants.REQUEST_CODE_ZHUGONG) {
            showZhugongData(response);
        } else {

            MatchListResponse matchListResponse = (MatchListResponse) response;
            list = matchListResponse.getCompetitionlist();
            List<String> list_title = new ArrayList<String>();
            // The list must hold at least one competition here. Only round comes from the first
            // entry; compid and the other fields keep their defaults until a tab is selected.
            round = list.get(0).getRound();
            // Requests the table for the default compid, which matches the initial currentSection
            // of 1.
            HttpLoader.get(Constants.SCORE + compid + "&compSeason=2016", null, ScoreResponse.class, Constants.REQUEST_CODE_JIFEN, this);
            // Tabs are added before the listener is attached, so the automatic selection of the
            // first added tab does not trigger a second request.
            for (int i = 0; i < list.size(); i++) {
                list_title.add(list.get(i).getCompName());
                matchListTab.addTab(matchListTab.newTab().setText(list.get(i).getCompName()));
            }

            matchListTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                private int currtentPosition;

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Copies the chosen competition into the shared fields first, because the
                    // request below and the later show methods read compid, competitionType and
                    // roundlist from them.
                    currtentPosition = tab.getPosition();
                    roundlist = list.get(currtentPosition).getRoundlist();
                    compid = list.get(currtentPosition).getCompId();
                    competitionType = list.get(currtentPosition).getCompetitionType();
                    round = list.get(currtentPosition).getRound();
                    compName = list.get(currtentPosition).getCompName();
                    // Reloads the section on display for the new competition. The schedule request
                    // uses a params map and the extra true flag, while the others append compid to
                    // the URL.
                    switch (currentSection) {
                        case 0:
                            // 赛程
                            Map<String, String> params = new HashMap<>();
                            params.put("compId", compid);
                            params.put("compSeason", "2016");
                            HttpLoader.get(Constants.MATCH, params, MatchScheduleResponse.class, Constants.REQUEST_CODE_MATCH_SCHEDUE, TreasuryPager.this, true);
                            break;
                        case 1:

                            // 积分
                            HttpLoader.get(Constants.SCORE + compid + "&compSeason=2016", null, ScoreResponse.class, Constants.REQUEST_CODE_JIFEN, TreasuryPager.this);
                            break;
                        case 2:
                            // 射手榜
                            HttpLoader.get(Constants.SHCOER + compid + "&compSeason=2016", null, ShcoerResponse.class, Constants.REQUEST_CODE_SHESHOU, TreasuryPager.this);
                            break;
                        case 3:
                            // 助攻榜
                            HttpLoader.get(Constants.HELPER + compid + "&compSeason=2016", null, HelperResponse.class, Constants.REQUEST_CODE_ZHUGONG, TreasuryPager.this);
                            break;
                        default:
                            break;
                    }


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            matchListTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * Shows the assists section. The header is added even when the ranklist is null, in which case
     * NoDataAdapter fills the list.
     */
    private void showZhugongData(RBResponse response) {
        removeHeadView();

        View zhougongheadView = View.inflate(mActitity, R.layout.item_zhugong_head, null);
        treasureLrl.addHeaderView(zhougongheadView);
        // Recorded so the next show call can detach this header.
        headLists.add(zhougongheadView);
        HelperResponse response1 = (HelperResponse) response;
        zhugonglist = response1.getRanklist();
        if (zhugonglist != null) {
            helperAdapter = new HelperAdapter(mActitity, zhugonglist, competitionType, compid);
            treasureLrl.setAdapter(helperAdapter);
        } else {
            if (treasureLrl != null) {
                treasureLrl.setAdapter(new NoDataAdapter());
            }

        }
    }

    /**
     * Same flow as the assists section, with the scorers header and ShcoerAdapter.
     */
    private void showSheshouData(RBResponse response) {
        removeHeadView();
        View sheshouheadView = View.inflate(mActitity, R.layout.item_sheshou_head, null);
        treasureLrl.addHeaderView(sheshouheadView);
        ShcoerResponse response1 = (ShcoerResponse) response;
        sheshoulist = response1.getRanklist();
        headLists.add(sheshouheadView);
        if (sheshoulist != null) {
            shcoerAdapter = new ShcoerAdapter(mActitity, sheshoulist, competitionType, compid);
            treasureLrl.setAdapter(shcoerAdapter);
        } else {
            if (treasureLrl != null) {
                treasureLrl.setAdapter(new NoDataAdapter());
            }

        }
    }

    /**
     * Shows the fixtures of one round chosen by the previous, next or wheel controls. Unlike
     * showSaichengData, it does not resplit roundlist, and an empty result leaves curRound at the
     * last round shown.
     */
    private void showSaichengByRound(RBResponse response) {
        removeHeadView();
        View saichengHead = View.inflate(mActitity, R.layout.item_saicheng_head, null);
        // The header is inflated anew on each call, so these fields always point at the newest
        // header's controls.
        tv_above_round = (TextView) saichengHead.findViewById(R.id.tv_above_round);
        saicheng_rl_chooseround = (RelativeLayout) saichengHead.findViewById(R.id.saicheng_rl_chooseround);
        tv_choose_round = (TextView) saichengHead.findViewById(R.id.tv_choose_round);

        tv_next_round = (TextView) saichengHead.findViewById(R.id.tv_next_round);
        // All three header controls route to this pager's onClick, which uses curRound to pick the
        // next request.
        tv_above_round.setOnClickListener(this);
        tv_next_round.setOnClickListener(this);
        saicheng_rl_chooseround.setOnClickListener(this);
        treasureLrl.addHeaderView(saichengHead);
        headLists.add(saichengHead);
        MatchByRoundResponse response2 = (MatchByRoundResponse) response;
        saichenglist = response2.getFixtureroundList();
        if (saichenglist != null && saichenglist.size() != 0) {
            // The first fixture's round becomes curRound, the starting point for the previous and
            // next buttons and the wheel dialog.
            curRound = saichenglist.get(0).getRound();
            if (roundlist == null) {
                tv_choose_round.setText("第" + curRound + "轮");
            } else {
                // With round names, round N maps to groupsplit[N-1]; for example, curRound "3"
                // shows the third name. groupsplit comes from the last showSaichengData call.
                tv_choose_round.setText(groupsplit[Integer.parseInt(curRound) - 1]);
            }
            matchScheduleAdapter = new MatchScheduleAdapter(mActitity, saichenglist, compid);

            treasureLrl.setAdapter(matchScheduleAdapter);

            matchScheduleAdapter.notifyDataSetChanged();
        } else {
            treasureLrl.setAdapter(new NoDataAdapter());
        }
    }

    /**
     * Shows the full schedule after a section or tab change. groupsplit is refreshed here for the
     * current competition before any label reads it; while roundlist is null, groupsplit is not
     * read.
     */
    private void showSaichengData(RBResponse response) {
        if (roundlist!=null){
            groupsplit= roundlist.split(",");
        }

        removeHeadView();
        View saichengHead = View.inflate(mActitity, R.layout.item_saicheng_head, null);
        tv_above_round = (TextView) saichengHead.findViewById(R.id.tv_above_round);
        saicheng_rl_chooseround = (RelativeLayout) saichengHead.findViewById(R.id.saicheng_rl_chooseround);
        tv_choose_round = (TextView) saichengHead.findViewById(R.id.tv_choose_round);
        tv_next_round = (TextView) saichengHead.findViewById(R.id.tv_next_round);
        tv_above_round.setOnClickListener(this);
        tv_next_round.setOnClickListener(this);
        saicheng_rl_chooseround.setOnClickListener(this);
        treasureLrl.addHeaderView(saichengHead);
        headLists.add(saichengHead);
        MatchScheduleResponse response1 = (MatchScheduleResponse) response;
        // The schedule response nests its fixtures one level deeper than the by-round response.
        saichenglist = response1.getFixtureroundList().getFixtureList();
        if (saichenglist != null && saichenglist.size() != 0) {
            curRound = saichenglist.get(0).getRound();
            if (roundlist == null) {
                tv_choose_round.setText("第" + curRound + "轮");
            } else {
                tv_choose_round.setText(groupsplit[Integer.parseInt(curRound) - 1]);
            }
            matchScheduleAdapter = new MatchScheduleAdapter(mActitity, saichenglist, compid);

            treasureLrl.setAdapter(matchScheduleAdapter);

            matchScheduleAdapter.notifyDataSetChanged();
        } else {
            // No fixtures, so no round is shown for this competition.
            curRound = null;
            treasureLrl.setAdapter(new NoDataAdapter());
        }
    }

    /**
     * Shows the table section: a header, a footer picked by compid, then grouped cup rows, the
     * ScoreAdapter table or NoDataAdapter.
     */
    private void showJifenData(RBResponse response) {
        removeHeadView();
        jifenheadView = View.inflate(mActitity, R.layout.item_jifen_head, null);
        // compid "115" and "122" get the other footer layout. Every other competition gets the
        // footer whose two labels are filled in below.
        if (!"115".equals(compid) && !"122".equals(compid)) {
            jifenfootView = View.inflate(mActitity, R.layout.item_jifen_foot, null);
            tv_match_xiao = (TextView) jifenfootView.findViewById(R.id.tv_match_xiao);
            tv_match_zi = (TextView) jifenfootView.findViewById(R.id.tv_match_zi);

            // The default compid "282" gets the 亚冠 label pair, and every other compid in this
            // branch gets the 欧冠 pair.
            if ("282".equals(compid)) {
                tv_match_xiao.setText("亚冠小组赛");
                tv_match_zi.setText("亚冠资格赛");
            } else {
                tv_match_xiao.setText("欧冠小组赛");
                tv_match_zi.setText("欧冠资格赛");
            }
        } else {
            jifenfootView = View.inflate(mActitity, R.layout.item_jifen_other_foot, null);
        }

        // Added and recorded before the adapter is set, so removeHeadView can detach them on the
        // next section change.
        treasureLrl.addHeaderView(jifenheadView);
        treasureLrl.addFooterView(jifenfootView);
        headLists.add(jifenheadView);
        footLists.add(jifenfootView);
        ScoreResponse response1 = (ScoreResponse) response;
        jifenlist = response1.getRanklist();

        if (jifenlist != null) {
            if (treasureLrl != null) {

                // A cup competition with a group list goes to showCupScore, even when the ranklist
                // is empty.
                if (competitionType.equals("2") && response1.getGrouplist() != null) {
                    showCupScore(response1);
                } else if (jifenlist.size() != 0 && jifenlist.get(0).getPromotion() != null) {
                    // The adapter is created once and then reused: later tables pass their data
                    // through receiveData, set the adapter again and zero the new header and
                    // footer padding.
                    if (scoreAdapter == null) {
                        scoreAdapter = new ScoreAdapter(mActitity, jifenlist, compid, competitionType, compName);
                        treasureLrl.setAdapter(scoreAdapter);
                    } else {
                        scoreAdapter.receiveData(jifenlist, compid, competitionType, compName);
                        treasureLrl.setAdapter(scoreAdapter);
                        jifenheadView.setPadding(0, 0, 0, 0);
                        jifenfootView.setPadding(0, 0, 0, 0);
                        scoreAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty table, or one without promotion data that ScoreAdapter needs.
                    treasureLrl.setAdapter(new NoDataAdapter());
                }
            }
        } else {
            if (treasureLrl != null) {
                treasureLrl.setAdapter(new NoDataAdapter());
            }

        }
    }

    /**
     * Detaches one tracked header and one tracked footer. It removes the header at index 0 from
     * the view but drops the last entry of headLists. Each show method leaves at most one tracked
     * header, so both refer to the same view.
     */
    private void removeHeadView() {
        if (headLists.size() > 0) {
            View view = headLists.get(0);
            treasureLrl.removeHeaderView(view);
            headLists.remove(headLists.size() - 1);
        }
        if (footLists.size() > 0) {

            treasureLrl.removeFooterView(footLists.get(footLists.size() - 1));
            footLists.remove(footLists.size() - 1);
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the previous list, header and footer on
     * screen.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    /**
     * Gives the button at index the rounded drawable and the other buttons the fixed color. An
     * index outside 0–3 leaves all four unhighlighted.
     */
    public void setBackgrount(int index) {
        for (int i = 0; i < textViews.size(); i++) {
            if (i == index) {
                textViews.get(i).setBackgroundResource(R.drawable.yuanjiao);
            } else {
                textViews.get(i).setBackgroundColor(0xFF3B96D2);
            }
        }
    }

    /**
     * Handles the four section buttons, bound through ButterKnife, and the three schedule header
     * controls that the show methods register by hand.
     */
    @OnClick({R.id.tv_match, R.id.tv_jifen, R.id.tv_shoker, R.id.tv_help})
    @Override
    public void onClick(View v) {
        // Every section button records an analytics event, sets currentSection, and requests that
        // section for the current compid with season 2016.
        switch (v.getId()) {
            case R.id.tv_match:
                MobclickAgent.onEvent(mActitity,"click_match");
                setBackgrount(0);
                currentSection=0;
                Map<String, String> params = new HashMap<>();
                params.put("compId", compid);
                params.put("compSeason", "2016");
                HttpLoader.get(Constants.MATCH, params, MatchScheduleResponse.class, Constants.REQUEST_CODE_MATCH_SCHEDUE, this, true);

                break;
            case R.id.tv_jifen:
                MobclickAgent.onEvent(mActitity,"click_jifen");
                currentSection=1;
                setBackgrount(1);
                HttpLoader.get(Constants.SCORE + compid + "&compSeason=2016", null, ScoreResponse.class, Constants.REQUEST_CODE_JIFEN, this);

                break;
            case R.id.tv_shoker:
                MobclickAgent.onEvent(mActitity,"click_shooter");
                setBackgrount(2);
                currentSection=2;
                HttpLoader.get(Constants.SHCOER + compid + "&compSeason=2016", null, ShcoerResponse.class, Constants.REQUEST_CODE_SHESHOU, this);

                break;
            case R.id.tv_help:
                MobclickAgent.onEvent(mActitity,"click_help");
                setBackgrount(3);
                currentSection=3;
                HttpLoader.get(Constants.HELPER + compid + "&compSeason=2016", null, HelperResponse.class, Constants.REQUEST_CODE_ZHUGONG, this);
                break;
            case R.id.tv_above_round:
                // The round buttons do nothing while no round is shown.
                if (curRound == null) {
                    break;
                }
                // Previous round: at round 1 a toast is shown; otherwise curRound - 1 is
                // requested, so "5" requests round 4. The response goes to showSaichengByRound,
                // which updates curRound.
                int currentRound = Integer.parseInt(curRound);
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("compId", compid);
                params2.put("compSeason", "2016");

                if (currentRound == 1) {
                    //使用toast
                    ToastUtil.showToast("已经是第一轮");
                } else {
                    int lastRound = Integer.parseInt(curRound) - 1;
                    params2.put("round", "" + lastRound);

                    HttpLoader.get(Constants.MATCH_BY_ROUND, params2, MatchByRoundResponse.class, Constants.REQUEST_CODE_MATCH_BYROUND, this, true);
                }

                break;
            case R.id.saicheng_rl_chooseround:
                // The wheel opens only when a round is on display, because it parses curRound for
                // its starting position.
                if (curRound != null) {
                    showRoundChoose();
                }

                break;
            case R.id.tv_next_round:
                if (curRound == null) {
                    break;
                }
                int currentRound2 = Integer.parseInt(curRound);
                Map<String, String> params3 = new HashMap<String, String>();
                params3.put("compId", compid);
                params3.put("compSeason", "2016");

                // round is the last round number; at that value a toast is shown, otherwise
                // curRound + 1 is requested, so "5" of "30" requests round 6.
                int totalRound = Integer.parseInt(round);
                if (currentRound2 == totalRound) {
                    //使用toast
                    ToastUtil.showToast("已经是最后一轮");
                } else {
                    int nextRound = Integer.parseInt(curRound) + 1;
                    params3.put("round", "" + nextRound);
                    HttpLoader.get(Constants.MATCH_BY_ROUND, params3, MatchByRoundResponse.class, Constants.REQUEST_CODE_MATCH_BYROUND, this, true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Groups ranklist rows by their group value in grouplist order, then flattens the groups into
     * name-then-rows for CupSoreAdapter. For example, grouplist [A, B] with rows a1(A), b1(B),
     * a2(A) gives [A, a1, a2, B, b1].
     */
    private void showCupScore(ScoreResponse response1) {
        List<String> grouplist = response1.getGrouplist();
        List<ScoreResponse.RanklistBean> ranklist = response1.getRanklist();
        ArrayList<ArrayList<ScoreResponse.RanklistBean>> groups = new ArrayList<ArrayList<ScoreResponse.RanklistBean>>();
        if (grouplist != null) {
            for (int i = 0; i < grouplist.size(); i++) {
                ArrayList<ScoreResponse.RanklistBean> group = new ArrayList<ScoreResponse.RanklistBean>();
                groups.add(group);
                // Each group scans the whole ranklist, so a row whose group is not in grouplist
                // never appears.
                for (int j = 0; j < ranklist.size(); j++) {

                    ScoreResponse.RanklistBean ranklistBean = ranklist.get(j);
                    if (ranklistBean.getGroup().equals(grouplist.get(i))) {
                        groups.get(i).add(ranklistBean);
                    }
                }
            }

            allData = new ArrayList<Object>();

            for (int i = 0; i < groups.size(); i++) {
                allData.add(grouplist.get(i));
                for (int j = 0; j < groups.get(i).size(); j++) {
                    allData.add(groups.get(i).get(j));
                }
            }
            CupSoreAdapter adpter = new CupSoreAdapter(allData);
            treasureLrl.setAdapter(adpter);
            jifenheadView.setPadding(0, -268, 0, 0);
            jifenfootView.setPadding(0, -268, 0, 0);
            adpter.notifyDataSetChanged();
        }
    }

    /**
     * Offers the round labels in a looping wheel: "第1轮" to "第N轮" with N taken from round, or the
     * roundlist names when present. Picking a label requests that round's fixtures.
     */
    private void showRoundChoose() {
        int totalRound = Integer.parseInt(round);
        ArrayList<String> rounnds = new ArrayList<String>();
        if (roundlist == null) {
            for (int i = 1; i <= totalRound; i++) {
                rounnds.add("第" + i + "轮");
            }
        } else {
            for (int i = 0; i < groupsplit.length; i++) {
                rounnds.add(groupsplit[i]);
            }
        }

        WheelViewDialog dialog = new WheelViewDialog<String>(mActitity);
        dialog.setTitle("选择轮次");
        dialog.setItems(rounnds);
        dialog.setLoop(true);
        int currentRound = Integer.parseInt(curRound);
        // The wheel index is zero-based while rounds are one-based, so curRound "3" selects index
        // 2.
        dialog.setSelection(currentRound - 1);

        dialog.setOnDialogItemClickListener(new WheelViewDialog.OnDialogItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String s) {
                // 请求新数据

                Map<String, String> params = new HashMap<String, String>();
                params.put("compId", compid);
                params.put("compSeason", "2016");
                // position + 1 turns the wheel index back into a round number, so index 0 requests
                // round 1.
                params.put("round", "" + (position + 1));

                HttpLoader.get(Constants.MATCH_BY_ROUND, params, MatchByRoundResponse.class, Constants.REQUEST_CODE_MATCH_BYROUND, TreasuryPager.this, true);
            }
        });
        dialog.show();
    }
}
