/*
 * Shows video items in a ListView, each row with a cover, title, location, a button that expands a
 * WebView of the item's text, and a play button that opens VideoPlayActivity. Instead of recycling
 * convertView, it creates one row per position and keeps it in a map. Each row therefore keeps its
 * own holder, toggle state and loaded page for as long as the adapter lives. Click listeners are
 * set again on every bind and capture the current position.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ViedeoResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.VideoPlayActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list by reference; getCount returns 0 if that list is null.
     */
    private List<ViedeoResponse.DataBean.DkVideoBean> data = new ArrayList<>();
    private Context context;
    /**
     * Base address for item text pages; an item's page is this prefix plus its id plus ".html".
     */
    private String url="http://www.web.example/m/applehtml/DK/";
    private HashMap<Integer,View> lmap = new HashMap<>();  //用来记录已经设置过adapter的条目

    public VideoAdapter(Context context, List<ViedeoResponse.DataBean.DkVideoBean> ddata) {
        this.context = context;
        this.data = ddata;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater.from(context);
        View view;
        ViewHolder holder;
        //实现convertView缓存,而不是使用Listvew里面自带的缓存，防止listviw出现数据乱的现象
        if(lmap.get(position)==null){  //如果没有添加过
            view=LayoutInflater.from(context).inflate(R.layout.item_dkvideo,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            lmap.put(position,view);  //将已经设置好内容的convertview保存起来
        }else {  //说明当前已经创建好了，不需要再创建
            view = lmap.get(position);
            holder = (ViewHolder) view.getTag();
        }

        // Title, location and cover are rebound on every call, even for a cached row.
        holder.tv_title_video.setText(data.get(position).getTitle());
        holder.tv_position.setText("位置: "+data.get(position).getLocation());
        String videoImage=Constants.IMAGE_HEAD+data.get(position).getTitleimage();
        if (videoImage != null && !videoImage.equals("")) {
            Picasso.with(context).load(videoImage).into(holder.iv_video);
        }
        // Final copy so the anonymous listener can reach this row's holder.
        final  ViewHolder holder1 = holder;
        holder.iv_zhankai_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When folded, a click shows the WebView, loads url + id + ".html" and clears
                // isChoose. The next click only hides the view and sets isChoose again, so the
                // page is loaded once per expand.
                if (holder1.isChoose){
                holder1.web_text.setVisibility(View.VISIBLE);
                    holder1.web_text.loadUrl(url+data.get(position).getId()+".html");
                    holder1.iv_zhankai_text.setImageResource(R.drawable.shouqi2);
                    holder1.isChoose=false;
                }else {
                    holder1.web_text.setVisibility(View.GONE);
                    holder1.iv_zhankai_text.setImageResource(R.drawable.jieshao);
                    holder1.isChoose=true;
                }

            }
        });
        // Passes the item's title and video URL as the "title" and "videoUrl" extras.
        holder.iv_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VideoPlayActivity.class);
                intent.putExtra("title",data.get(position).getTitle());
                intent.putExtra("videoUrl",data.get(position).getVideourl());
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView iv_video;
        TextView tv_title_video;
        TextView tv_position;
        ImageView iv_zhankai_text,iv_bofang;
        WebView web_text;
        /**
         * Each row's own toggle state: true while its text is folded.
         */
        boolean isChoose=true;

        /**
         * Looks up all six child views once, when the row for a position is first inflated.
         */
        public ViewHolder(View view) {
            iv_video = (ImageView) view.findViewById(R.id.iv_video);
            tv_title_video = (TextView) view.findViewById(R.id.tv_title_video);
            tv_position = (TextView) view.findViewById(R.id.tv_position);
            iv_zhankai_text = (ImageView) view.findViewById(R.id.iv_zhankai_text);
            iv_bofang= (ImageView) view.findViewById(R.id.iv_bofang);
            web_text= (WebView) view.findViewById(R.id.web_text);

        }
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
