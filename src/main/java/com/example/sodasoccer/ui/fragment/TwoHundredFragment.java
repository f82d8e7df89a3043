/*
 * Shows a paged list of videos from the DK_VIDEO endpoint, using pageNum 2, with pull-to-refresh
 * and loading of more pages as the user scrolls. onCreateView inflates the list, adds a footer
 * with a text label and a spinner, sends the first request with code 44, and then sets up the
 * refresh and scroll listeners. onGetResponseSuccess treats request code 21 as an appended page
 * and any other code as a new first page. The first-page response is kept in response1 for its
 * total page count, while currentPageIndex counts the pages appended. Errors stop both spinners
 * and show a toast.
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
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwoHundredFragment extends Fragment implements HttpLoader.ResponseListener {
    /**
     * First-page response whose total page count limits loading more. It is set before adapter, so
     * the scroll listener's adapter check implies it is present.
     */
    private ViedeoResponse response1;

    private SwipeRefreshLayout srlSwip;

    /**
     * Index of the last page loaded. The first request and every refresh ask for page 0.
     */
    private int currentPageIndex = 0;


    private VideoAdapter adapter;
    /**
     * Rows passed to the adapter; loading more appends to this list object and then notifies the
     * adapter.
     */
    private List<ViedeoResponse.DataBean.DkVideoBean> list;
    private ListView lv;
    //加载更多相关
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    private View moreView;
    /**
     * Index of the last visible data row, written by onScroll and compared against the adapter's
     * count.
     */
    private int lastItem;

    public TwoHundredFragment() {
        // Required empty public constructor
    }

    @Override
    //视频
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_hundred, container, false);

        lv = (ListView) view.findViewById(R.id.lv_video);

        srlSwip = (SwipeRefreshLayout) view.findViewById(R.id.srl_video100);
        //加载更多
        moreView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_more, null);
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
        // Because the footer is a ListView position but not an adapter row, visible counts exceed
        // the data by one when it is on screen; onScroll adjusts for this.
        lv.addFooterView(moreView, null, false);
        initVideo();
        initRefresh();
        initListViewlistener();
        return view;
    }

    private void initVideo() {
        Map<String, String> params = new HashMap<>();

        // Page 0 for both the first load and every refresh.
        params.put("pageIndex", "0");
        params.put("pageNum", "2");
        // Code 44 differs from 21, so this response goes down the first-page branch.
        HttpLoader.get(Constants.DK_VIDEO, params, ViedeoResponse.class, 44, this);
    }

    //listview监听功能
    private void initListViewlistener() {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load more fires once scrolling is idle and the last data row is showing; a
                // non-null adapter ensures response1 exists.
                if (adapter != null && lastItem == adapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Pages count from 0, so the last is getTotalPage() - 1.
                    if (currentPageIndex == response1.getData().get(0).getTotalPage() - 1) {
                        tv_load_more.setText("没有更多数据了");
                        pb_load_progress.setVisibility(View.GONE);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        // For example, currentPageIndex 2 requests "3".
                        params.put("pageIndex", currentPageIndex + 1 + "");
                        params.put("pageNum", "2");
                        HttpLoader.get(Constants.DK_VIDEO, params, ViedeoResponse.class, 21,
                                TwoHundredFragment.this, true);
                        // Shown while the page loads; onGetResponseError hides it if the request
                        // fails.
                        pb_load_progress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first 3 and 4 visible cover positions 3 to 6 with the footer at 6,
                // so lastItem is 5, which equals getCount() - 1 when there are 6 rows.
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }
        });
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

        //判断是否是加载更多的返回结果
        if (requestCode == 21) {
            ViedeoResponse response2 = (ViedeoResponse) response;
            List<ViedeoResponse.DataBean.DkVideoBean> list2 = response2.getData().get(0).getDkVideo();
            list.addAll(list2);
            adapter.notifyDataSetChanged();              //刷新适配器
            // Advanced only on success, so a failed page is asked for again the next time the end
            // is reached.
            currentPageIndex++;
        } else {
            response1 = (ViedeoResponse) response;

            // A first-page result replaces the list and the adapter, so pages appended earlier are
            // discarded.
            list = response1.getData().get(0).getDkVideo();

            //没有数据时的处理
            if (list.size() == 0) {
                tv_load_more.setText("没有更多数据了");
                pb_load_progress.setVisibility(View.GONE);
            }
            adapter = new VideoAdapter(getActivity(), list);
            lv.setAdapter(adapter);

            if (list.size() >= 0) {
                srlSwip.setRefreshing(false);
            } else {
                srlSwip.setRefreshing(true);
            }
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Both spinners are cleared, whichever request code failed.
        srlSwip.setRefreshing(false);
        pb_load_progress.setVisibility(View.GONE);
        ToastUtil.showToast("请求失败");
    }

    //刷新功能
    private void initRefresh() {

        //设置刷新的布局颜色、尺寸
        srlSwip.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        //设置监听事件
        srlSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新的逻辑
                initVideo();
                // Reset after the refresh request is sent, so the following load-more asks for
                // page 1.
                currentPageIndex = 0;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart("twoHundredFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("twoHundredFragment");
    }
}
