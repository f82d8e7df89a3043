/*
 * Shows one team's fixtures in two collapsible lists. onCreate binds the views, reads the team
 * name, team id and competition id from the launching intent, and then requests the fixtures. When
 * the response arrives, onGetResponseSuccess splits the fixtures by period id, attaches adapters,
 * and wires the arrow toggles and the item clicks that open MatchActivity for the chosen match.
 * Both arrow listeners read and flip the isChoose flag. Umeng analytics page tracking runs in
 * onResume and onPause.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.TeamMatchAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TeamMatchResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class TeamMatchActivity extends Activity implements HttpLoader.ResponseListener{

    @Bind(R.id.lv_have)
    ChildListView lvHave;
    @Bind(R.id.lv_no)
    ChildListView lvNo;
    @Bind(R.id.iv_zhankai1)
    ImageView ivZhankai1;
    @Bind(R.id.iv_zhankai2)
    ImageView ivZhankai2;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.tv_havematch)
    TextView tvHavematch;
    @Bind(R.id.rl_havematch)
    RelativeLayout rlHavematch;
    @Bind(R.id.view2)
    View view2;
    /**
     * Holds the full fixture list from the last response. list1 holds the period "8" entries that
     * lvNo shows, and list2 holds the period "1" entries that lvHave shows.
     */
    private List<TeamMatchResponse.FixtureteamListBean> list;
    private List<TeamMatchResponse.FixtureteamListBean> list1;
    private List<TeamMatchResponse.FixtureteamListBean> list2;
    private TeamMatchAdapter adapter1;
    private TeamMatchAdapter adapter2;
    /**
     * Starts true, matching the lists' initial expanded state. An arrow click while the flag is
     * true hides that arrow's list and sets the flag to false.
     */
    private boolean isChoose = true;
    private String teamId;
    private String compId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_match);
        // Binding must come before initData, which writes to tvTitle and btnMenu.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // initData has to run first because it fills teamId and compId, which the request URL
        // concatenates, e.g. TEAM_MATCH + "42" + "&compId=" + "7".
        initData();
        HttpLoader.get(Constants.TEAM_MATCH+teamId+"&compId="+compId,null,TeamMatchResponse.class,5,this);
    }

    private void initData() {
        String teamName = getIntent().getStringExtra("teamName");
        teamId = getIntent().getStringExtra("teamid");
        compId = getIntent().getStringExtra("compid");


        tvTitle.setText(teamName+"赛程");
        //返回按钮
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        TeamMatchResponse teamMatchResponse = (TeamMatchResponse)response;
        list = teamMatchResponse.getFixtureteamList();
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        // Entries are routed by period id. For periods ["8", "1", "3"], list1 gets the first
        // entry, list2 gets the second, and the third is dropped because only "8" and "1" are
        // kept.
        for (int i = 0;i<list.size();i++){
            if(list.get(i).getPeriodId().equals("8")){
                list1.add(list.get(i));
            }else if (list.get(i).getPeriodId().equals("1")){
                list2.add(list.get(i));
            }
        }


        // lvHave is backed by list2 and lvNo by list1. The toggle and item listeners below index
        // these same lists, so this pairing must stay consistent with them.
        adapter1 = new TeamMatchAdapter(TeamMatchActivity.this, list2);
        lvHave.setAdapter(adapter1);
        adapter2 = new TeamMatchAdapter(TeamMatchActivity.this, list1);
        lvNo.setAdapter(adapter2);
        ivZhankai1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on list2, the list lvHave shows; when it is empty the toast shows and
                // visibility is left unchanged.
                if (list2.size() == 0){
                    ToastUtil.showToast("没有未进行的比赛");
                }else {
                    // Collapsing hides the list and swaps the arrow to the zhankai drawable.
                    // Expanding restores visibility and the shouqi drawable.
                    if (isChoose) {
                        lvHave.setVisibility(View.GONE);
                        ivZhankai1.setImageDrawable(getResources().getDrawable(R.drawable.zhankai));
                        isChoose = false;
                    } else {
                        lvHave.setVisibility(View.VISIBLE);
                        ivZhankai1.setImageDrawable(getResources().getDrawable(R.drawable.shouqi));
                        isChoose = true;
                    }
                }
            }
        });
        ivZhankai2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the first arrow but guards on list1, the list that lvNo shows.
                if (list1.size() == 0){
                    ToastUtil.showToast("没有已进行的比赛");
                }else {
                    if (isChoose) {
                        lvNo.setVisibility(View.GONE);
                        ivZhankai2.setImageDrawable(getResources().getDrawable(R.drawable.zhankai));
                        isChoose = false;
                    } else {
                        lvNo.setVisibility(View.VISIBLE);
                        ivZhankai2.setImageDrawable(getResources().getDrawable(R.drawable.shouqi));
                        isChoose = true;
                    }
                }
            }
        });
        lvNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from lvNo, whose adapter holds list1, so it indexes list1
                // directly. The match id, competition id and both team names are passed to
                // MatchActivity as extras.
                Intent intent = new Intent(TeamMatchActivity.this, MatchActivity.class);
                intent.putExtra("matchid", list1.get(position).getMatchId());
                intent.putExtra("compid",list1.get(position).getCompId());
                intent.putExtra("homeName",list1.get(position).getHomeName());
                intent.putExtra("awayName",list1.get(position).getAwayName());
                startActivity(intent);
            }
        });
        lvHave.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same hand-off for lvHave, with position indexed into list2.
                Intent intent = new Intent(TeamMatchActivity.this, MatchActivity.class);
                intent.putExtra("matchid", list2.get(position).getMatchId());
                intent.putExtra("compid",list2.get(position).getCompId());
                intent.putExtra("homeName",list2.get(position).getHomeName());
                intent.putExtra("awayName",list2.get(position).getAwayName());
                startActivity(intent);
            }
        });

    }

    /**
     * Failures are ignored. No lists are built and no arrow or item listeners are attached, so the
     * screen keeps only its title and back button.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("teamMatchActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("teamMatchActivity");
        MobclickAgent.onPause(this);
    }
}
