/*
 * Binds CollectionResponse.DataBean items through BasicAdapter, giving every row a new
 * CollectHolder whatever its position.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.CollectionResponse;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.CollectHolder;

import java.util.List;

public class CollectAdapter extends BasicAdapter<CollectionResponse.DataBean> {

    public CollectAdapter(List<CollectionResponse.DataBean> dataList) {
        super(dataList);
    }

    @Override
    public BaseHolder<CollectionResponse.DataBean> getHolder(int position) {
        return new CollectHolder();
    }
}
