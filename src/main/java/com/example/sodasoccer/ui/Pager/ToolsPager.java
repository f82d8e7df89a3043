/*
 * Shows the tools screen as a grid of tool entries fetched from the server. initData hides the
 * menu and collect buttons, inflates the grid and requests Constants.TOOLS with code 56.
 * onGetResponseSuccess flattens each group's tool list into listAll, binds it to a ToolsAdapter,
 * and sets click handling that picks an activity by each entry's hname.
 */
package com.example.sodasoccer.ui.Pager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ToolsAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ToolsResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.DKVideoActivity;
import com.example.sodasoccer.ui.activity.DownPictureActivity;
import com.example.sodasoccer.ui.activity.ToolsElevenActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ToolsPager extends BasePager implements HttpLoader.ResponseListener {
	private GridView lv_tools;
	private ToolsAdapter adapter;
	private String[] name={"U11男子","转会","DK百科","壁纸下载"};
	private List<ImageView> mList;
	private int[] images={R.drawable.u11,R.drawable.zhuanhui,R.drawable.dk,R.drawable.img};
	private List<ToolsResponse.ToolslistBean> list1;
	private List<ToolsResponse.ToolslistBean.ToollistBean> list2;
	/**
	 * Every tool from every group, in response order; grid positions index into it directly.
	 */
	private List<ToolsResponse.ToolslistBean.ToollistBean> listAll;
	private ImageView iv;
	private Activity context;
	public ToolsPager(Activity activity){
		super(activity);
		context = activity;
	}

	public void initData(){
		System.out.println("首页初始化了");
		TextView tv=new TextView(mActitity);
		tv.setText("工具");
		tv.setTextColor(Color.RED);
		tv.setTextSize(22);
		tv.setGravity(Gravity.CENTER);
		iv_cllocet.setVisibility(View.GONE);
		View toolsView=View.inflate(mActitity, R.layout.pager_tools,null);
		lv_tools=(GridView) toolsView.findViewById(R.id.lv_tools);
		fl_container.addView(toolsView);
		tv_title.setText("工具");
		btn_menu.setVisibility(View.GONE);
		listAll=new ArrayList<>();
		list1=new ArrayList<>();
		list2=new ArrayList<>();
		HttpLoader.get(Constants.TOOLS,null, ToolsResponse.class,56,this);
	}
	@Override
	public void onGetResponseSuccess(int requestCode, RBResponse response) {
		ToolsResponse response1=(ToolsResponse)response;
		list1= response1.getToolslist();
		// Each group's items are appended after those of the previous group. listAll is not
		// cleared here, so a later successful response adds its items after the earlier ones.
		for(int i=0;i<list1.size();i++){
			list2=response1.getToolslist().get(i).getToollist();
			for(int j=0;j<list2.size();j++){
				listAll.add(list2.get(j));
			}
		}
		adapter=new ToolsAdapter(mActitity,listAll);
		lv_tools.setAdapter(adapter);
		lv_tools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			Intent intent;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// hname "DK" opens DKVideoActivity and "BZ" opens DownPictureActivity. Any other entry
			// opens ToolsElevenActivity with its url and name as the "url" and "name" extras.
			// equals is called on hname, so it must be non-null.
			if(listAll.get(position).getHname().equals("DK")){
				intent=new Intent(mActitity,DKVideoActivity.class);
				mActitity.startActivity(intent);

			} else if(listAll.get(position).getHname().equals("BZ")){
				intent=new Intent(mActitity,DownPictureActivity.class);
				mActitity.startActivity(intent);
			}else{
				intent = new Intent(mActitity, ToolsElevenActivity.class);
				intent.putExtra("url", listAll.get(position).getUrl());
				intent.putExtra("name", listAll.get(position).getName());
				mActitity.startActivity(intent);
			}
			// The event id joins "click_tools" with the clicked entry's toString result, so each
			// distinct string counts as a separate event.
			MobclickAgent.onEvent(mActitity,"click_tools"+listAll.get(position));
			}
		});
		Log.e("TAG",listAll.toString());
	}

	/**
	 * Failures are ignored; the grid is left without an adapter.
	 */
	@Override
	public void onGetResponseError(int requestCode, VolleyError error) {

	}


}
