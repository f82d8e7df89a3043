/*
 * Shows a list of drawable resource ids as images in a RecyclerView and marks one chosen position
 * with a border background. The adapter itself is the click listener of every item view and
 * forwards each click to an optional OnRecyclerViewItemClickListener, passing the clicked view but
 * no position. The chosen position starts at 0 and changes only through setChoosePositon.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;

import java.util.ArrayList;

public class ListRecyclerAdapter extends RecyclerView.Adapter< ListRecyclerAdapter.MyRecyclerViewHolder> implements View.OnClickListener{

    private ArrayList<Integer> mDatas;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;
    private int choosePostion=0;


    public ListRecyclerAdapter(Context context, ArrayList<Integer> mDatas) {
        this.mDatas=mDatas;
        this.context=context;
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Items are inflated with the application context and no parent, and each one gets this
       // adapter as its click listener once, at creation.
       View view= View.inflate(App.application, R.layout.item_list_recycle,null);
        view.setOnClickListener(this);
        return new MyRecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // A null list reports zero items instead of failing.
        return mDatas == null ? 0:mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        int data=mDatas.get(position);
        // Each entry is used directly as a drawable resource id.
        holder.mImageView.setImageResource(data);
        //选中的条目显示边框
        if(choosePostion==position){
            // Both branches set a background because a rebound holder keeps the one it showed for
            // its previous position.
            holder.linearLayout.setBackgroundResource(R.drawable.listborder);
        }else{
            holder.linearLayout.setBackgroundResource(R.drawable.listground);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }



    public class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        LinearLayout linearLayout;
        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            linearLayout= (LinearLayout) itemView.findViewById(R.id.item_recycle_ll);
            mImageView= (ImageView) itemView.findViewById(R.id.item_recycle_iv);

        }
    }
    public void setChoosePositon(int choosePostion){
        // Only stores the position; rows show the new border once they are bound again, for
        // example after notifyDataSetChanged.
        this.choosePostion=choosePostion;
    }
    //条目点击回调
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

}
