/*
 * Binds wallpaper beans from a DownloadPictureResponse into ListView rows that show the picture,
 * its download count and its title. When handed a convertView, getView reads the ViewHolder from
 * its tag. Otherwise it inflates item_down_picture and caches the three child views in a new
 * holder.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DownloadPictureResponse;
import com.example.sodasoccer.global.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 壁纸下载的listview
 *
 * 加载图片并显示下载次数和壁纸名称
 */
public class DownLoadPicAdapter extends BaseAdapter {
    private Context context;
    private List<DownloadPictureResponse.DataBean.WparpersBean> data;

    public DownLoadPicAdapter(Context context, List<DownloadPictureResponse.DataBean.WparpersBean> data) {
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
        ViewHolder holder = null;
        DownloadPictureResponse.DataBean.WparpersBean wparpersBean = data.get(position);
        // An inflater is obtained on every call, even when convertView is reused and nothing is
        // inflated.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_down_picture, null);
            holder.iv_picture = (ImageView) convertView.findViewById(R.id.img);
            holder.tv_down_num = (TextView) convertView.findViewById(R.id.tv_down_num);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_picture);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The count gets the suffix 次, so a download number of 12 shows as "12次".
        holder.tv_down_num.setText(wparpersBean.getDownnumber()+"次");
        holder.tv_name.setText(wparpersBean.getTitle());
        String url = wparpersBean.getUrl();
        // The picture address is the Constants.IMAGE_HEAD prefix, then the bean url, then ".png".
        // A null or empty url skips the load, leaving the reused image view as it was.
        if (url != null && !url.equals("")) {
            //利用Picasso库为ImageView设置图片
            Picasso.with(context).load(Constants.IMAGE_HEAD + url+".png").into(holder.iv_picture);
        }
        return convertView;
    }

    /**
     * Holds the three child views of one row and is stored as that row view's tag.
     */
    class ViewHolder{
        private ImageView iv_picture;
        private TextView tv_down_num;
        private TextView tv_name;
    }
}
