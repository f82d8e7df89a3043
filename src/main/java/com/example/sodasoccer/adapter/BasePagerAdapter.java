/*
 * Backs a ViewPager with views built by subclasses, one page per list element.
 */
package com.example.sodasoccer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器基类，页面由initItem提供
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    /**
     * Must not be null, because getCount reads its size without a check.
     */
    protected List<T> list;

    public BasePagerAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because each page's key object is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return initItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Must add the page view to the container and return that same View, because destroyItem casts
     * the key to View and removes it.
     */
    public abstract Object initItem(ViewGroup container, int position);
}
