/*
 * Binds news items to ListView rows showing title, publish date and comment count. The title is
 * greyed for items whose id is in the stored read list. Items whose first module has a given name
 * get an inline badge after the title. The cover image loads through Volley's ImageLoader, and
 * rows are recycled with a ViewHolder kept in the view tag.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.TeamActivity;
import com.example.sodasoccer.utils.PrefUtils;

import java.util.List;

public class TeamNewsAdapter extends BaseAdapter {

    Context context;
    /**
     * Backing list held by reference; getCount, getItem and getView read it directly.
     */
    List<NewsBean> data ;
    class ViewHolder{
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_num;
        public ImageView iv_icon;
        public ImageView iv_type_news;
    }

    public TeamNewsAdapter(TeamActivity teamActivity, List<NewsBean> mNewsData) {
        context=teamActivity;
        data=mNewsData;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsBean newsBean=data.get(position);
        LayoutInflater inflater=LayoutInflater.from(context);
        // Only new rows look up their child views, and the holder rides in the tag so the line
        // after this block serves both new and recycled rows.
        if(convertView == null){
            ViewHolder newsItemViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hot_news, null);
            newsItemViewHolder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
            newsItemViewHolder.tv_time = (TextView) convertView.findViewById(R.id.item_news_tv_time);
            newsItemViewHolder.tv_num = (TextView) convertView.findViewById(R.id.item_news_tv_num);
            newsItemViewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.item_news_iv);
            newsItemViewHolder.iv_type_news= (ImageView) convertView.findViewById(R.id.iv_type_news);
            convertView.setTag(newsItemViewHolder);
        }
        ViewHolder holder = (ViewHolder)convertView.getTag();
        // Read state comes from a stored string of ids, "5,12,"; this item's id must match an entry.
        String read_ids = PrefUtils.getString("read_ids","");
        // The leading comma lets the first stored id match like the others, and the surrounding
        // commas stop partial matches: with stored "12,5," and id 2, ",12,5," does not contain
        // ",2,", so 12 is not taken for 2.
        if (("," + read_ids).contains("," + newsBean.getId() + ",")) {
            //已读
            holder.tv_title.setTextColor(Color.GRAY);
        } else {
            //未读
            holder.tv_title.setTextColor(Color.rgb(51, 51, 51));
        }
        // setText replaces any badge appended to this recycled title on an earlier bind, so the
        // badge appears at most once.
        holder.tv_title.setText(newsBean.getTitle());
        holder.tv_time.setText(newsBean.getPublishdate());
        holder.tv_num.setText(newsBean.getCommentNum()+"");
        holder.tv_num.setText(newsBean.getCommentNum()+"");

        // Only the first module is checked. On a match, the four-character placeholder "icon" has
        // its whole range 0..4 replaced by the quality drawable, aligned to the text baseline, and
        // is appended after two spaces.
        if(newsBean.getModules().get(0)!=null&&newsBean.getModules().get(0).getModulename().equals("精品")){
            Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(),R.drawable.quality);
            //包装成ImageSpan对象
            ImageSpan imgSpan = new ImageSpan(context, bitmap,ImageSpan.ALIGN_BASELINE) ;
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_title.append("  ");
            holder.tv_title.append(spanString);
        }else {
            holder.iv_type_news.setVisibility(View.GONE);
        }

        // The cover URL is the IMAGE_HEAD prefix plus coverurl; the same placeholder drawable
        // shows while loading and on error.
        HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD+newsBean.getCoverurl(), ImageLoader.getImageListener(holder.iv_icon,R.drawable.xinwenzhanwei,R.drawable.xinwenzhanwei));
        return convertView;
    }
}
