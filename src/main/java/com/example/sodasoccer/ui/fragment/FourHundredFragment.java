/*
 * Video list that loads four videos per page from Constants.DK_VIDEO through HttpLoader and adds
 * further pages as the user scrolls to the bottom. The first page and swipe-to-refresh use request
 * code 46, which replaces the list and adapter. Scrolling to the end uses code 21, which appends
 * to the same list and only then advances currentPageIndex. A footer row shows a progress bar
 * while a page loads, or a no-more-data message once the last page is reached, and errors stop
 * both indicators and show a toast.
 */
package com.example.sodasoccer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.VideoAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ViedeoResponse;
import com.example.sodasoccer.bean.ViedeoResponse.DataBean.DkVideoBean;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FourHundredFragment extends Fragment implements HttpLoader.ResponseListener {

    private ListView lv;
    private VideoAdapter adapter;
    /**
     * Kept from the last replacing response; its totalPage decides when scrolling stops requesting
     * pages.
     */
    private ViedeoResponse videoResponse;
    private List< DkVideoBean> list;
    //当前请求的页码
    private int currentPageIndex = 0;
    /**
     * Adapter index of the last data row on screen, updated by onScroll.
     */
    private int lastItem;
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    private View moreView;
    private SwipeRefreshLayout srlSwip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_four_hundred, container, false);
        lv = (ListView) view.findViewById(R.id.lv_video);
        srlSwip = (SwipeRefreshLayout) view.findViewById(R.id.srl_video100);
        // 3. 设置加载更多
        moreView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_more, null);
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
        // Added before setAdapter and as not selectable, so the footer sits below every data row
        // and is not clickable.
        lv.addFooterView(moreView, null, false);
        initVideo();
        initRefresh();
        initListViewlistener();

        return view;
    }
    private void initVideo(){
        Map< String, String > params = new HashMap< String, String >();
        //从第0页开始，每页4个视频
        params.put("pageIndex", 0 + "");
        params.put("pageNum", 4 + "");
        HttpLoader.get(Constants.DK_VIDEO, params, ViedeoResponse.class, 46, this);
    }
    private void initListViewlistener(){
        // 4. 监听列表滑动
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            // adapter is null until the first page arrives, so scrolling before then requests
            // nothing.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 加载更多数据
                if (adapter != null && lastItem == adapter.getCount() - 1
                        && scrollState == SCROLL_STATE_IDLE) {
                    // Reached once scrolling stops with the last data row visible. Pages count
                    // from 0, so the last is getTotalPage() - 1.
                    if (currentPageIndex == videoResponse.getData().get(0).getTotalPage() - 1) {
                        // 显示没有更多数据了
                        tv_load_more.setText("没有更多数据了");
                        pb_load_progress.setVisibility(View.GONE);
                    } else {
                        Map<String, String> params = new HashMap<String, String>();
                        // The index is raised when the page arrives. Code 21 makes the response
                        // append instead of replace.
                        params.put("pageIndex", currentPageIndex + 1 + "");
                        params.put("pageNum", 4 + "");
                        // needMoreData=true
                        HttpLoader.get(Constants.DK_VIDEO, params, ViedeoResponse.class, 21,
                                FourHundredFragment.this, true);
                        pb_load_progress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // firstVisibleItem + visibleItemCount - 1 is the last visible position, and one
                // more is subtracted because that position is the footer when the list end is on
                // screen. Example: with rows 0 to 3 and the footer at 4, a first visible item of 2
                // and 3 visible items give 2 + 3 - 2 = 3, equal to getCount() - 1, which triggers
                // loading.
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }
        });
    }
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        if (requestCode == 21) {
            ViedeoResponse newResponse = (ViedeoResponse) response;
            List< DkVideoBean> newVideos = newResponse.getData().get(0).getDkVideo();
            // Appends into the list the adapter already holds, so notifyDataSetChanged shows the
            // new rows without a new adapter.
            list.addAll(newVideos);
            adapter.notifyDataSetChanged();
            // 页码加1
            currentPageIndex = currentPageIndex + 1;
        } else {
            // Any code other than 21 (46 here, from initVideo) takes this branch and rebuilds the
            // list from the first DataBean.
            videoResponse= (ViedeoResponse) response;
            list= videoResponse.getData().get(0).getDkVideo();
            if (list.size() == 0) { // 表示没有更多数据了
                tv_load_more.setText("没有更多数据了");
                pb_load_progress.setVisibility(View.GONE);
            }
            // A new adapter for each replacing response drops any appended pages, which refresh
            // relies on.
            adapter=new VideoAdapter(getActivity(), list);
            lv.setAdapter(adapter);
            if (list.size() >=0) {
                srlSwip.setRefreshing(false);  //不显示刷新
            } else {
                srlSwip.setRefreshing(true);
            }

        }

    }
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Stops both loading indicators whichever request failed, so neither keeps spinning.
        srlSwip.setRefreshing(false);
        pb_load_progress.setVisibility(View.GONE);
        ToastUtil.showToast("请求失败");

    }
    private void initRefresh() {
        srlSwip.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        srlSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //重新加载视频
                initVideo();
                // Reset right after the request is sent. The response arrives later on the replace
                // branch, so the next load-more asks for page 1.
                currentPageIndex=0;
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("fourHundredFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd("fourHundredFragment");
    }
}
