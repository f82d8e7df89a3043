/*
 * Shows a per-competition team list inside a home page tab, in one of two layouts chosen by the
 * stored isCoolList preference. Normal mode has six buttons above a grid; cool mode has a logo
 * strip, a large logo and a looping team carousel. Both modes inflate into the same container and
 * rebind the annotated fields with ButterKnife, so only the current layout's views are non-null.
 * Button clicks, logo strip clicks and reloadData all request Constants.LIST_PAGER plus the
 * current compId, and onGetResponseSuccess fills whichever mode is active. Positions 0 to 5 index
 * compIds, logos and the buttons in the same order.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ListRecyclerAdapter;
import com.example.sodasoccer.adapter.PagerListAdapter;
import com.example.sodasoccer.adapter.TeamAdapter;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.bean.PagerListResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.ui.activity.TeamPlayerActivity;
import com.example.sodasoccer.ui.widget.CircleRecycleView.CircleRecyclerView;
import com.example.sodasoccer.ui.widget.CircleRecycleView.ScaleXViewMode;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 在首页创建的一个列表界面
 */
public class ListDetailPager extends BaseDetialPager implements View.OnClickListener, HttpLoader.ResponseListener, TeamAdapter.OnPageSelectListener {
    private FrameLayout pager_list_fl;
    private ImageView pager_list_iv;
    private boolean isCoolList;


    private ListRecyclerAdapter mRvAdapter;
    @Nullable
    @Bind(R.id.pager_list_bt1)
    Button pagerListBt1;
    @Nullable
    @Bind(R.id.pager_list_bt2)
    Button pagerListBt2;
    @Nullable
    @Bind(R.id.pager_list_bt3)
    Button pagerListBt3;
    @Nullable
    @Bind(R.id.pager_list_bt4)
    Button pagerListBt4;
    @Nullable
    @Bind(R.id.pager_list_bt5)
    Button pagerListBt5;
    @Nullable
    @Bind(R.id.pager_list_bt6)
    Button pagerListBt6;
    @Nullable
    @Bind(R.id.pager_list_gv)
    GridView pagerListGv;

    @Nullable
    @Bind(R.id.pager_list_cool_rv)
    RecyclerView pagerListCoolRv;
    @Nullable
    @Bind(R.id.pager_list_cool_iv)
    ImageView pagerListCoolIv;

    @Nullable
    @Bind(R.id.pager_list_cool_bg)
    RelativeLayout pagerListCoolBg;
    @Nullable
    @Bind(R.id.pager_cool_circle_rv)
    CircleRecyclerView pagerCoolCircleRv;

    //用来装按钮
    private List<Button> buttons;
    private ArrayList<Integer> logos;
    private ArrayList<String> compIds;

    /**
     * Competition id appended to Constants.LIST_PAGER for every request; it starts at the first
     * entry of compIds.
     */
    private String compId = "282";
    /**
     * Selected index in the cool-mode logo strip; showCoolMode reads it to pick the large logo
     * when the cool layout is built.
     */
    private int pos = 0;
    private List<PagerListResponse.TeamlistBean> mTeams;
    @Nullable
    @Bind(R.id.list_cool_iv_left)
    RelativeLayout listCoolIvLeft;
    @Nullable
    @Bind(R.id.list_cool_iv_right)
    RelativeLayout listCoolIvRight;
    @Nullable
    @Bind(R.id.list_cool_tv_team)
    TextView listCoolTvTeam;
    /**
     * Selection index shared by both modes: normal buttons set it, a strip click copies pos into
     * it, and onClick uses it to highlight the strip and pick the large logo.
     */
    public int normalCurrentPostion = 0;

    private TeamCircleAdapter teamCircleAdapter;
    /**
     * When false, the carousel reports Integer.MAX_VALUE items and wraps indices with modulo; when
     * true, it shows exactly mTeams.size() items.
     */
    private boolean mIsNotLoop;

    private LinearLayoutManager circlyLayoutManager;

    /**
     * mTeams starts as an empty list; showCoolMode replaces it and onGetResponseSuccess refills it
     * in place.
     */
    public ListDetailPager(Activity mActitity, HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        super(mActitity,modulesBean);
        mTeams = new ArrayList<>();
    }

    @Override
    public View initViews() {
        // The container and the toggle icon must be found before a mode method runs, since both
        // modes clear pager_list_fl and set pager_list_iv's image.
        View view = View.inflate(mActivity, R.layout.pager_list, null);
        pager_list_fl = (FrameLayout) view.findViewById(R.id.pager_list_container);
        pager_list_iv = (ImageView) view.findViewById(R.id.pager_list_iv_change);
        pager_list_iv.setOnClickListener(this);
        // Defaults to cool mode when the preference has never been written.
        isCoolList = PrefUtils.getBoolean("isCoolList", true);
        if (isCoolList) {
            showCoolMode();
        } else {
            showNormalMode();
        }

        // The order matches buttons bt1 to bt6, the logos list and the strip positions, so index 0
        // is 282 and index 5 is 122.
        compIds = new ArrayList<>();
        compIds.add("282");
        compIds.add("133");
        compIds.add("45");
        compIds.add("115");
        compIds.add("100");
        compIds.add("122");
        compId = "282";

        return view;
    }

    @Override
    public void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        // Fetches the list for the current compId, parsed as PagerListResponse and delivered to
        // this pager's success or error callback.
        HttpLoader.get(Constants.LIST_PAGER + compId, null, PagerListResponse.class, Constants.REQUEST_CODE_LIST_NEWS, this, true);
    }

    @Override
    public void onClick(View v) {
        // Handles both the toggle icon and the six normal-mode buttons. After the switch, every
        // branch, the toggle included, goes on to a fresh request for the current compId.
        switch (v.getId()) {
            case R.id.pager_list_iv_change:
                if (isCoolList) {
                    showNormalMode();
                } else {
                    showCoolMode();
                }
                // The flag is flipped after the layout is rebuilt, and onGetResponseSuccess reads
                // it to decide which views to fill, so the response that follows matches the new
                // layout.
                isCoolList = !isCoolList;
                PrefUtils.putBoolean("isCoolList", isCoolList);
                // After switching to normal, the binder has already set the carousel field to
                // null, so stopScroll runs only when the cool layout was just built.
                if (pagerCoolCircleRv != null) {
                    pagerCoolCircleRv.stopScroll();
                }

                break;
            case R.id.pager_list_bt1:
                // Button n sets index n-1 and the compId at that index of compIds; for example,
                // bt3 selects index 2 and compId 45.
                normalCurrentPostion = 0;
                setBackground(normalCurrentPostion);
                compId = "282";
                break;
            case R.id.pager_list_bt2:
                normalCurrentPostion = 1;
                setBackground(normalCurrentPostion);
                compId = "133";
                break;
            case R.id.pager_list_bt3:
                normalCurrentPostion = 2;
                setBackground(normalCurrentPostion);
                compId = "45";
                break;
            case R.id.pager_list_bt4:
                normalCurrentPostion = 3;
                setBackground(normalCurrentPostion);
                compId = "115";
                break;
            case R.id.pager_list_bt5:
                normalCurrentPostion = 4;
                setBackground(normalCurrentPostion);
                compId = "100";
                break;
            case R.id.pager_list_bt6:
                normalCurrentPostion = 5;
                setBackground(normalCurrentPostion);
                compId = "122";
                break;
            default:
                break;
        }
        HttpLoader.get(Constants.LIST_PAGER + compId, null, PagerListResponse.class, Constants.REQUEST_CODE_LIST_NEWS, this, true);
        // mRvAdapter survives mode switches, so the strip highlight is kept in step even while the
        // normal layout is showing.
        if (mRvAdapter != null) {
            mRvAdapter.setChoosePositon(normalCurrentPostion);
            mRvAdapter.notifyDataSetChanged();
        }
        // This field is null whenever the normal layout is bound, which also keeps the logos
        // lookup from running then.
        if (pagerListCoolIv != null) {
            pagerListCoolIv.setImageResource(logos.get(normalCurrentPostion));
        }
    }

    /**
     * 处于时髦版本的情况
     */
    private void showCoolMode() {
        // Builds the cool layout, then wires three parts: the logo strip that selects a
        // competition, the looping team carousel, and the left and right arrows that step it.
        // logos is rebuilt on each call in the same order as compIds.
        pager_list_iv.setImageResource(R.drawable.tabjianjie);
        logos = new ArrayList<>();
        logos.add(R.drawable.csllogo);
        logos.add(R.drawable.premierleague);
        logos.add(R.drawable.laliga);
        logos.add(R.drawable.bundesliga);
        logos.add(R.drawable.seriea);
        logos.add(R.drawable.ligue);
        pager_list_fl.removeAllViews();
        View view = View.inflate(mActivity, R.layout.pager_list_cool, null);
        // Rebinding sets every normal-mode field to null and fills the cool ones, which the rest
        // of this method dereferences.
        ButterKnife.bind(this, view);
        pager_list_fl.addView(view);
        //显示图片
        pagerListCoolIv.setImageResource(logos.get(pos));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        pagerListCoolRv.setLayoutManager(layoutManager);
        // The strip adapter is built once and keeps its click listener; later calls only attach it
        // to the newly inflated RecyclerView.
        if (mRvAdapter == null) {
            mRvAdapter = new ListRecyclerAdapter(mActivity,logos);
            pagerListCoolRv.setAdapter(mRvAdapter);
            mRvAdapter.setOnItemClickListener(new ListRecyclerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    // The adapter position is the league index into compIds and logos.
                    pos = pagerListCoolRv.getChildAdapterPosition(v);
                    // Each strip position has its own background color for the cool background;
                    // positions outside 0 to 5 keep the current color.
                    switch (pos) {
                        case 0:
                            pagerListCoolBg.setBackgroundColor(0xfff08721);
                            break;
                        case 1:
                            pagerListCoolBg.setBackgroundColor(0xff482a53);
                            break;
                        case 2:
                            pagerListCoolBg.setBackgroundColor(0xfff5d315);
                            break;
                        case 3:
                            pagerListCoolBg.setBackgroundColor(0xffb92d2d);
                            break;
                        case 4:
                            pagerListCoolBg.setBackgroundColor(0xff1d81d5);
                            break;
                        case 5:
                            pagerListCoolBg.setBackgroundColor(0xffb6bcc4);
                            break;
                        default:
                            break;
                    }
                    // Keeps compId, the strip highlight, the large logo and normalCurrentPostion
                    // in step before requesting the new list, so switching to normal mode later
                    // highlights the same competition.
                    compId = compIds.get(pos);
                    mRvAdapter.setChoosePositon(pos);
                    mRvAdapter.notifyDataSetChanged();
                    pagerListCoolIv.setImageResource(logos.get(pos));
                    normalCurrentPostion = pos;
                    HttpLoader.get(Constants.LIST_PAGER + compId, null, PagerListResponse.class, Constants.REQUEST_CODE_LIST_NEWS, ListDetailPager.this, true);

                }
            });
        } else {
            mRvAdapter.notifyDataSetChanged();
            pagerListCoolRv.setAdapter(mRvAdapter);
        }


        //轮播图部分
        mTeams = new ArrayList<>();
        pagerCoolCircleRv.setViewMode(new ScaleXViewMode());
        circlyLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        pagerCoolCircleRv.setLayoutManager(circlyLayoutManager);
        pagerCoolCircleRv.setNeedCenterForce(true);
        // Loops unless mIsNotLoop is set, matching the item count in TeamCircleAdapter.
        pagerCoolCircleRv.setNeedLoop(!mIsNotLoop);
        pagerCoolCircleRv.setOnCenterItemClickListener(new CircleRecyclerView.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClick(View v) {
                // The list is empty before the first response, and the modulo below would then
                // divide by zero. Positions run far past the team count, so they are wrapped: with
                // 20 teams, child position 45 opens team 5.
                if (mTeams.size() == 0) {
                    return;
                }
                Intent intent = new Intent(mActivity, TeamPlayerActivity.class);
                intent.putExtra("compid", mTeams.get(pagerCoolCircleRv.getChildPosition(v) % mTeams.size()).getCompId());
                intent.putExtra("teamid", mTeams.get(pagerCoolCircleRv.getChildPosition(v) % mTeams.size()).getTeamId());
                mActivity.startActivity(intent);
            }
        });
        teamCircleAdapter = new TeamCircleAdapter();
        pagerCoolCircleRv.setAdapter(teamCircleAdapter);

        //执行touch操作
        pagerListCoolBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pagerListCoolBg.getParent().requestDisallowInterceptTouchEvent(true);
                return pagerCoolCircleRv.dispatchTouchEvent(event);
            }
        });
        listCoolIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings the item just before the first visible one into view; the log call only
                // prints the index.
                int firstVisibleItemPosition = circlyLayoutManager.findFirstVisibleItemPosition();
                LogUtils.e("test",firstVisibleItemPosition+"");
                pagerCoolCircleRv.scrollToPosition(firstVisibleItemPosition-1);
            }
        });
        listCoolIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings the item just after the last visible one into view.
                int lastVisibleItemPosition = circlyLayoutManager.findLastVisibleItemPosition();
                LogUtils.e("test",lastVisibleItemPosition+"");
                pagerCoolCircleRv.scrollToPosition(lastVisibleItemPosition+1);

            }
        });
    }

    /**
     * 初始化普通模式
     */
    private void showNormalMode() {
        // Rebinding sets the cool-mode fields to null. Listeners are then attached to the new
        // buttons, and the buttons list is rebuilt from them before normalCurrentPostion is
        // highlighted.
        pager_list_iv.setImageResource(R.drawable.listxuanku);
        pager_list_fl.removeAllViews();
        View view = View.inflate(mActivity, R.layout.pager_list_normal, null);


        ButterKnife.bind(this, view);
        pagerListBt1.setOnClickListener(this);
        pagerListBt2.setOnClickListener(this);
        pagerListBt3.setOnClickListener(this);
        pagerListBt4.setOnClickListener(this);
        pagerListBt5.setOnClickListener(this);
        pagerListBt6.setOnClickListener(this);
        buttons = new ArrayList<>();
        buttons.add(pagerListBt1);
        buttons.add(pagerListBt2);
        buttons.add(pagerListBt3);
        buttons.add(pagerListBt4);
        buttons.add(pagerListBt5);
        buttons.add(pagerListBt6);
        pager_list_fl.addView(view);
        setBackground(normalCurrentPostion);
    }

    /**
     * Marks only the button at position as selected. buttons must already be filled by
     * showNormalMode, and a position outside 0 to 5 clears all six.
     */
    public void setBackground(int position) {
        for (int i = 0; i < buttons.size(); i++) {
            if (i == position) {
                buttons.get(i).setSelected(true);
            } else {
                buttons.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The shared loading page is switched to its success state before the views are filled.
        loadingPage.mState = LoadingPage.PageState.STATE_SUCCESS;
        loadingPage.showPage();
        final PagerListResponse pagerResponse = (PagerListResponse) response;
        // isCoolList decides which bound views exist: the grid only in normal mode, the carousel
        // only in cool mode.
        if (!isCoolList) {
            pagerListGv.setAdapter(new PagerListAdapter(pagerResponse.getTeamlist()));
            // 点击球队进入球队页面
            pagerListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the team from the same response the adapter shows, so a grid position
                    // maps directly to the list index.
                    PagerListResponse.TeamlistBean teamlistBean = pagerResponse.getTeamlist().get(position);
                    Intent intent = new Intent(mActivity, TeamPlayerActivity.class);
                    intent.putExtra("compid", teamlistBean.getCompId());
                    intent.putExtra("teamid", teamlistBean.getTeamId());
                    mActivity.startActivity(intent);
                }
            });
        } else {
            List<PagerListResponse.TeamlistBean> teamlist = pagerResponse.getTeamlist();
            // Refilled in place so the adapter, which reads mTeams, sees the new teams on
            // notifyDataSetChanged.
            mTeams.clear();
            mTeams.addAll(teamlist);
            teamCircleAdapter.notifyDataSetChanged();
            // Starting halfway through the Integer.MAX_VALUE positions leaves room to scroll both
            // ways; onBindViewHolder maps each position back to a team with modulo.
            pagerCoolCircleRv.scrollToPosition(Integer.MAX_VALUE / 2);//滚到中间处
            pagerCoolCircleRv.setOnScrollListener(new CircleRecyclerView.OnScrollListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {

                }

                @Override
                public void onScrolled(int dx, int dy) {

                }

                @Override
                public void onScrollStateChanged(int newState) {
                    // 获得当前屏幕显示的第一个View的position
                    int firstVisibleItemPosition = circlyLayoutManager.findFirstVisibleItemPosition();
                    if (listCoolTvTeam != null && mTeams != null && mTeams.size() > 0) {
                        // Offsets the first visible position by two and wraps it. For example,
                        // first visible 10 with 4 teams shows team (12 % 4) = 0.
                        listCoolTvTeam.setText(mTeams.get((firstVisibleItemPosition+2) % mTeams.size()).getTeamName());
                    }

                }
            });
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Only switches the loading page to its error state; the current views and mTeams are left
        // as they were.
        loadingPage.mState = LoadingPage.PageState.STATE_ERROR;
        loadingPage.showPage();
    }

    @Override
    public void select(int position) {

    }

    /**
     * Holds the logo ImageView of one carousel item.
     */
    class TeamViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public TeamViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.item_img);
        }
    }

    class TeamCircleAdapter extends RecyclerView.Adapter<TeamViewHolder> {

        @Override
        public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TeamViewHolder h = null;
            // The item layout is inflated when the carousel's layout manager scrolls horizontally,
            // as the one set in showCoolMode does.
            if(pagerCoolCircleRv.getLayoutManager().canScrollHorizontally()) {
                h = new TeamViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_list_cool_team, parent, false));
            }
            return h;
        }

        @Override
        public void onBindViewHolder(TeamViewHolder holder, int position) {

            // Loads the logo for the wrapped team index by team id; with no teams, the item is
            // left as it is.
            if (mTeams.size() > 0) {
                Picasso.with(mActivity).load("http://static.example/app/teamLogo/"
                        + mTeams.get(position % mTeams.size()).getTeamId() + ".png").into(holder.iv);
            }


        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE items make the carousel look endless; positions are mapped to
            // teams with modulo wherever they are used.
            return mIsNotLoop ? mTeams.size() : Integer.MAX_VALUE;
        }
    }

}
