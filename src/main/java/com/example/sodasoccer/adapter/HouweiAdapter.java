/*
 * Fills a player grid with defenders from a PlayerResponse lineup, showing each player's name,
 * shirt number and photo. getView reuses a recycled cell through the holder in its tag, and loads
 * the photo with Picasso from an address built from the player id.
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
import com.example.sodasoccer.bean.PlayerResponse;
import com.example.sodasoccer.ui.activity.TeamPlayerActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HouweiAdapter extends BaseAdapter {
    Context context;
    List<PlayerResponse.LineuplistBean.DefenderBean> data;

    /**
     * Only a TeamPlayerActivity can supply the context, and the list is kept as given, so getCount
     * follows its current size.
     */
    public HouweiAdapter (TeamPlayerActivity teamPlayerActivity, List<PlayerResponse.LineuplistBean.DefenderBean> list){
        context=teamPlayerActivity;
        data = list;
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

        PlayerResponse.LineuplistBean.DefenderBean dataBean = data.get(position);


        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewHolder=null;
        if(convertView==null){
            viewHolder=new ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are not applied.
            convertView=inflater.inflate(R.layout.item_gridview_player,null);
            viewHolder.iv_menjaing= (ImageView) convertView.findViewById(R.id.iv_team_player);
            viewHolder.tv_item_player_name= (TextView) convertView.findViewById(R.id.tv_item_player_name);
            viewHolder.tv_player_number= (TextView) convertView.findViewById(R.id.tv_player_number);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_item_player_name.setText(dataBean.getPlayName());
        // The shirt number gets a fixed suffix character, so a number of 5 shows as 5 followed by
        // that character.
        viewHolder.tv_player_number.setText(dataBean.getShirtNumber()+"\u53f7");
        String imageUrl = "http://media.example/app/player/" + dataBean.getPlayId() + ".png";
        if(imageUrl!=null&&!imageUrl.equals("")){
            // Picasso ties the request to this ImageView, so a recycled cell's earlier load is
            // replaced by the current player's photo.
            Picasso.with(context).load(imageUrl).into(viewHolder.iv_menjaing);
        }

        return convertView;

    }
    class ViewHolder{
        ImageView iv_menjaing;
        TextView tv_item_player_name;
        TextView tv_player_number;
    }
}
