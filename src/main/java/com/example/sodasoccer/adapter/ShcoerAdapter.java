/*
 * Lists a scorer ranking. Each RanklistBean becomes an item_shcoer row with rank, player name,
 * team, goal total and penalty count, and the first three rows get a highlighted rank badge. A tap
 * opens PlayActivity for that player, but only when the competition type given at construction is
 * "1"; for any other type, a tap does nothing. receiveData replaces the rows and keeps the
 * competition type and id.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.example.sodasoccer.ui.activity.PlayActivity;

import java.util.List;

public class ShcoerAdapter extends BaseAdapter {

    private List<ShcoerResponse.RanklistBean> data;
    private Context context;
    private String competitionType;
    private String compid;

    public ShcoerAdapter(Activity context, List<ShcoerResponse.RanklistBean> data, String competitionType, String compid) {
        this.data = data;
        this.context = context;
        this.competitionType = competitionType;
        this.compid = compid;
    }

    /**
     * Replaces only the list. Competition type and id stay as set in the constructor, and the view
     * shows the new rows after the next refresh.
     */
    public void receiveData(List<ShcoerResponse.RanklistBean> data1) {
        data = data1;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view calls no other method until data
        // arrives.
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

        final ShcoerResponse.RanklistBean dataBean = data.get(position);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder hodler;
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_shcoer, null);
            hodler.item_shcoer_number = (TextView) convertView.findViewById(R.id.item_shcoer_number);
            hodler.item_shcoer_name = (TextView) convertView.findViewById(R.id.item_shcoer_name);
            hodler.item_shcoer_team_name = (TextView) convertView.findViewById(R.id.item_shcoer_team_name);
            hodler.item_shcoer_in = (TextView) convertView.findViewById(R.id.item_shcoer_in);
            hodler.item_shcoer_dian = (TextView) convertView.findViewById(R.id.item_shcoer_dian);

            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        //序号
        hodler.item_shcoer_number.setText(dataBean.getRank());

        // Highlighting goes by row position, not by the rank value: positions 0, 1 and 2 get the
        // red badge with white text, and position 3 onward gets a transparent background with gray
        // text. Both branches set background and colour, so recycled rows are reset.
        if (position < 3) {
            hodler.item_shcoer_number.setBackgroundResource(R.drawable.hong);
            hodler.item_shcoer_number.setTextColor(Color.parseColor("#ffffff"));
        } else {
            hodler.item_shcoer_number.setBackgroundColor(Color.TRANSPARENT);
            hodler.item_shcoer_number.setTextColor(0xff999999);
        }

        //球员姓名
        hodler.item_shcoer_name.setText(dataBean.getPlayerName());
        hodler.item_shcoer_team_name.setText(dataBean.getTeamName());

        hodler.item_shcoer_in.setText(dataBean.getTotal());

        //点球

        if (TextUtils.isEmpty(dataBean.getPenalty())) {
            hodler.item_shcoer_dian.setText("0");
        } else {

            hodler.item_shcoer_dian.setText(dataBean.getPenalty());
        }

        //条目的点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writing "1".equals also handles a null type, which just leaves the tap without
                // effect.
                if ("1".equals(competitionType)) {
                    Intent intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("playerid", dataBean.getPlayerId());
                    intent.putExtra("playerName",dataBean.getPlayerName());
                    intent.putExtra("compid", compid);
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }


    class ViewHolder {

        TextView item_shcoer_number;
        TextView item_shcoer_name;
        TextView item_shcoer_team_name;
        TextView item_shcoer_in;
        TextView item_shcoer_dian;

    }
}
