/*
 * Shows a player's header details above a three-page pager holding trends, introduction and data
 * fragments. onCreate binds views, reads playerName and playerid from the Intent, and starts a
 * player-info request. It then builds the fragments and indicator lists in initData and hands the
 * fragments to the pager. The tab labels and onPageSelected keep the current page, the indicator
 * images and the label colours in step through prePosition. When the info response arrives,
 * onGetResponseSuccess replaces playerId and compId with the server's values, passes them to the
 * data fragment, and fills the header text and photo.
 */
package com.example.sodasoccer.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ViewPagerAdapter;
import com.example.sodasoccer.bean.PlayerInfoResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.fragment.DataFragment;
import com.example.sodasoccer.ui.fragment.IntroductionFragment;
import com.example.sodasoccer.ui.fragment.TrendsFragment;
import com.example.sodasoccer.utils.DepthPageTransformer;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, HttpLoader.ResponseListener {

    private String playerId;
    private DataFragment data;
    /**
     * Page order is trends, introduction, data, i.e. indices 0, 1, 2. onClick, slideList and
     * tvList all rely on that same order.
     */
    private List<Fragment> list;
    private TrendsFragment trends;
    private IntroductionFragment introduction;
    private List<ImageView> slideList;
    private List<TextView> tvList;
    /**
     * Index of the page whose indicator is shown and whose label is highlighted. It starts at 0 to
     * match the pager's first item.
     */
    private int prePosition = 0;
    private String playerName;
    private String compId;
    private List<PlayerInfoResponse.PlayerinfoBean> playerlist;
    private boolean isFirst;
    @Bind(R.id.title_bt_left)
    ImageView titleBtLeft;
    @Bind(R.id.title_tv_left)
    TextView titleTvLeft;
    @Bind(R.id.title_tv_middle)
    TextView titleTvMiddle;
    @Bind(R.id.title_tv_right)
    TextView titleTvRight;
    @Bind(R.id.tv_player_name)
    TextView tvPlayerName;
    @Bind(R.id.tv_comp_name)
    TextView tvCompName;
    @Bind(R.id.tv_player_age)
    TextView tvPlayerAge;
    @Bind(R.id.tv_hight)
    TextView tvHight;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_weizhi)
    TextView tvWeizhi;

    @Bind(R.id.tv_trends)
    TextView tvTrends;
    @Bind(R.id.tv_introduction)
    TextView tvIntroduction;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.iv_trends)
    ImageView ivTrends;
    @Bind(R.id.iv_introduction)
    ImageView ivIntroduction;
    @Bind(R.id.iv_data)
    ImageView ivData;
    @Bind(R.id.rl_hehe)
    RelativeLayout rlHehe;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.iv_player)
    ImageView ivPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        // Binding must come before initData, because slideList and tvList store the bound views;
        // before binding those fields are still null.
        ButterKnife.bind(this);
        playerName = getIntent().getStringExtra("playerName");
        playerId = getIntent().getStringExtra("playerid");
        Map<String, String> params = new HashMap<>();
        params.put("playId", playerId);
        // The request code 6 is not checked in the callback, which treats every success as a
        // PlayerInfoResponse. The callback also uses data, so initData must have assigned it by
        // the time a response is delivered.
        HttpLoader.get(Constants.PLAYER_INFO, params, PlayerInfoResponse.class, 6, this);
        initData();
        // initData must run first, since the adapter receives list.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // The true argument reverses drawing order so DepthPageTransformer can draw the incoming
        // page beneath the outgoing one.
        vp.setPageTransformer(true, new DepthPageTransformer());
        vp.setOnPageChangeListener(this);
    }


    /**
     * The three tab labels map to pages 0, 1 and 2. setCurrentItem then triggers onPageSelected,
     * which moves the indicator, so this method itself touches no indicator views.
     */
    @OnClick({R.id.title_bt_left, R.id.tv_trends, R.id.tv_introduction, R.id.tv_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bt_left:
                finish();
                break;
            case R.id.tv_trends:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_introduction:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_data:
                vp.setCurrentItem(2);
                break;
        }

    }

    private void initData() {
        Bundle bundle = new Bundle();
        list = new ArrayList<>();
        trends = new TrendsFragment();
        // trends and introduction are given the same Bundle object. introduction therefore also
        // carries playerName, and the second put of playerId writes the same value again.
        bundle.putString("playerId", playerId);
        bundle.putString("playerName", playerName);
        trends.setArguments(bundle);
        introduction = new IntroductionFragment();
        bundle.putString("playerId", playerId);
        introduction.setArguments(bundle);
        // data gets its arguments here with compId still unknown. onGetResponseSuccess fills in
        // the server's values once compId is known.
        data = DataFragment.newInstance(playerId, compId);
        list.add(trends);
        list.add(introduction);
        list.add(data);

        slideList = new ArrayList<>();
        slideList.add(ivTrends);
        slideList.add(ivIntroduction);
        slideList.add(ivData);

        tvList = new ArrayList<>();
        tvList.add(tvTrends);
        tvList.add(tvIntroduction);
        tvList.add(tvData);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Example: going from page 0 to page 2 shows indicator 2, hides indicator 0, turns label 2
     * white and label 0 light blue, then sets prePosition to 2. The new page is updated before the
     * old one.
     */
    @Override
    public void onPageSelected(int position) {
        slideList.get(position).setVisibility(View.VISIBLE);
        slideList.get(prePosition).setVisibility(View.INVISIBLE);
        tvList.get(position).setTextColor(Color.parseColor("#ffffff"));
        tvList.get(prePosition).setTextColor(Color.parseColor("#84b2ff"));
        prePosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The cast assumes this callback only ever receives the player-info response.
        PlayerInfoResponse playerInfoResponse = (PlayerInfoResponse) response;
        // playerId is replaced with the server's id, so the photo URL below uses the server's
        // value, not the Intent's.
        playerId = playerInfoResponse.getPlayerinfo().getPlayId();
        compId = playerInfoResponse.getPlayerinfo().getCompId();
        final Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("compId", compId);
        // The pager may already hold data, so its own arguments are filled rather than replaced,
        // and a page it has already built is built again with them.
        data.getArguments().putAll(bundle);
        if (data.isAdded()) {
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction().detach(data).attach(data).commitAllowingStateLoss();
        }
        String playerName = playerInfoResponse.getPlayerinfo().getPlayName();
        String playerEnglishName = playerInfoResponse.getPlayerinfo().getEnglishName();
        // Header parts are joined with spaces; a null part prints as null.
        tvPlayerName.setText(playerName+"    "+playerEnglishName);
        String playerAge = playerInfoResponse.getPlayerinfo().getPlayAge();
        tvPlayerAge.setText(playerAge+" 岁");
        String playerHeight = playerInfoResponse.getPlayerinfo().getHeight();
        tvHight.setText(playerHeight+" cm");
        String playerCountry = playerInfoResponse.getPlayerinfo().getCounName();
        String shirtNumber = playerInfoResponse.getPlayerinfo().getShirtNumber();
        tvNumber.setText(shirtNumber);
        String positionName = playerInfoResponse.getPlayerinfo().getPositionName();
        tvWeizhi.setText(positionName);
        String teamName = playerInfoResponse.getPlayerinfo().getTeamName();
        tvCompName.setText(teamName + "     " + playerCountry);
        // Picasso loads the photo asynchronously into ivPlayer from a URL built on the server's
        // playerId.
        Picasso.with(this)
                .load("http://files.matchdata.example/app/player/" + playerId + ".png").into(ivPlayer);

    }

    /**
     * On error nothing is shown or retried. The header keeps its layout defaults and data keeps no
     * compId.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause are paired so the analytics session covers only the time this
        // screen is in front.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
