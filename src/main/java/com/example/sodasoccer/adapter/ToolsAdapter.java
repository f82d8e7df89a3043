/*
 * Fills the tools grid. Each cell shows a tool's name and an icon that Picasso loads from the
 * tool's icon path joined to Constants.IMAGE_HEAD.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ToolsResponse;
import com.example.sodasoccer.global.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 工具九宫格:图标和名称
 */
public class ToolsAdapter extends BaseAdapter {
    private Activity activity;
    private List<ToolsResponse.ToolslistBean.ToollistBean> data;

    public ToolsAdapter(Activity activity, List<ToolsResponse.ToolslistBean.ToollistBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must not be null, and its size sets the number of cells.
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
        if (convertView == null) {
            // Inflated without a parent, so the grid applies its own layout params; recycled cells
            // skip this step.
            convertView = View.inflate(activity, R.layout.item_tools, null);
        }
        ToolsResponse.ToolslistBean.ToollistBean tool = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_tool)).setText(tool.getName());
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_tool);
        // The icon string is appended to the prefix unchanged. Picasso's into cancels any earlier
        // load still pending for a recycled ImageView, so a stale icon does not land in a reused
        // cell.
        Picasso.with(activity).load(Constants.IMAGE_HEAD + tool.getIcon()).into(icon);
        return convertView;
    }
}
