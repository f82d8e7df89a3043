/*
 * Builds the home screen from the module list returned by the home search request. Each module
 * gets a detail pager wrapped in a LoadingPage and shown as a tab of a ViewPager. detailPagers,
 * loadingPages and loaded are parallel to modules, so index i in each belongs to module i. A
 * module's data loads only when its tab is first shown, and the shown pager is registered with
 * MainActivity for home button presses.
 */
package com.example.sodasoccer.ui.Pager;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.BasePagerAdapter;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.Pager.TabNewsDetailPager.BaseDetialPager;
import com.example.sodasoccer.ui.Pager.TabNewsDetailPager.ListDetailPager;
import com.example.sodasoccer.ui.Pager.TabNewsDetailPager.QulityDetailPager;
import com.example.sodasoccer.ui.Pager.TabNewsDetailPager.TabDetailBasePager;
import com.example.sodasoccer.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：每个模块一个标签页
 */
public class HomePager extends BasePager implements HttpLoader.ResponseListener {

    /** 热点 */
    private static final String MODULE_HOT = "1";
    /** 球队 */
    private static final String MODULE_TEAMS = "11";

    private List<HomeSearchResponse.DataBean.ModulesBean> modules;
    private final List<BaseDetialPager> detailPagers = new ArrayList<>();
    private final List<LoadingPage> loadingPages = new ArrayList<>();
    /**
     * loaded[i] becomes true the first time tab i is shown, so reloadData runs at most once per
     * tab for each response.
     */
    private final List<Boolean> loaded = new ArrayList<>();

    public HomePager(Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {
        HttpLoader.get(Constants.HOME_SEARCH, null, HomeSearchResponse.class, Constants.REQUEST_CODE_HOME_SEARCH, this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        modules = ((HomeSearchResponse) response).getData().get(0).getModules();
        // All three lists are cleared first so they stay aligned with the new modules if another
        // response arrives.
        detailPagers.clear();
        loadingPages.clear();
        loaded.clear();
        for (HomeSearchResponse.DataBean.ModulesBean module : modules) {
            BaseDetialPager pager;
            // Module id "1" gets TabDetailBasePager, "11" gets ListDetailPager, and any other id
            // gets QulityDetailPager. The match is on the string, so "01" falls to the default.
            if (MODULE_HOT.equals(module.getModuleId())) {
                pager = new TabDetailBasePager(mActitity, module);
            } else if (MODULE_TEAMS.equals(module.getModuleId())) {
                pager = new ListDetailPager(mActitity, module);
            } else {
                pager = new QulityDetailPager(mActitity, module);
            }
            // initViews must run before the LoadingPage exists, because its constructor takes the
            // view. Loading data is left to showModule.
            pager.loadingPage = new LoadingPage(mActitity, pager.initViews());
            detailPagers.add(pager);
            loadingPages.add(pager.loadingPage);
            loaded.add(false);
        }

        View view = View.inflate(mActitity, R.layout.pager_home, null);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.home_vp);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.home_tabs);
        viewPager.setAdapter(new ModulePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showModule(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        fl_container.removeAllViews();
        fl_container.addView(view);
        // With no modules there is no tab to select, and showModule(0) would index an empty list.
        if (!detailPagers.isEmpty()) {
            showModule(0);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
    }

    /** 首次显示时加载，并让首页按钮的再次点击刷新当前页 */
    private void showModule(int position) {
        // mActitity must be a MainActivity. A pager that does not implement PressHomeButton clears
        // the listener with null, so presses never reach a tab that is no longer shown.
        BaseDetialPager pager = detailPagers.get(position);
        // For example, visiting tab 2, then tab 0, then tab 2 again calls reloadData for tab 2
        // only once.
        if (!loaded.get(position)) {
            loaded.set(position, true);
            pager.reloadData(modules.get(position));
        }
        ((MainActivity) mActitity).setHomeButtonPressListener(
                pager instanceof MainActivity.PressHomeButton ? (MainActivity.PressHomeButton) pager : null);
    }

    /**
     * The adapter pages over loadingPages and takes each title from the module at the same
     * position.
     */
    private class ModulePagerAdapter extends BasePagerAdapter<LoadingPage> {

        ModulePagerAdapter() {
            super(loadingPages);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return modules.get(position).getModuleName();
        }

        @Override
        public Object initItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }
    }
}
