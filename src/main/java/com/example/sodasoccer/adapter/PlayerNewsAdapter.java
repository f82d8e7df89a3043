/*
 * Shows a list of news stories. Each NewsBean becomes an item_hot_news row with title, publish
 * date, comment count and a cover image fetched through the shared Volley ImageLoader. Titles of
 * stories already read are grayed, using a comma-separated id list kept in preferences under
 * read_ids. That list is read again for every row, so ids saved elsewhere take effect on the next
 * refresh.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TagNewResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.PrefUtils;

import java.util.List;

public class PlayerNewsAdapter extends BaseAdapter {
    List<TagNewResponse.DataBean.NewsBean> data;

    Context context;

    public PlayerNewsAdapter(FragmentActivity context, List<TagNewResponse.DataBean.NewsBean> data) {
        this.context = context;
        this.data = data;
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
        TagNewResponse.DataBean.NewsBean dataBean = data.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only a fresh row builds a holder; fresh and recycled rows alike then read it back from
        // the tag below.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hot_news, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_news_tv_time);
            holder.tv_num = (TextView) convertView.findViewById(R.id.item_news_tv_num);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.item_news_iv);

            convertView.setTag(holder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The match works only if each stored id is followed by a comma. With read_ids "12,34,"
        // the test string is ",12,34,", so id 34 matches through ",34,", while id 3 does not,
        // because ",3," is absent.
        String read_ids = PrefUtils.getString("read_ids", "");
        // Titles whose id is an entry of the saved read_ids list turn gray. The else branch restores
        // the dark colour because rows are recycled.
        if (("," + read_ids).contains("," + dataBean.getId() + ",")) {
            viewHolder.tv_title.setTextColor(Color.GRAY);
        } else {
            viewHolder.tv_title.setTextColor(0xff333333);
        }
        viewHolder.tv_title.setText(dataBean.getTitle());
        viewHolder.tv_time.setText(dataBean.getPublishdate());
        // Appending "" turns the count into a String for setText.
        viewHolder.tv_num.setText(dataBean.getCommentNum() + "");
        // The cover address is Constants.IMAGE_HEAD followed by the bean's cover path;
        // xinwenzhanwei is shown while loading and also if loading fails.
        HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + dataBean.getCoverurl(),
                ImageLoader.getImageListener(viewHolder.iv_icon, R.drawable.xinwenzhanwei,
                        R.drawable.xinwenzhanwei));
        return convertView;

    }

    class ViewHolder {

        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_num;
        public ImageView iv_icon;
    }

}
