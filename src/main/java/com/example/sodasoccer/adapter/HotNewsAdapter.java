/*
 * Binds a list of news items to a ListView using three row layouts, chosen from each item's
 * remark1 value: a standard row with one cover image, a large-image row, and a row with three
 * images. getView picks the layout through getItemViewType, reuses the recycled row's holder from
 * its tag, then fills in the title, publish date and comment count. Every layout greys out titles
 * whose id appears in the comma-separated "read_ids" preference, and appends an icon after the
 * title when the first module matches a fixed name. Images load through the shared Volley
 * ImageLoader with a placeholder.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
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
import com.example.sodasoccer.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

//新闻列表适配器
public class HotNewsAdapter extends BaseAdapter {
    /**
     * Row type codes; they must stay within 0..2 because getViewTypeCount reports three types and
     * the list keeps one recycle pool per value.
     */
    private static int TYEP_NOMARL=0;
    private static int TYEP_BIG=1;
    private static int TYEP_MORE=2;
    private Context mContext;
    private List<NewsBean> news = new ArrayList<>();
    /**
     * Keeps the caller's list itself instead of the initial empty list, so changes the caller
     * makes to it show up once the list is refreshed.
     */
    public HotNewsAdapter(Context activity,List<NewsBean> news){
        this.mContext = activity;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public int getViewTypeCount() {
        return 3;//返回item的类型数
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean newsBean = news.get(position);
        // remark1 of 3 selects the three-image row, 2 the large-image row, and any other value the
        // standard row; for example, remark1 = 1 gives type 0.
        return newsBean.getRemark1()==3?TYEP_MORE:newsBean.getRemark1()==2?TYEP_BIG:TYEP_NOMARL;
    }

    @Override
    public NewsBean getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows rather than news items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsBean newsBean = getItem(position);
        // The recycled convertView comes from the pool of the same view type, so each branch casts
        // its tag to the holder it created for that layout.
        int itemViewType = getItemViewType(position);
        if(itemViewType==TYEP_NOMARL){
            ViewHolder holder = null;
            // A fresh row is inflated and its child views are looked up once; the holder stored in
            // the tag spares later binds the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_hot_news, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.item_news_tv_time);
                holder.tv_num = (TextView) convertView.findViewById(R.id.item_news_tv_num);
                holder.iv_type_news = (ImageView) convertView.findViewById(R.id.iv_type_news);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.item_news_iv);
                holder.item_news_iv_comment = (ImageView) convertView.findViewById(R.id.item_news_iv_comment);
                convertView.setTag(holder);
            } else {
             holder = (ViewHolder)convertView.getTag();
            }
            //已读新闻的标题置灰
            String read_ids = PrefUtils.getString("read_ids", "");
            // A title turns grey when its id is an entry of the stored "read_ids" list ("5,12,").
            // Both branches set a colour because a recycled view keeps whatever colour it showed
            // last.
            if (("," + read_ids).contains("," + newsBean.getId() + ",")) {
                holder.tv_title.setTextColor(Color.GRAY);
            }else {
                holder.tv_title.setTextColor(0xff333333);
            }
            // setText replaces any icon appended to a recycled row, so the icon added below never
            // piles up across reuses.
            holder.tv_title.setText(newsBean.getTitle());
            holder.tv_time.setText(newsBean.getPublishdate());
            holder.tv_num.setText(newsBean.getCommentNum()+"");
            //精品新闻在标题后追加图标
            if(newsBean.getModules()!=null&&newsBean.getModules().size()>0){
                // Only the first module is checked; an item whose module list is null or empty
                // gets no icon.
                if(newsBean.getModules().get(0).getModulename().equals("\u7cbe\u54c1")){
                    Drawable drawable =mContext.getResources().getDrawable(R.drawable.quality);
                    // An ImageSpan built from a Drawable draws at the drawable's bounds, so they
                    // are set to its intrinsic size; without bounds it would draw nothing.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                    ImageSpan imgSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    SpannableString spanString =new SpannableString("icon");
                    // The span covers all four characters 0..4, so the text "icon" is replaced by
                    // the image, which sits on the baseline after two spaces.
                    spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_title.append("  ");
                    holder.tv_title.append(spanString);
                }
            }
            // istop "0" shows the pinned icon with the comment count; "2" shows the question icon
            // and hides the comment icon and count while keeping their space; any other value
            // removes the type icon from the layout. Each case sets all three views because a
            // recycled row keeps its previous state.
            if (newsBean.getIstop().equals("0")) {
                holder.iv_type_news.setImageResource(R.drawable.stick);
                holder.iv_type_news.setVisibility(View.VISIBLE);
                holder.item_news_iv_comment.setVisibility(View.VISIBLE);
                holder.tv_num.setVisibility(View.VISIBLE);

            }else if ("2".equals(newsBean.getIstop())){
                holder.iv_type_news.setImageResource(R.drawable.question);
                holder.iv_type_news.setVisibility(View.VISIBLE);
                holder.item_news_iv_comment.setVisibility(View.INVISIBLE);
                holder.tv_num.setVisibility(View.INVISIBLE);

            }else {
                holder.iv_type_news.setVisibility(View.GONE);
                holder.item_news_iv_comment.setVisibility(View.VISIBLE);
                holder.tv_num.setVisibility(View.VISIBLE);

            }
            // The cover address is appended to the image host prefix. The placeholder shows while
            // loading and on error, which also replaces the previous item's picture on a recycled
            // row.
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + newsBean.getCoverurl(), ImageLoader.getImageListener(holder.iv_icon, R.drawable.xinwenzhanwei, R.drawable.xinwenzhanwei));

        }else if(itemViewType==TYEP_MORE){
            MoreImageViewHolder holder = null;
            if (convertView == null) {
                holder = new MoreImageViewHolder();
                convertView = View.inflate(mContext, R.layout.item_hot_newsmoreimage, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.item_newsmore_tv_time);
                holder.tv_num = (TextView) convertView.findViewById(R.id.item_newsmore_tv_num);
                holder.iv_type_news = (ImageView) convertView.findViewById(R.id.iv_type_newsmore);
                holder.item_newsmore_iv1 = (ImageView) convertView.findViewById(R.id.item_newsmore_iv1);
                holder.item_newsmore_iv2 = (ImageView) convertView.findViewById(R.id.item_newsmore_iv2);
                holder.item_newsmore_iv3 = (ImageView) convertView.findViewById(R.id.item_newsmore_iv3);
                convertView.setTag(holder);
            } else {
                holder = (MoreImageViewHolder)convertView.getTag();
            }
            String read_ids = PrefUtils.getString("read_ids", "");
            // Same read check as the standard row, so a reused three-image row also resets its
            // colour.
            if (("," + read_ids).contains("," + newsBean.getId() + ",")) {
                holder.tv_title.setTextColor(Color.GRAY);
            }else {
                holder.tv_title.setTextColor(0xff333333);
            }
            holder.tv_title.setText(newsBean.getTitle());
            holder.tv_time.setText(newsBean.getPublishdate());
            holder.tv_num.setText(newsBean.getCommentNum()+"");
            if(newsBean.getModules()!=null&&newsBean.getModules().size()>0){
                if(newsBean.getModules().get(0).getModulename().equals("\u7cbe\u54c1")){
                    // The Context-and-Bitmap form of ImageSpan builds and sizes its own drawable,
                    // so no setBounds call is needed here.
                    Bitmap bitmap = BitmapFactory.decodeResource(
                    mContext.getResources(), R.drawable.quality);
                    ImageSpan imgSpan = new ImageSpan(mContext, bitmap,DynamicDrawableSpan.ALIGN_BASELINE);
                    SpannableString spanString =new SpannableString("icon");
                    spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_title.append("  ");
                    holder.tv_title.append(spanString);
                }
            }
            // This layout distinguishes only istop "0"; any other value, including "2", hides the
            // type icon.
            if (newsBean.getIstop().equals("0")) {
                holder.iv_type_news.setImageResource(R.drawable.stick);
                holder.iv_type_news.setVisibility(View.VISIBLE);
            }else {
                holder.iv_type_news.setVisibility(View.GONE);
            }

            //三张图片的地址以逗号分隔
            String[] split = newsBean.getTitleurl().split(",");
            // titleurl must hold at least three comma-separated addresses. Entries 0, 1 and 2 fill
            // the three slots in order, and extra entries are ignored; for example,
            // "a.jpg,b.jpg,c.jpg" puts a.jpg in the first slot.
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + split[0], ImageLoader.getImageListener(holder.item_newsmore_iv1, R.drawable.xinwenzhanwei, R.drawable.xinwenzhanwei));
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + split[1], ImageLoader.getImageListener(holder.item_newsmore_iv2, R.drawable.xinwenzhanwei, R.drawable.xinwenzhanwei));
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + split[2], ImageLoader.getImageListener(holder.item_newsmore_iv3, R.drawable.xinwenzhanwei, R.drawable.xinwenzhanwei));

        }else if(itemViewType==TYEP_BIG){
            BigImageViewHolder holder = null;
            if (convertView == null) {
                holder = new BigImageViewHolder();
                convertView = View.inflate(mContext, R.layout.item_hot_bigimage, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.item_newsbig_tv_time);
                holder.tv_num = (TextView) convertView.findViewById(R.id.item_newsbig_tv_num);
                holder.iv_big = (ImageView) convertView.findViewById(R.id.item_newsbig_iv);
                holder.iv_type_news = (ImageView) convertView.findViewById(R.id.iv_type_newsbig);
                convertView.setTag(holder);
            } else {
                holder = (BigImageViewHolder)convertView.getTag();
            }
            String read_ids = PrefUtils.getString("read_ids", "");
            if (("," + read_ids).contains("," + newsBean.getId() + ",")) {
                holder.tv_title.setTextColor(Color.GRAY);
            }else {
                holder.tv_title.setTextColor(0xff333333);
            }
            holder.tv_title.setText(newsBean.getTitle());
            holder.tv_time.setText(newsBean.getPublishdate());
            holder.tv_num.setText(newsBean.getCommentNum()+"");
            if(newsBean.getModules()!=null&&newsBean.getModules().size()>0){
                if(newsBean.getModules().get(0).getModulename().equals("\u7cbe\u54c1")){
                    Bitmap bitmap = BitmapFactory.decodeResource(
                        mContext.getResources(), R.drawable.quality);
                    ImageSpan imgSpan = new ImageSpan(mContext, bitmap,DynamicDrawableSpan.ALIGN_BASELINE);
                    SpannableString spanString =new SpannableString("icon");
                    spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_title.append("  ");
                    holder.tv_title.append(spanString);
                }
            }
            if (newsBean.getIstop().equals("0")) {
                holder.iv_type_news.setImageResource(R.drawable.stick);
                holder.iv_type_news.setVisibility(View.VISIBLE);
            }else {
                holder.iv_type_news.setVisibility(View.GONE);
            }

            // Like the standard row, the large-image row loads the single cover address, here into
            // its one big image view.
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + newsBean.getCoverurl(), ImageLoader.getImageListener(holder.iv_big, R.drawable.xinwenzhanwei, R.drawable.xinwenzhanwei));

        }
        // getItemViewType yields only the three handled types, so exactly one branch has built or
        // rebound this view.
        return convertView;
    }
}
