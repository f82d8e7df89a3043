package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CollectionResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;

/**
 * Description: 收藏列表条目对象
 */
public class CollectHolder extends BaseHolder<CollectionResponse.DataBean> {

    public  TextView tv_title;
    public  TextView tv_time;
    public  TextView tv_num;
    public  ImageView iv_icon;
    private LinearLayout item_hot_ll_after;
    private ImageView item_hot_iv_choose;
    private ImageLoader.ImageContainer coverRequest;
    /**
     * 初始化列表条目布局
     */
    @Override
    public View initHolderView() {//重写这个方法加载item条目得布局

        // Called from the BaseHolder constructor. The fields set here have no initializers, so
        // adding one would overwrite the view found here.
        View view = View.inflate(App.application, R.layout.item_hot_news, null);//加载根控件并返回
        tv_title = (TextView) view.findViewById(R.id.item_news_tv_title);
        tv_time = (TextView) view.findViewById(R.id.item_news_tv_time);
        tv_num = (TextView) view.findViewById(R.id.item_news_tv_num);
        iv_icon = (ImageView) view.findViewById(R.id.item_news_iv);
        item_hot_ll_after = (LinearLayout) view.findViewById(R.id.item_hot_ll_after);
        item_hot_iv_choose = (ImageView) view.findViewById(R.id.item_hot_iv_choose);
        return view;
    }

    /**
     * 绑定数据, 将条目数据显示到列表条目布局上
      */
    @Override
    public void bindData(final CollectionResponse.DataBean data) {
        tv_title.setText(data.getTitle());
        tv_time.setText( data.getPublishdate());
        tv_num.setText(data.getCommentNum() + "");
        // Cover URLs are relative to Constants.IMAGE_HEAD. With 0 for both default and error ids,
        // Volley sets no placeholder, so a reused row keeps its old image until the new one loads.
        // The request for the item shown before is cancelled, so its answer cannot land here.
        if (coverRequest != null) {
            coverRequest.cancelRequest();
        }
        coverRequest = HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + data.getCoverurl(), ImageLoader.getImageListener(iv_icon, 0, 0));
        // Both states are written on every bind because the row view is reused for other items.
        if (data.isEdit()) {
            item_hot_ll_after.setVisibility(View.VISIBLE);
        }else{
            item_hot_ll_after.setVisibility(View.GONE);
        }
        if (data.isChoose()) {
            item_hot_iv_choose.setImageResource(R.drawable.left_xuanzhong);
        }else{
            item_hot_iv_choose.setImageResource(R.drawable.left_xuanze);
        }
    }

}
