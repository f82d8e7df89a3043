/*
 * Shows the live-match screen as a horizontal strip of 21 dates, three Monday-to-Sunday weeks,
 * each backed by a MatchFragment for that day. initData builds the views and asks the server for
 * the current day. onGetResponseSuccess then works out the weekday, fills the date labels and the
 * yyyy-MM-dd parameters, picks the selected index, and hands all of them to a MatchDateAdapter.
 * The helpers getNextDay, getNextDay1, strToDate and getWeek read and shift yyyy-MM-dd strings.
 * The response handler compares against getWeek's exact labels, so the two must stay in step.
 */
package com.example.sodasoccer.ui.Pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.MatchDateAdapter;
import com.example.sodasoccer.bean.CurrentTimeResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.Time;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.MatchCollectActivity;
import com.example.sodasoccer.ui.fragment.MatchFragment;
import com.example.sodasoccer.ui.widget.CustomRecycleView;
import com.example.sodasoccer.utils.SpacesItemDecoration;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LivePager extends BasePager implements HttpLoader.ResponseListener {
    /**
     * Labels for the date strip, one Time per day holding the two-digit day and weekday label;
     * cleared and refilled on each successful response and passed to the adapter.
     */
    private List<Time> list;
    /**
     * Index in the 21-day window of the day to select: the number of days from the previous week's
     * Monday to today, unless a value saved under "pos" in the "position" preferences replaces it.
     */
    private int pos;
    /**
     * Same activity as the constructor argument, kept as MainActivity to reach its support
     * FragmentManager; the constructor's cast throws ClassCastException for any other activity
     * type.
     */
    private MainActivity mActivity;
    private FragmentManager fm;
    private MatchDateAdapter adapter;
    private CustomRecycleView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    public LoadingPage loadingPage;
    public LivePager(Activity activty){
        super(activty);
        mActivity=(MainActivity)activty;
    }

    /**
     * Hides the menu button, adds the pager_live layout to the container with a horizontal
     * RecyclerView and spacing decoration, and starts the current-day request with code 6. The
     * strip stays empty until onGetResponseSuccess runs. Tapping the collect icon opens
     * MatchCollectActivity.
     */
    public void initData(){
        System.out.println("直播初始化了");
        TextView tv=new TextView(mActitity);
        tv.setTextColor(Color.RED);
        tv.setTextSize(22);
        tv.setGravity(Gravity.CENTER);
        btn_menu.setVisibility(View.GONE);
        View liveView=View.inflate(mActitity, R.layout.pager_live,null);
        recyclerView=(CustomRecycleView) liveView.findViewById(R.id.rcv_date);
        fm= mActivity.getSupportFragmentManager();
        fl_container.addView(liveView);
        linearLayoutManager=new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        HttpLoader.get(Constants.CURRENT_TIME,null, CurrentTimeResponse.class,6,this);
        list=new ArrayList<>();
        tv_title.setText("直播");
        iv_cllocet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity,MatchCollectActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The cast does not check requestCode; in this class only the current-time request reports
        // here. The first data entry's currentDay must be in yyyy-MM-dd form for strToDate to
        // parse it.
        CurrentTimeResponse currentTimeResponse=(CurrentTimeResponse)response;
        String  time=currentTimeResponse.getData().get(0).getCurrentDay();
        List<String> parmas=new ArrayList<>();
        // Each weekday branch builds the same window, from Monday of the previous week through
        // Sunday of the next, with pos at today's index. For Wednesday the offsets run from -9 to
        // 11: 9 days back plus 12 from today, 21 in all, so today sits at index 9. Every branch
        // adds exactly 21 entries, matching the fixed loop of 21 fragments below.
        if(getWeek(time).equals("周日")){
            list.clear();
            parmas.clear();
            pos=13;
            for(int i=-13;i<0;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
            for(int i=0;i<8;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
        }
        if(getWeek(time).equals("周六")){
            list.clear();
            parmas.clear();
            pos=12;
            for(int i=-12;i<0;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
            for(int i=0;i<9;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
        }
        if(getWeek(time).equals("周五")){
            list.clear();
            parmas.clear();
            pos=11;
            for(int i=-11;i<0;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
            for(int i=0;i<10;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
        }
        if(getWeek(time).equals("周四")){
            list.clear();
            parmas.clear();
            pos=10;
            for(int i=-10;i<0;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
            for(int i=0;i<11;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
        }
        if(getWeek(time).equals("周三")){
            list.clear();
            parmas.clear();
            pos=9;
            for(int i=-9;i<0;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
            for(int i=0;i<12;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
        }
        if(getWeek(time).equals("周二")){
            list.clear();
            parmas.clear();
            pos=8;
            for(int i=-8;i<0;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
            for(int i=0;i<13;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
        }
        // Monday is the short end: 7 days back reach the previous Monday, and 14 entries from
        // today run through Sunday of the next week.
        if(getWeek(time).equals("周一")){
            list.clear();
            parmas.clear();
            pos=7;
            for(int i=-7;i<0;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
            for(int i=0;i<14;i++){
                Time time1=new Time();
                time1.setDate(getNextDay(time,""+i));
                time1.setWeek(getWeek(getNextDay1(time,""+i)));
                list.add(time1);
                parmas.add(getNextDay1(time,""+i));
            }
        }
        // One fragment per date parameter, in the same order as list, so fragment i shows the
        // matches of the date labelled at index i.
        List<Fragment> fragments=new ArrayList<>();
        for(int i=0;i<21;i++){
            MatchFragment f=MatchFragment.newInstance(parmas.get(i));
            fragments.add(f);
        }

        // A saved index replaces the computed today index. -1 is the default for a missing key, so
        // without a saved entry the selected day is today.
        SharedPreferences sp=mActivity.getSharedPreferences("position",Context.MODE_PRIVATE);
        int pos_sp=sp.getInt("pos",-1);
        if(pos_sp!=-1){
            pos=pos_sp;
        }

          // The adapter calls changePos back; it scrolls the strip horizontally by width times pos
          // pixels, so width 100 and pos 2 move it 200 pixels.
          adapter=new MatchDateAdapter(fm, fragments, list, mActivity, pos) {
            @Override
            public void changePos(int width, int pos) {
               recyclerView.scrollBy(width*pos,0);

            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Brings the item three places before the selected one into view, so the selected day is
        // not pinned to the edge. For pos 9 this scrolls to item 6; a pos of 0 to 3 causes no
        // scroll.
        if(pos!=-1) {
            if(pos>3){
                recyclerView.scrollToPosition(pos-3);
            }

        }
        Log.e("TAG","------setCurrentItem-----"+pos);
    }

    /**
     * A failed request builds nothing, so the strip and its fragments stay empty.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    /**
     * Pager adapter that serves fragments from the given list by position, with the page count
     * equal to the list size.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter{
        ArrayList<Fragment> list;
        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    /**
     * Returns the two-digit day of month of nowdate shifted by delay days. It returns "" if
     * nowdate does not parse or delay is not an integer. The shift is in calendar days, so a
     * daylight-saving change inside the window moves no date.
     */
    public String  getNextDay(String nowdate, String delay) {

        String mdate = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd");


            Calendar c = Calendar.getInstance();
            c.setTime(strToDate(nowdate));
            // Calendar rolls over month and year ends, so day 30 plus 3 in a 31-day month gives
            // "02".
            c.add(Calendar.DATE, Integer.parseInt(delay));
            mdate = format.format(c.getTime());
        } catch (Exception e) {

        }
        return mdate;
    }

    /**
     * Same shift as getNextDay, but returns the full yyyy-MM-dd date. This is the form that
     * strToDate and getWeek read back and that each MatchFragment receives; it returns "" on bad
     * input.
     */
    public String  getNextDay1(String nowdate, String delay) {


        String mdate = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


            Calendar c = Calendar.getInstance();
            c.setTime(strToDate(nowdate));
            c.add(Calendar.DATE, Integer.parseInt(delay));
            mdate = format.format(c.getTime());
        } catch (Exception e) {

        }
        return mdate;
    }
    /**
     * Reads a yyyy-MM-dd prefix. With a ParsePosition, DateFormat.parse returns null instead of
     * throwing when the text does not match.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }
    /**
     * Maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, to Chinese
     * weekday labels. onGetResponseSuccess compares these exact strings, so changing one stops its
     * branch from running.
     */
    public static String getWeek(String sdate) {
        Calendar c = Calendar.getInstance();
        c.setTime(strToDate(sdate));
        String mWay =String.valueOf( c.get(Calendar.DAY_OF_WEEK));
        if("1".equals(mWay)){
            mWay ="周日";
        }else if("2".equals(mWay)){
            mWay ="周一";
        }else if("3".equals(mWay)){
            mWay ="周二";
        }else if("4".equals(mWay)){
            mWay ="周三";
        }else if("5".equals(mWay)){
            mWay ="周四";
        }else if("6".equals(mWay)){
            mWay ="周五";
        }else if("7".equals(mWay)){
            mWay ="周六";
        }
        return mWay;
    }

}
