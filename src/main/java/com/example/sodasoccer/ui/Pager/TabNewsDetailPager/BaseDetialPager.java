/*
 * An abstract base for the home module pages. It keeps the host activity and the LoadingPage the
 * host assigns, and leaves view creation and data loading to subclasses.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.utils.NetworkState;

/**
 * 首页各模块页面的基类：宿主先取initViews()的视图放进loadingPage，再调用reloadData()加载第一页
 */
public abstract class BaseDetialPager {

    public Activity mActivity;
    public LoadingPage loadingPage;

    /**
     * modulesBean is not stored here; subclasses receive module data again through reloadData.
     */
    public BaseDetialPager(Activity mActivity, HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        this.mActivity = mActivity;
    }

    public abstract View initViews();

    public abstract void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBean);

    public boolean isNetworkAvailable(Context context) {
        return NetworkState.checkNet(context);
    }
}
