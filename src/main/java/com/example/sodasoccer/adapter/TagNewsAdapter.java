/*
 * Fills a news list from TagNewResponse news items using three row layouts, a plain row with one
 * cover image, a big-image row and a three-image row, chosen per item from its remark1 value. Each
 * getView branch reuses the holder stored in a recycled view's tag, greys the title when the item
 * id is in the read_ids preference, and appends a quality badge and a top mark. Images load
 * through the Volley ImageLoader from HttpLoader. Each holder keeps the containers of its pending
 * image requests so a later bind of the same view cancels them before loading new ones.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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

import java.util.ArrayList;
import java.util.List;

public class TagNewsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The empty list is replaced by the list the constructor receives; the caller's list is used
     * directly.
     */
    private List<TagNewResponse.DataBean.NewsBean> news = new ArrayList<>();

    public TagNewsAdapter(Context mActivity, List<TagNewResponse.DataBean.NewsBean> news) {
        mContext = mActivity;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    /**
     * These values are returned to the list as view types, so they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private static int TYEP_NOMARL = 0;
    private static int TYEP_BIG = 1;
    private static int TYEP_MORE = 2;

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, three here, so the
        // list only hands back a recycled view inflated for the same type and the tag casts in
        // getView match.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        TagNewResponse.DataBean.NewsBean newsBean = news.get(position);
        // remark1 "3" selects the three-image row and "2" the big-image row; any other value, null
        // included, gives the plain row, because the constant is the receiver of equals.
        if ("3".equals(newsBean.getRemark1())) {
            return TYEP_MORE;
        } else {
            if ("2".equals(newsBean.getRemark1())) {
                return TYEP_BIG;
            } else {
                return TYEP_NOMARL;
            }
        }

    }

    @Override
    public TagNewResponse.DataBean.NewsBean getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagNewResponse.DataBean.NewsBean newsBean = getItem(position);
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYEP_NOMARL) {
            // Only a fresh view is inflated and given a holder; a recycled view of this type
            // already carries one, so the holder is read back from the tag below in both cases.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_hot_news, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.item_news_tv_time);
                holder.tv_num = (TextView) convertView.findViewById(R.id.item_news_tv_num);
                holder.iv_type_news = (ImageView) convertView.findViewById(R.id.iv_type_news);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.item_news_iv);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            // read_ids lists the read ids as "5,12,"; the id must match a whole entry.
            String read_ids = PrefUtils.getString("read_ids", "");
            // A comma is put in front of read_ids and around the id so only whole entries match:
            // with "5,12," the text ",5,12," contains ",12," but not ",2,".
            if (("," + read_ids).contains("," + newsBean.getId() + ",")) {
                holder.tv_title.setTextColor(Color.GRAY);

            } else {
                holder.tv_title.setTextColor(0xff333333);
            }

            // setText replaces the whole title, which drops any badge appended on an earlier bind
            // of this recycled view, so the badge below is added at most once per bind.
            holder.tv_title.setText(newsBean.getTitle());// 设置标题
            holder.tv_time.setText(newsBean.getPublishdate());
            holder.tv_num.setText(newsBean.getCommentNum() + "");

            // When the first module's name is the quality label, two spaces and the word icon are
            // appended, with an ImageSpan over its four characters so the badge image is drawn in
            // place of the text.
            if (newsBean.getModules() != null && newsBean.getModules().size() > 0 && newsBean.getModules().get(0).getModulename().equals(
                    "精品")) {

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.quality);
                // The drawable gets bounds at its natural size because an ImageSpan built from a
                // Drawable draws it within those bounds.
                drawable.setBounds( 0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imgSpan = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_title.append("  ");
                holder.tv_title.append(spanString);

            }

            // Istop "0" shows the top mark, "2" the question mark, and anything else hides the
            // icon so a recycled view does not keep a previous row's mark.
            if (newsBean.getIstop().equals("0")) {
                holder.iv_type_news.setImageResource(R.drawable.stick);
                holder.iv_type_news.setVisibility(View.VISIBLE);
            } else if ("2".equals(newsBean.getIstop())) {
                holder.iv_type_news.setImageResource(R.drawable.question);
                holder.iv_type_news.setVisibility(View.VISIBLE);
            } else {
                holder.iv_type_news.setVisibility(View.GONE);
            }

            // Cover images go through the shared Volley loader, with the same placeholder for
            // loading and for error.
            // The request that a reused view still waits for is cancelled, so its answer cannot
            // show another item's picture.
            if (holder.imageRequest != null) {
                holder.imageRequest.cancelRequest();
            }
            // The URL is IMAGE_HEAD followed by the item's cover path.
            holder.imageRequest = HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + newsBean.getCoverurl(), ImageLoader.getImageListener(holder.iv_icon,
                    R.drawable.xinwenzhanwei,
                    R.drawable.xinwenzhanwei));
        } else if (itemViewType == TYEP_MORE) {

            if (convertView == null) {
                MoreImageViewHolder moreImageViewHolder = new MoreImageViewHolder();

                convertView = View.inflate(mContext, R.layout.item_hot_newsmoreimage, null);
                moreImageViewHolder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
                moreImageViewHolder.tv_time = (TextView) convertView.findViewById(R.id.item_newsmore_tv_time);
                moreImageViewHolder.tv_num = (TextView) convertView.findViewById(R.id.item_newsmore_tv_num);
                moreImageViewHolder.iv_type_news = (ImageView) convertView.findViewById(R.id.iv_type_newsmore);
                moreImageViewHolder.item_newsmore_iv1 = (ImageView) convertView.findViewById(R.id.item_newsmore_iv1);
                moreImageViewHolder.item_newsmore_iv2 = (ImageView) convertView.findViewById(R.id.item_newsmore_iv2);
                moreImageViewHolder.item_newsmore_iv3 = (ImageView) convertView.findViewById(R.id.item_newsmore_iv3);
                convertView.setTag(moreImageViewHolder);
            }
            MoreImageViewHolder moreImageViewHolder = (MoreImageViewHolder) convertView.getTag();

            String read_ids = PrefUtils.getString("read_ids", "");
            if (("," + read_ids).contains("," + newsBean.getId() + ",")) {
                moreImageViewHolder.tv_title.setTextColor(Color.GRAY);

            } else {
                moreImageViewHolder.tv_title.setTextColor(0xff333333);
            }

            moreImageViewHolder.tv_title.setText(newsBean.getTitle());// 设置标题
            moreImageViewHolder.tv_time.setText(newsBean.getPublishdate());
            moreImageViewHolder.tv_num.setText(newsBean.getCommentNum() + "");

            if (newsBean.getModules() != null && newsBean.getModules().size() > 0 && newsBean.getModules().get(0).getModulename().equals(
                    "精品")) {

                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.quality);
                ImageSpan imgSpan = new ImageSpan(mContext, bitmap, ImageSpan.ALIGN_BASELINE);
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                moreImageViewHolder.tv_title.append("  ");
                moreImageViewHolder.tv_title.append(spanString);
            }

            // The three-image and big-image rows only know the top mark; any Istop other than "0"
            // hides the icon.
            if (newsBean.getIstop().equals("0")) {
                moreImageViewHolder.iv_type_news.setImageResource(R.drawable.stick);
                moreImageViewHolder.iv_type_news.setVisibility(View.VISIBLE);
            } else {
                moreImageViewHolder.iv_type_news.setVisibility(View.GONE);
            }

            // titleurl must hold at least three comma-separated paths, one per image view:
            // "a.jpg,b.jpg,c.jpg" gives split[0] to split[2].
            String[] split = newsBean.getTitleurl().split(",");

            // All three slots are filled together on each bind, so a non-null first slot means
            // each slot holds a request from the previous bind that can be cancelled.
            if (moreImageViewHolder.imageRequests[0] != null) {
                for (ImageLoader.ImageContainer request : moreImageViewHolder.imageRequests) {
                    request.cancelRequest();
                }
            }
            moreImageViewHolder.imageRequests[0] = HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + split[0], ImageLoader.getImageListener(moreImageViewHolder
                            .item_newsmore_iv1,
                    R.drawable.xinwenzhanwei,
                    R.drawable.xinwenzhanwei));

            moreImageViewHolder.imageRequests[1] = HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + split[1], ImageLoader.getImageListener(moreImageViewHolder
                            .item_newsmore_iv2,
                    R.drawable.xinwenzhanwei,
                    R.drawable.xinwenzhanwei));

            moreImageViewHolder.imageRequests[2] = HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + split[2], ImageLoader.getImageListener(moreImageViewHolder
                            .item_newsmore_iv3,
                    R.drawable.xinwenzhanwei,
                    R.drawable.xinwenzhanwei));

        } else if (itemViewType == TYEP_BIG) {
            if (convertView == null) {
                BigImageViewHolder bigImageViewHolder = new BigImageViewHolder();

                convertView = View.inflate(mContext, R.layout.item_hot_bigimage, null);
                bigImageViewHolder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
                bigImageViewHolder.tv_time = (TextView) convertView.findViewById(R.id.item_newsbig_tv_time);
                bigImageViewHolder.tv_num = (TextView) convertView.findViewById(R.id.item_newsbig_tv_num);
                bigImageViewHolder.iv_big = (ImageView) convertView.findViewById(R.id.item_newsbig_iv);
                bigImageViewHolder.iv_type_news = (ImageView) convertView.findViewById(R.id.iv_type_newsbig);
                convertView.setTag(bigImageViewHolder);
            }
            BigImageViewHolder bigImageViewHolder = (BigImageViewHolder) convertView.getTag();

            String read_ids = PrefUtils.getString("read_ids", "");
            if (("," + read_ids).contains("," + newsBean.getId() + ",")) {
                bigImageViewHolder.tv_title.setTextColor(Color.GRAY);

            } else {
                bigImageViewHolder.tv_title.setTextColor(0xff333333);
            }

            bigImageViewHolder.tv_title.setText(newsBean.getTitle());// 设置标题
            bigImageViewHolder.tv_time.setText(newsBean.getPublishdate());
            bigImageViewHolder.tv_num.setText(newsBean.getCommentNum() + "");

            if (newsBean.getModules() != null && newsBean.getModules().size() > 0 && newsBean.getModules().get(0).getModulename().equals(
                    "精品")) {

                // This branch and the three-image branch build the badge span from a decoded
                // bitmap instead of a drawable with explicit bounds.
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.quality);
                ImageSpan imgSpan = new ImageSpan(mContext, bitmap, ImageSpan.ALIGN_BASELINE);
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bigImageViewHolder.tv_title.append("  ");
                bigImageViewHolder.tv_title.append(spanString);
            }

            if (newsBean.getIstop().equals("0")) {
                bigImageViewHolder.iv_type_news.setImageResource(R.drawable.stick);
                bigImageViewHolder.iv_type_news.setVisibility(View.VISIBLE);
            } else {
                bigImageViewHolder.iv_type_news.setVisibility(View.GONE);
            }

            // Same cancel-then-load order as the plain row, applied to the single large image.
            if (bigImageViewHolder.imageRequest != null) {
                bigImageViewHolder.imageRequest.cancelRequest();
            }
            bigImageViewHolder.imageRequest = HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + newsBean.getCoverurl(), ImageLoader.getImageListener(
                    bigImageViewHolder
                            .iv_big,
                    R.drawable.xinwenzhanwei,
                    R.drawable.xinwenzhanwei));
        }

        return convertView;
    }

    /**
     * Holder for the plain row; imageRequest holds the container of the cover image loading or
     * last loaded into iv_icon.
     */
    class ViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_num;
        public ImageView iv_icon;
        public ImageView iv_type_news;
        public ImageLoader.ImageContainer imageRequest;
    }

    /**
     * Holder for the big-image row, with imageRequest for the large image.
     */
    class BigImageViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_num;
        public ImageView iv_big;
        public ImageView iv_type_news;
        public ImageLoader.ImageContainer imageRequest;
    }

    /**
     * Holder for the three-image row; imageRequests keeps one container per image view, in the
     * order of the three paths in titleurl.
     */
    class MoreImageViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_num;
        public ImageView item_newsmore_iv1;
        public ImageView item_newsmore_iv2;
        public ImageView item_newsmore_iv3;
        public ImageView iv_type_news;
        public ImageLoader.ImageContainer[] imageRequests = new ImageLoader.ImageContainer[3];
    }
}
