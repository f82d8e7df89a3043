/*
 * Base class for list-row holders. The constructor builds the row through the subclass's
 * initHolderView, before the subclass's own constructor and field initializers run, and stores the
 * holder as the row view's tag. bindData then fills the row for each item.
 */
package com.example.sodasoccer.holder;

import android.view.View;

/**负责将holderView相关的东西抽取到这个类
 */
public abstract class BaseHolder<T> {

    //holderView是加载item条目的布局
    public View holderView;

    public View getHolderView() {
        return holderView;
    }

    public BaseHolder() {
        this.holderView = initHolderView();//加载条目布局
        //将holder绑定到holderView的tag上
        holderView.setTag(this);
    }

    public abstract View initHolderView();//提供条目布局


    public abstract void bindData(T data);//将数据绑定到条目布局上

}
