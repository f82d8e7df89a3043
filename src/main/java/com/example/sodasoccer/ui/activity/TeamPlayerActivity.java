/*
 * Shows one team's squad: a coach card and four grids of players, all filled from a single
 * PlayerResponse. onCreate reads the team and competition ids from the launching intent, binds the
 * views, attaches click handlers, then starts a request through HttpLoader with this activity as
 * the listener. onGetResponseSuccess stores the lineup lists in fields and hands the same lists to
 * the grid adapters. A grid position therefore indexes the list that the click handlers read to
 * open PlayActivity, or CoachActivity for the coach. Umeng page tracking starts in onResume and
 * ends in onPause.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.HouweiAdapter;
import com.example.sodasoccer.adapter.MenJiangAdapter;
import com.example.sodasoccer.adapter.QianfengAdapter;
import com.example.sodasoccer.adapter.QianweiAdapter;
import com.example.sodasoccer.bean.PlayerResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.ChildGridView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 球队详情的小分队詳情
 */
public class TeamPlayerActivity extends Activity implements HttpLoader.ResponseListener {

    @Bind(R.id.iv_coush_sine)
    ImageView ivCoushSine;
    @Bind(R.id.tv_coush)
    TextView tvCoush;
    @Bind(R.id.iv_coush)
    ImageView ivCoush;
    @Bind(R.id.tv_coush_name)
    TextView tvCoushName;
    @Bind(R.id.tv_come)
    TextView tvCome;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.gv_menjiang)
    ChildGridView gvMenjiang;
    @Bind(R.id.gv_houwei)
    ChildGridView gvHouwei;
    @Bind(R.id.gv_qianfeng)
    ChildGridView gvQianfeng;
    @Bind(R.id.gv_qianwei)
    ChildGridView gvQianwei;
    @Bind(R.id.iv_qianfeng)
    ImageView ivQianfeng;
    @Bind(R.id.tv_qianfeng)
    TextView tvQianfeng;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.iv_menjaing)
    ImageView ivMenjaing;
    @Bind(R.id.tv_menjiang)
    TextView tvMenjiang;
    @Bind(R.id.iv_houwei)
    ImageView ivHouwei;
    @Bind(R.id.tv_qianwei)
    TextView tvQianwei;
    @Bind(R.id.iv_qianwei)
    ImageView ivQianwei;
    @Bind(R.id.tv_houwei)
    TextView tvHouwei;

    private List<PlayerResponse.TeaminfoBean> list;
    /**
     * Each lineup list stays null until onGetResponseSuccess assigns it; the grid adapter for that
     * group receives this same list, so adapter position n and get(n) refer to the same player.
     */
    private List<PlayerResponse.LineuplistBean.GoalkeeperBean> goalkeeperList;
    private List<PlayerResponse.LineuplistBean.MidfielderBean> midfielderList;
    private List<PlayerResponse.LineuplistBean.DefenderBean> defenderList;
    private List<PlayerResponse.LineuplistBean.ForwardBean> forwardList;
    private List<PlayerResponse.LineuplistBean.CoachBean> coachList;
    private MenJiangAdapter menJiangAdapter;
    private QianweiAdapter qianweiAdapter;
    private HouweiAdapter houweiAdapter;
    private QianfengAdapter qianfengAdapter;
    /**
     * Read from the intent extras "teamid" and "compid" in onCreate; compId is also forwarded to
     * every screen opened from here.
     */
    private String teamId;
    private String compId;
    private String teamName;
    /**
     * The last parsed response; teamName and every lineup list above are taken from it.
     */
    private PlayerResponse playerResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder looks up every
        // annotated id in the inflated layout.
        setContentView(R.layout.activity_team_player);
        PushAgent.getInstance(this).onAppStart();
        teamId = getIntent().getStringExtra("teamid");
        compId = getIntent().getStringExtra("compid");
        ButterKnife.bind(this);
        // Listeners are attached right after binding because they use the bound fields; they read
        // the lineup lists only at click time.
        OnGridViewItem();
        // The URL is Constants.PLAYER followed by compId and a teamId parameter; for compId "12"
        // and teamId "34" the appended part is "12&teamId=34". The outcome is delivered to
        // onGetResponseSuccess or onGetResponseError of this activity, and the success handler
        // writes to the views bound above.
        HttpLoader.get(Constants.PLAYER + compId + "&teamId=" + teamId, null, PlayerResponse.class, 5, this);
        /**
         * 返回
         */
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamPlayerActivity.this.finish();
            }
        });
    }

    /**
     * 每个员的点击事件
     */
    public void OnGridViewItem() {
        // The coach image opens CoachActivity for the first coach entry; no other entry of
        // coachList is used on this screen. Before the lineup, or with no coach, it does nothing.
        ivCoush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coachList == null || coachList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(TeamPlayerActivity.this, CoachActivity.class);
                intent.putExtra("playerid", coachList.get(0).getPlayId());
                intent.putExtra("playerName", coachList.get(0).getPlayName());
                intent.putExtra("compid", compId);
                startActivity(intent);
            }
        });
        // The clicked position indexes goalkeeperList, the list behind this grid's adapter, and
        // that player's id and name go to PlayActivity together with the competition id.
        gvMenjiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamPlayerActivity.this, PlayActivity.class);
                intent.putExtra("playerid", goalkeeperList.get(position).getPlayId());
                intent.putExtra("playerName", goalkeeperList.get(position).getPlayName());
                intent.putExtra("compid", compId);
                startActivity(intent);
            }
        });
        // gvQianwei is backed by midfielderList, so its positions are looked up there.
        gvQianwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamPlayerActivity.this, PlayActivity.class);
                intent.putExtra("playerid", midfielderList.get(position).getPlayId());
                intent.putExtra("playerName", midfielderList.get(position).getPlayName());
                intent.putExtra("compid", compId);
                startActivity(intent);
            }
        });
        // gvHouwei is backed by defenderList.
        gvHouwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamPlayerActivity.this, PlayActivity.class);
                intent.putExtra("playerid", defenderList.get(position).getPlayId());
                intent.putExtra("playerName", defenderList.get(position).getPlayName());
                intent.putExtra("compid", compId);
                startActivity(intent);
            }
        });
        // gvQianfeng is backed by forwardList.
        gvQianfeng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamPlayerActivity.this, PlayActivity.class);
                intent.putExtra("playerid", forwardList.get(position).getPlayId());
                intent.putExtra("playerName", forwardList.get(position).getPlayName());
                intent.putExtra("compid", compId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The cast relies on HttpLoader having parsed the body into PlayerResponse.class, the type
        // passed in onCreate.
        playerResponse = (PlayerResponse) response;
        teamName = playerResponse.getTeaminfo().getTeamName();
        // The title comes from the response's team info, not from an intent extra.
        tvTitle.setText(teamName);
        //拿到守门员数据
        goalkeeperList = playerResponse.getLineuplist().getGoalkeeper();
        //守门员适配器
        menJiangAdapter = new MenJiangAdapter(this, goalkeeperList);
        // Each setAdapter replaces the grid's earlier adapter, so a repeated response rebuilds all
        // four grids from the new lists.
        gvMenjiang.setAdapter(menJiangAdapter);
        //拿到前卫数据
        midfielderList = playerResponse.getLineuplist().getMidfielder();
        qianweiAdapter = new QianweiAdapter(this, midfielderList);
        gvQianwei.setAdapter(qianweiAdapter);
        //拿到后卫数据
        defenderList = playerResponse.getLineuplist().getDefender();
        houweiAdapter = new HouweiAdapter(this, defenderList);
        gvHouwei.setAdapter(houweiAdapter);
        //拿到前锋
        forwardList = playerResponse.getLineuplist().getForward();
        qianfengAdapter = new QianfengAdapter(this, forwardList);
        gvQianfeng.setAdapter(qianfengAdapter);
        //拿到教练数据
        coachList = playerResponse.getLineuplist().getCoach();
        // A team may list no coach; the coach card then keeps its layout defaults.
        if (coachList != null && coachList.size() > 0) {
            // The picture address is built from the first coach's play id plus ".png"; a play id
            // of 7 gives a name ending in "/7.png", which Picasso then loads into ivCoush.
            String coachImageUrl = "http://assets.example/app/player/" +
                    coachList.get(0).getPlayId() + ".png";
            if (coachImageUrl != null && !coachImageUrl.equals("")) {
                Picasso.with(this).load(coachImageUrl).into(ivCoush);
            }
            //国籍
            tvCome.setText(coachList.get(0).getCounName());
            //教练年龄
            tvAge.setText(coachList.get(0).getPlayAge() + "岁");
            //教练的名字
            tvCoushName.setText(coachList.get(0).getPlayName());
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause mirror each other; the name given to onPageStart must equal the one
        // given to onPageEnd so that Umeng pairs the two calls.
        MobclickAgent.onResume(TeamPlayerActivity.this);
        MobclickAgent.onPageStart("teamPlayerActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page before pausing the session, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd("teamPlayerActivity");
        MobclickAgent.onPause(TeamPlayerActivity.this);
    }
}
