/*
 * Lists ranked players (rank, name, team, total) from HelperResponse.RanklistBean items in a
 * ListView and opens PlayActivity for a tapped player. receiveData swaps the data list, and
 * getCount treats a null list as empty. getView reuses convertView through a tagged ViewHolder,
 * styles the first three positions, binds the text fields and attaches a click listener that
 * captures that row's bean.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.HelperResponse;
import com.example.sodasoccer.ui.activity.PlayActivity;

import java.util.List;

public class HelperAdapter extends BaseAdapter {
    private List<HelperResponse.RanklistBean> data;
    private Context context;
    /**
     * competitionType must be non-null by the time a row is tapped, because the click handler
     * calls equals on it. compid is only passed on as an Intent extra.
     */
    private String competitionType;
    private String compid;

    public HelperAdapter(Activity activity, List<HelperResponse.RanklistBean> data, String competitionType,String compid) {
        this.context = activity;
        this.data = data;
        this.competitionType=competitionType;
        this.compid=compid;
    }

    /**
     * Only the reference is replaced. The list shows the new data after notifyDataSetChanged,
     * which this method does not call.
     */
    public void receiveData(List<HelperResponse.RanklistBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView asks for none.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        final HelperResponse.RanklistBean ranklistBean = data.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_helper, null);
            viewHolder.item_helper_number = (TextView) convertView.findViewById(R.id.item_helper_number);
            viewHolder.item_helper_name = (TextView) convertView.findViewById(R.id.item_helper_name);
            viewHolder.item_helper_team_name = (TextView) convertView.findViewById(R.id.item_helper_team_name);
            viewHolder.item_shcoer = (TextView) convertView.findViewById(R.id.item_shcoer);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final HelperResponse.RanklistBean ranklistbean = data.get(position);

        // Highlighting follows the row position, not the rank string. Positions 0, 1 and 2 get the
        // hong background with white text, and all later rows a transparent background with the
        // 0xff999999 colour.
        if (position < 3) {
            viewHolder.item_helper_number.setBackgroundResource(R.drawable.hong);
            viewHolder.item_helper_number.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.item_helper_number.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.item_helper_number.setTextColor(0xff999999);
        }
        viewHolder.item_helper_number.setText(ranklistbean.getRank());
        viewHolder.item_helper_name.setText(ranklistbean.getPlayerName());
        viewHolder.item_helper_team_name.setText(ranklistbean.getTeamName());
        viewHolder.item_shcoer.setText(ranklistbean.getTotal());
        // Each bind sets a new listener that replaces the previous one, so a reused view opens the
        // player of its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only competition type "1" starts PlayActivity, passing the player id, player
                // name and compid as extras. Taps under any other type do nothing.
                if (competitionType.equals("1")){
                    Intent intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("playerid", ranklistBean.getPlayerId());
                    intent.putExtra("playerName", ranklistBean.getPlayerName());
                    intent.putExtra("compid",compid);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView item_helper_number;
        TextView item_helper_name;
        TextView item_helper_team_name;
        TextView item_shcoer;
    }
}
