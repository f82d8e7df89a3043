/*
 * Shows the user's collected matches from the local collect table in a sticky-header list and
 * reloads them every 30 seconds. A Timer started in onCreate posts message 102 to a Handler, and
 * each message reads every row of the table, turns the rows into CollectBean objects through
 * initData, and sorts them by match date. The handler then shows either the empty-state text or a
 * fresh StickListTaskAdapter. Tapping a row opens MatchActivity for that match, and onDestroy
 * cancels the timer so reloads stop when the screen is destroyed.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.StickListTaskAdapter;
import com.example.sodasoccer.bean.CollectBean;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.utils.DBManger;
import com.example.sodasoccer.utils.DateUtil;
import com.example.sodasoccer.utils.MySqliteHelperNew;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 实时比分收藏
 */
public class MatchCollectActivity extends Activity {
	private Context context;
	private StickyListHeadersListView lvTasks;
	/**
	 * Rebuilt from scratch by initData on each reload; the click listener indexes into this field,
	 * so it reads whichever sorted list was built last.
	 */
	private List<CollectBean> likeList;
	private TimerTask task;
	private Timer timer;
	private MySqliteHelperNew helper;
	/**
	 * Raw rows of the collect table, one map per row keyed by column name, as handed back by
	 * DBManger.selectList.
	 */
	private List<Map<String, Object>> list;
	private DBManger db;
	private ImageView iv_cllocet;
	private TextView tv_no_match;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_collect);
		context = this;
		initView();
		// Created in onCreate, so it handles messages on the main thread; the timer fires on its
		// own background thread, and the views may only be touched here.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 102:
						// A new helper and DBManger are made on every tick, so the table is read
						// afresh each time instead of being cached.
						helper=new MySqliteHelperNew(context);
						db=new DBManger(helper);
						list =db.selectList("select * from collect",null);
						initData();
						// Earlier match dates come first: the comparator returns 1 when the left
						// date, parsed by DateUtil.stringToDate, is after the right one.
						Collections.sort(likeList, new Comparator<CollectBean>() {
							@Override
							public int compare(CollectBean lhs, CollectBean rhs) {
								Date date1 = DateUtil.stringToDate(lhs.getMatchdate());
								Date date2 = DateUtil.stringToDate(rhs.getMatchdate());
								return date1.after(date2) ? 1 : -1;
							}
						});
						// An empty table hides the list and shows the no-match text instead.
						if (likeList.size()==0){
							tv_no_match.setVisibility(View.VISIBLE);
							lvTasks.setVisibility(View.GONE);
						}else {
							tv_no_match.setVisibility(View.GONE);
							lvTasks.setVisibility(View.VISIBLE);
							// Each reload installs a new adapter and click listener instead of
							// updating the previous adapter.
							adapter = new StickListTaskAdapter(MatchCollectActivity.this, likeList);
							lvTasks.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							lvTasks.setDrawingListUnderStickyHeader(true);
							lvTasks.setAreHeadersSticky(true);

							lvTasks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									Intent intent =new Intent(MatchCollectActivity.this,MatchActivity.class);
									// The position indexes the sorted likeList, the same order the
									// adapter was given.
									intent.putExtra("matchid",likeList.get(position).getMatchId());
									intent.putExtra("compid",likeList.get(position).getCompId());
									intent.putExtra("homeName",likeList.get(position).getHomeName());
									intent.putExtra("awayName",likeList.get(position).getAwayName());
									startActivity(intent);
								}
							});

						}
						break;
				}
			}
		};
		task = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 102;
				handler.sendMessage(message);
			}
		};
		timer = new Timer();
		// The first run is immediate (delay 0), then it repeats every 30*1000 ms, which is 30
		// seconds.
		timer.schedule(task, 0L, 30*1000);
	}

	private void initView() {
		lvTasks = (StickyListHeadersListView) findViewById(R.id.lvTasks);
		iv_cllocet = (ImageView) findViewById(R.id.iv_cllocet);
		iv_cllocet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_no_match =(TextView)findViewById(R.id.tv_no_match);
	}

	Date date =new Date();
	DateFormat format =new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Field initializers run once when the activity object is built, so today holds the creation
	 * date in year-month-day form.
	 */
	String today =format.format(date);
	private StickListTaskAdapter adapter;

	private void initData() {
		Log.e("TAG","-----"+list.toString());
		likeList = new ArrayList<>();
		listNo = new ArrayList<>();
		listHave = new ArrayList<>();
		listAll = new ArrayList<>();

		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Map<String, Object> map = list.get(i);
				CollectBean hotGame = new CollectBean();
				// Each column value is cast to String, so a column holding any other type would
				// throw ClassCastException here.
				hotGame.setCompId((String) map.get("compId"));
				hotGame.setMatchId((String) map.get("matchId"));
				hotGame.setDate((String) map.get("date"));
				hotGame.setHomeLogo((String) map.get("homeLogo"));
				hotGame.setHomeName((String) map.get("homeName"));
				hotGame.setCompName((String) map.get("compName"));
				hotGame.setRound((String) map.get("round"));
				hotGame.setHomeScore((String) map.get("homeScore"));
				hotGame.setAwayScore((String) map.get("awayScore"));
				hotGame.setPeriodId((String) map.get("periodId"));
				hotGame.setAwayLogo((String) map.get("awayLogo"));
				hotGame.setAwayName((String) map.get("awayName"));
				hotGame.setHomeId((String) map.get("homeId"));
				hotGame.setAwayId((String) map.get("awayId"));
				hotGame.setTime((String) map.get("time"));
				hotGame.setMatchdate((String) map.get("matchdate"));
				hotGame.setLive((String) map.get("live"));
				hotGame.setMatchTime((String) map.get("matchTime"));
				likeList.add(hotGame);
			}
		}
	}

	private List<CollectBean> listNo;
	private List<MatchResponse.DataBean.HotGameBean> todayList;
	private List<CollectBean> listHave;
	private List<CollectBean> listAll;

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session and page tracking; the same page name is passed to onPageStart and
		// onPageEnd so the two calls pair up.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("matchCollectActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("matchCollectActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the 30-second reloads; without this the timer thread would keep posting messages
		// after the screen is gone.
		timer.cancel();
	}
}
