/*
 * Plain holder of a team row's views: two images and nine text views, filled by whoever binds the
 * row.
 */
package com.example.sodasoccer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TeamViewHolder {
    ImageView item_iv_team_logo,item_sore_iv_compare;  //球队Logo
    TextView item_team_name,item_score_number,tv_win,tv_ping,tv_lose,tv_in,tv_all_score,tv_out,tv_all_match;
}
