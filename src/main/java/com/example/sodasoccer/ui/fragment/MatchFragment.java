/*
 * Shows the match list for one date, which is passed in through the "parmasTime" argument.
 * onCreateView sends one request for that date, and swipe refresh repeats it. Each response is
 * split so that matches with period "8" move to the end of the list. The list then fills a
 * ListView, or the view switches to an empty-state panel. When the chosen date is today and any
 * match has a period other than "1" or "8", a Handler starts a chain of requests every 30 seconds,
 * using request code 29. That chain runs until onDestroyView removes the pending message and
 * cancels the request.
 */
package com.example.sodasoccer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.MatchAdapter;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *主页赛事直播界面可以动态更改日期查看当天的比赛并在有正在比赛的时候30秒更新一次
 */
public class MatchFragment extends Fragment implements HttpLoader.ResponseListener {
    /**
     * Holds the raw hot-game list from the latest response. list3 is the reordered list that the
     * adapter and the item clicks use.
     */
    private List<MatchResponse.DataBean.HotGameBean> list;
    private RelativeLayout rl_no_match;
    private TextView noMatchTv;
    private ListView lv;
    private List<MatchResponse.DataBean.Bean> event;
    private RelativeLayout rl_event;
    private MatchAdapter adapter;
    /**
     * The selected date string from the arguments. It is appended to the URL in initMatch and
     * compared with times to decide whether to poll.
     */
    private String parmas;
    private List<MatchResponse.DataBean.HotGameBean> list1;
    private List<MatchResponse.DataBean.HotGameBean> list2;
    private List<MatchResponse.DataBean.HotGameBean> list3;

    private SwipeRefreshLayout swrfl_match;

    /**
     * Guards the polling chain. It is set to false once the first timer message is posted, and set
     * back to true only in onDestroyView.
     */
    private boolean firstrefresh = true;
    /**
     *将时间转换格式和格式化
     */
    Date date = new Date();
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's date in yyyy-MM-dd form. It is fixed when the fragment object is created, and
     * polling compares against it and sends it.
     */
    String times = format.format(date);

    /**
     * The fragment must be created here. onCreateView calls getArguments() without a null check,
     * so a fragment built with no arguments would throw.
     */
    public static MatchFragment newInstance(String param) {
        MatchFragment fragment = new MatchFragment();
        Bundle args = new Bundle();
        args.putString("parmasTime", param);
        fragment.setArguments(args);
        return fragment;
    }

    public MatchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blank_fragment2, container, false);
        parmas = getArguments().getString("parmasTime");
        /**
         *动态跟新赛事直播模块的布局
         */
        rl_no_match = (RelativeLayout) view.findViewById(R.id.rl_no_match);
        lv = (ListView) view.findViewById(R.id.lv_match_fragment);
        rl_event = (RelativeLayout) view.findViewById(R.id.rl_event);
        noMatchTv = (TextView) view.findViewById(R.id.no_match);
        swrfl_match = (SwipeRefreshLayout) view.findViewById(R.id.swrfl_match);
        // Starts with an empty list until the first response replaces it.
        list = new ArrayList<>();

       // The first request is sent now. initRefresh then makes each swipe send the same request
       // again.
       initMatch();
     initRefresh();
        return view;
    }
    /**
     *每30秒按当前日期重新请求一次比赛数据
     *
     */
    public Handler handler = new Handler() {

        // Each message 1 sends one request and then posts the next one 30000 ms later. The chain
        // keeps going by itself until removeMessages(1) is called.
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                // 开始定时
                case 1:
                    Map<String,String> params = new HashMap<>();
                    params.put("currentTime",times);
                    // Polling uses a different endpoint from initMatch. It sends today's date as
                    // the "currentTime" parameter, and its responses come back with code 29.
                    HttpLoader.get(Constants.MATCH_DATA, params,MatchResponse.class, 29, MatchFragment.this);
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 30000);

                    break;

                default:
                    break;
            }

        }

        ;
    };

    /**
     *请求所选日期的比赛数据
     */
    private void initMatch() {
        // The date is appended to the URL with no query map, and the result comes back with code
        // REQUEST_CODE_LIVE_DATE. That code goes to the else branch of onGetResponseSuccess.
        HttpLoader.get(Constants.MATCH_DATA1+parmas, null, MatchResponse.class, Constants.REQUEST_CODE_LIVE_DATE, this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Both branches do the same work, so code 29 (polling) and the date request rebuild the
        // list and views the same way.
        if (requestCode==29){
            MatchResponse matchResponse = (MatchResponse) response;
            list = matchResponse.getData().get(0).getHotGame();
            /**
             *
             * 将完场的比赛排在其余比赛之后
             *
             */
            list1 = new ArrayList<MatchResponse.DataBean.HotGameBean>();
            list2 = new ArrayList<MatchResponse.DataBean.HotGameBean>();
            list3 = new ArrayList<MatchResponse.DataBean.HotGameBean>();
            // Example: periods ["8","2","1","8"] give list2 ["2","1"] and list1 ["8","8"], so
            // list3 is ["2","1","8","8"]. The order within each group does not change.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPeriodId().equals("8")) {
                    list1.add(list.get(i));
                } else {
                    list2.add(list.get(i));
                }

            }
            list3.addAll(list2);
            list3.addAll(list1);
            //设置轮播图的接收
            event = matchResponse.getData().get(0).getViwePager();
            // The carousel row is shown once it has entries, but nothing here hides it again.
            if (event.size() != 0) {
                rl_event.setVisibility(View.VISIBLE);
            }
            if (list3.size() > 0) {
                rl_no_match.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                // A new adapter is built on every response, so the list's scroll position is not
                // kept between refreshes.
                adapter = new MatchAdapter(getActivity(), list3,parmas);
                lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Stops the swipe spinner in both outcomes, whether the list is empty or not.
                swrfl_match.setRefreshing(false);
            } else {
                rl_no_match.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                swrfl_match.setRefreshing(false);
            }
        }
        else {
            MatchResponse matchResponse = (MatchResponse) response;
            list = matchResponse.getData().get(0).getHotGame();
            /**
             *
             * 将完场的比赛排在其余比赛之后
             *
             */
            list1 = new ArrayList<MatchResponse.DataBean.HotGameBean>();
            list2 = new ArrayList<MatchResponse.DataBean.HotGameBean>();
            list3 = new ArrayList<MatchResponse.DataBean.HotGameBean>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPeriodId().equals("8")) {
                    list1.add(list.get(i));
                } else {
                    list2.add(list.get(i));
                }

            }
            list3.addAll(list2);
            list3.addAll(list1);
            //设置轮播图的接收
            event = matchResponse.getData().get(0).getViwePager();
            if (event.size() != 0) {
                rl_event.setVisibility(View.VISIBLE);
            }
            if (list3.size() > 0) {
                rl_no_match.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                adapter = new MatchAdapter(getActivity(), list3,parmas);
                lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                swrfl_match.setRefreshing(false);

            } else {
                rl_no_match.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                swrfl_match.setRefreshing(false);

            }
        }
        // Polling only starts when the selected date is today and some match has a period other
        // than "1" or "8". The firstrefresh flag is reset only when the view is destroyed, so at
        // most one timer chain runs at a time.
        if (times.equals(parmas)) {
            // Example: periods ["1","3","8"]. Only "3" passes both tests, so one message is
            // posted. Further matches or later responses do not post again while firstrefresh is
            // false.
            for (int i = 0; i < list3.size(); i++) {
                if (!list3.get(i).getPeriodId().equals("1") && !list3.get(i).getPeriodId().equals("8")){
                    if (firstrefresh) {
                        // 有正在进行的比赛时开始定时刷新
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 30000);

                        firstrefresh = false;
                    }
                }
            }
        }

        // The listener is set again on every response. It reads list3 at tap time, so a position
        // always maps to the newest list.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), MatchActivity.class);
                intent.putExtra("matchid",list3.get(position).getMatchId());
                intent.putExtra("compid",list3.get(position).getCompId());
                intent.putExtra("homeName",list3.get(position).getHomeName());
                intent.putExtra("awayName",list3.get(position).getAwayName());
                startActivity(intent);
            }
        });
    }

    /**
     * Errors are ignored: the current list and views stay as they are.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    /**
     *下拉刷新的接口
     */
    private void initRefresh() {
        // 设置下拉刷新的圆圈上的四个颜色
        swrfl_match.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置下拉刷新的操作监听
        swrfl_match.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe repeats only the date request, and the spinner stops when its response
                // arrives.
                initMatch();
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("matchFragment"); //统计页面

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("matchFragment");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 离开当天页面时停止定时刷新，再次显示时重新开始
        handler.removeMessages(1);
        // Cancels any polling request still in flight, so its response does not reach views that
        // have been torn down.
        HttpLoader.cancelRequest(29);
        // Resetting the flag lets polling start again when the view is created once more and
        // today's data again shows a live match.
        firstrefresh = true;
    }
}
