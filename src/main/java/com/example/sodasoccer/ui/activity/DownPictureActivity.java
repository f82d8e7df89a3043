/*
 * Shows a grid of wallpaper pictures fetched page by page from the download endpoint with moduleId
 * 13. It also supports searching by title, pull-to-refresh, loading the next page when scrolling
 * stops at the end, and opening a tapped picture in BigPictureActivity. Every request goes through
 * HttpLoader with a request code: 6 for the first page, 20 for a search and 31 for the next page.
 * All replies arrive in onGetResponseSuccess, which picks its branch by that code. The listeners
 * share list, adapter, downloadPictureResponse, currentPageIndex and search, and the first two are
 * set only by a successful reply whose code is not 31.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.DownLoadPicAdapter;
import com.example.sodasoccer.bean.DownloadPictureResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:下载图片
 */
public class DownPictureActivity extends Activity implements HttpLoader.ResponseListener{
    private GridView gridView;
    private DownloadPictureResponse downloadPictureResponse;
    /**
     * Backs the adapter directly: load-more appends into this same object, so notifyDataSetChanged
     * is enough to show the new items.
     */
    private List<DownloadPictureResponse.DataBean.WparpersBean> list;
    private DownLoadPicAdapter adapter;
    /**
     * Adapter position of the last visible cell, kept current by onScroll.
     */
    private int lastItem;
    /**
     * Zero-based index of the last page that has been loaded for the current query.
     */
    private int currentPageIndex;
    private EditText editText;
    /**
     * Stays false until the user edits the search box; reGetPic sends nothing while it is false.
     */
    private boolean isChange;
    /**
     * Remains null until the first text change; the refresh listener uses this to choose between a
     * plain reload and a repeated search.
     */
    private String search;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageButton btn_back;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_picture);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // initView must run first, because each of the later init methods uses the views it looks
        // up.
        initView();
        initData();
        initMore();
        initRefresh();
        searchImage();
        OnClick();
        isChange = false;
    }

    /**
     * 功能:搜索图片
     */
    private void searchImage() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit enables searching, and afterTextChanged then sends a search for every
                // keystroke, including one with an empty title when the box is cleared.
                isChange = true;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                search = editText.getText().toString();
                Log.e("TAG","----search-------"+search);
                reGetPic();
            }
        });
    }

    /**
     * 功能:分页
     */
    private void initMore() {
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only once scrolling has stopped with the last cell visible. For example,
                // with 20 items it fires when lastItem is 19 and the state is idle.
                if (lastItem == adapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // totalPage comes from the last initial or search reply, because load-more
                    // replies are not stored here. With totalPage 3, pages 0 to 2 exist, so
                    // nothing is requested once currentPageIndex is 2.
                    if (currentPageIndex == downloadPictureResponse.getData().get(0).getTotalPage() - 1) {
                        ToastUtil.showToast("没有更多图片了！");
                    } else {
                        Map<String, String> params = new HashMap<>();
                        // The index is raised only when the response with code 31 arrives, so a
                        // failed or repeated request asks for the same page again.
                        params.put("pageIndex",(currentPageIndex + 1)+"");
                        params.put("moduleId", "13");
                        params.put("title", search);
                        // Code 31 sends the reply to the append branch, and the current search
                        // text keeps the extra pages within the same query.
                        HttpLoader.get(Constants.DOWNLOAD_PICTURE, params, DownloadPictureResponse.class, 31, DownPictureActivity.this, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with firstVisibleItem 12 and 8 visible cells, the last visible position
                // is 19.
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * 功能：点击去详情
     */
    private void OnClick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DownPictureActivity.this, BigPictureActivity.class);
                // The position indexes list directly, which holds because the adapter was built
                // from this same list.
                intent.putExtra("url", list.get(position).getUrl());
                intent.putExtra("name", list.get(position).getTitle());
                startActivity(intent);
            }
            });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownPictureActivity.this.finish();
            }
        });
    }
    /**
     * 功能:初始化UI
     */
    private void initView() {
        gridView = (GridView) findViewById(R.id.gv_picture);
        editText = (EditText) findViewById(R.id.et_sousuo);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.srfl_search);
        btn_back = (ImageButton) findViewById(R.id.btn_menu);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("壁纸下载");

    }
    /**
     * 功能：初始化数据
     */
    private void initData(){
        Map<String, String> params = new HashMap<>();
        // The first page has no title filter, and code 6 falls to the else branch of
        // onGetResponseSuccess.
        params.put("pageIndex", "0");
        params.put("moduleId", "13");
        HttpLoader.get(Constants.DOWNLOAD_PICTURE, params, DownloadPictureResponse.class, 6, this);
    }
    /**
     * 功能：搜索出相关图片
     */
    private void reGetPic(){
        if (isChange) {
            Log.e("TAG","----search-------"+search);
            Map<String, String> params = new HashMap<>();
            params.put("pageIndex", "0");
            params.put("moduleId", "13");
            params.put("title", search);
            // A search always starts again from page 0 and goes out as a POST, while the paging
            // and initial loads use GET.
            HttpLoader.post(Constants.DOWNLOAD_PICTURE, params, DownloadPictureResponse.class, 20, this);

        }
    }
    /**
     * 功能:处理请求结果(20:搜索,31:加载更多,其他:初始数据)
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse rbResponse) {
            // Search results replace both the list and the adapter, and the page index is reset so
            // that load-more continues through the search's pages.
            if (requestCode == 20) {
                downloadPictureResponse = (DownloadPictureResponse) rbResponse;
                list = downloadPictureResponse.getData().get(0).getWparpers();
                adapter = new DownLoadPicAdapter(this, list);
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                currentPageIndex = 0;
                if (list.size() >= 0) {
                    // Stops the pull-to-refresh spinner once the new results are shown.
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(true);
                }
            } else if (requestCode == 31) {
                DownloadPictureResponse moreResponse = (DownloadPictureResponse) rbResponse;
                List<DownloadPictureResponse.DataBean.WparpersBean> list1 = moreResponse.getData().get(0).getWparpers();
                // The index is advanced only after the page has actually arrived.
                currentPageIndex = currentPageIndex + 1;
                list.addAll(list1);
                adapter.notifyDataSetChanged();
            } else {
                // Covers code 6 from initData. The grid is rebuilt from page 0, but
                // currentPageIndex is left alone here because the refresh listener resets it
                // itself.
                downloadPictureResponse = (DownloadPictureResponse) rbResponse;
                list = downloadPictureResponse.getData().get(0).getWparpers();
                adapter = new DownLoadPicAdapter(this, list);
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (list.size() >= 0) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
    }


    @Override
    public void onGetResponseError(int requestCode, VolleyError volleyError) {
        // Any failed request stops the spinner, so a failed refresh does not spin forever.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 功能:下啦刷新数据
     */
    private void initRefresh(){
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // If the user has never typed, the unfiltered first page is reloaded; otherwise the
               // current search is repeated, and isChange is already true by then.
               if (search == null) {
                   initData();
               }else {
                   reGetPic();
               }
                // The index is reset straight away, before the reply arrives.
                currentPageIndex=0;
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng session and page tracking for this screen, paired with the calls in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("downPictureActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page before pausing the session, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd("downPictureActivity");
        MobclickAgent.onPause(this);
    }
}
