/*
 * Feeds a grid of midfielders. For each entry of the list from the activity, it inflates or reuses
 * an item_gridview_player cell, shows the player name and shirt number, and has Picasso load the
 * player's photo from an address built from the player id. The list and context are kept as given
 * and read on every call.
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

public class QianweiAdapter extends BaseAdapter {
    /**
     * Backing list that every adapter method indexes directly, so it has to be non-null before the
     * grid asks for its count.
     */
    List<PlayerResponse.LineuplistBean.MidfielderBean> data;

    Context context;

    public QianweiAdapter(TeamPlayerActivity context, List<PlayerResponse.LineuplistBean.MidfielderBean> data) {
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
        // The position is used as the id, so ids are tied to slots, not to players.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PlayerResponse.LineuplistBean.MidfielderBean dataBean = data.get(position);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder hodler;
        // Only a new cell searches for its views, storing them in a ViewHolder tag; a recycled
        // cell gets them back from that tag.
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_gridview_player, null);
            hodler.iv_menjaing = (ImageView) convertView.findViewById(R.id.iv_team_player);
            hodler.tv_item_player_name = (TextView) convertView.findViewById(R.id.tv_item_player_name);
            hodler.tv_player_number = (TextView) convertView.findViewById(R.id.tv_player_number);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }
        hodler.tv_item_player_name.setText(dataBean.getPlayName());
        // The shirt number is shown with 号 after it, e.g. 8 shows as "8号".
        hodler.tv_player_number.setText(dataBean.getShirtNumber()+"号");


        // The image path is built from the player id alone: id 42 gives .../player/42.png.
        String url = "http://assets.example/app/player/" + dataBean.getPlayId() + ".png";
        if (url != null && !url.equals("")) {
            Picasso.with(context).load(url).into(hodler.iv_menjaing);
        }


        return convertView;
    }

    class ViewHolder {

        ImageView iv_menjaing;
        TextView tv_item_player_name;
        TextView tv_player_number;
    }

}
