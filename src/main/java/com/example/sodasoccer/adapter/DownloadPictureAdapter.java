/*
 * Feeds wallpaper beans into a RecyclerView, one image per item. onCreateViewHolder inflates
 * item_down_pic_layout, and MviewHolder looks up its ImageView once. onBindViewHolder then loads
 * the picture for the bound position into that cached view with Picasso, so a recycled holder only
 * gets a new image request.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DownloadPictureResponse;
import com.example.sodasoccer.global.Constants;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * 壁纸下载适配器
 *
 * 加载所有下载壁纸数据
 */
public class DownloadPictureAdapter extends RecyclerView.Adapter<DownloadPictureAdapter.MviewHolder>{
    private List<DownloadPictureResponse.DataBean.WparpersBean> list;
    private Context context;
    private HashMap<Integer,Boolean> map;
    /**
     * The list is read through size() here and in getItemCount, so it must be non-null. The
     * reference is kept rather than copied, so later changes to that list reach the adapter.
     */
    public DownloadPictureAdapter(List<DownloadPictureResponse.DataBean.WparpersBean> list, Context context){
        this.list=list;
        this.context=context;
        map=new HashMap<Integer,Boolean>();
        for (int i=0;i<list.size();i++){
            if (i%2==0){
                map.put(i,false);
            }else{
                map.put(i,true);
            }
        }
    }

    /**
     * 创建View,被调用的次数是由显示的条数决定
     */
    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_pic_layout,null);
        return new MviewHolder(view);
    }

    /**
     * 数据的绑定显示
     * @param holder
     * @param position 当前条目的位置
     */
    @Override
    public void onBindViewHolder(MviewHolder holder,int position) {
        // The image address is the Constants.IMAGE_HEAD prefix joined to the bean url as it
        // stands, with no suffix added and no empty check.
        DownloadPictureResponse.DataBean.WparpersBean wparpersBean = list.get(position);
        ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
        //使用Picasso库加载图片显示在ImageView上
        Picasso.with(context).load(Constants.IMAGE_HEAD+wparpersBean.getUrl()).into(holder.img);
    }
   //条目数量
    @Override
    public int getItemCount() {
        return list.size();
    }
   //自定义的ViewHolder，持有每个Item的的所有界面元素
   class MviewHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        /**
         * R.id.img is looked up once per created holder, so binding needs no findViewById.
         */
        public MviewHolder(View itemView){
            super(itemView);
            img= (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
