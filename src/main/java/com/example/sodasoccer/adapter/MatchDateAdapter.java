/*
 * Shows a horizontal strip of dates in a RecyclerView and swaps the fragment for the chosen date
 * into the R.id.lv_match container. Selection lives in hashMap, one flag per index; the first bind
 * selects the constructor's index and shows its fragment, and each tap clears all flags, sets the
 * tapped one, saves the index as "pos" in the "position" preferences and rebinds everything. After
 * each tap the subclass's changePos gets the item width and how far the tap lies from
 * lastposition, which is then clamped to 3..17.
 */
package com.example.sodasoccer.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.Time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class MatchDateAdapter extends RecyclerView.Adapter<MatchDateAdapter.MviewHolder> {
    private List<Integer> heights;
    private Context context;
    private List<Time> list;
    private List<Fragment> fragments;
    private int width;
    private View view;
    private int pos; //默认选中哪一个item
    /**
     * Index used as the reference point for the offset passed to changePos; starts at the initial
     * index and after each tap stays within 3..17.
     */
    private int lastposition;
    private FragmentManager fm;
    /**
     * True until the first bind, which performs the initial selection and fragment swap.
     */
    private boolean isFirst = true;
    /**
     * Index-to-selected map with an entry for each list index, filled with false in the
     * constructor.
     */
    private final HashMap<Integer, Boolean> hashMap;

    /**
     * The initial index p is not marked here; the first bind marks it and shows its fragment.
     */
    public MatchDateAdapter(FragmentManager fm, List<Fragment> fragments, List<Time> list, Context context, int p) {
        this.list = list;
        this.context = context;
        this.fragments = fragments;
        this.fm = fm;
        hashMap = new HashMap<>();
        pos = p;
        lastposition = p;
        for (int i = 0; i < list.size(); i++) {
            hashMap.put(i, false);
        }
        /**
         * 初始化随机高度
         * */
        getRandomHeight(list.size());
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view field is overwritten by each new holder, so it only refers to the last row
        // created.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, null);
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = systemService.getDefaultDisplay();
        // The display width in pixels, used in the click handler as one seventh of the screen
        // minus 5. For example, 1080 / 7 - 5 = 149.
        width = defaultDisplay.getWidth();
        return new MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MviewHolder holder, final int position) {
        //设置数据
        Time time = list.get(position);
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time_date = format.format(date);
        // Characters 8 to 10 of yyyy-MM-dd are the two-digit day, so getDate() must use the same
        // form, e.g. "07" rather than "7", to get the today colours.
        String day = time_date.substring(8, 10);
        holder.tv_week.setText(time.getWeek());
        holder.tv_date.setText(time.getDate());
        // Runs on whichever position binds first, but always selects pos, not the bound position.
        if (isFirst == true) {
            hashMap.put(pos, true);
            showFragment(pos);
            isFirst = false;
        }
        // Unboxing needs an entry for position; the constructor fills one for each list index.
        if (hashMap.get(position)) {
            holder.item_date_ll.setBackgroundResource(R.drawable.blue);
            holder.tv_date.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_week.setTextColor(Color.parseColor("#ffffff"));
        } else {
            if (time.getDate().equals(day)) {
                holder.item_date_ll.setBackgroundColor(Color.parseColor("#f6fbff"));
                holder.tv_date.setTextColor(Color.parseColor("#f7b605"));        //当前日期字体颜色
                holder.tv_week.setTextColor(Color.parseColor("#f7b605"));
            } else {
                holder.item_date_ll.setBackgroundColor(Color.parseColor("#f6fbff"));
                holder.tv_date.setTextColor(Color.parseColor("#555555"));
                holder.tv_week.setTextColor(Color.parseColor("#555555"));
            }
        }
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // Clears every flag before setting the tapped one, so at most one item is
                // highlighted after a tap.
                for (int i = 0; i < hashMap.size(); i++) {
                    hashMap.put(i, false);
                }
                showFragment(position);
                hashMap.put(position, true);
                SharedPreferences position_sp = context.getSharedPreferences("position", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = position_sp.edit();
                edit.putInt("pos", position);
                edit.apply();
                // For example, with width 1080, lastposition 3 and a tap on 6, this calls
                // changePos(149, 3).
                changePos(width / 7 - 5, position - lastposition);
                // Clamp: a tap on 1 leaves lastposition at 3, a tap on 20 sets it to 17, and a tap
                // on 10 sets it to 10.
                if (position >= 3 && position <= 17) {
                    lastposition = position;
                } else if (position < 3) {
                    lastposition = 3;
                } else if (position > 17) {
                    lastposition = 17;
                }
                // Rebinds every row so the old highlight is cleared and the new one drawn.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 随机生成item的高度
     * */
    private void getRandomHeight(int size) {
        heights = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int j = (int) (200 + Math.random() * 400);
            heights.add(j);
        }
    }

    /**
     * Implemented by the subclass; itemWidth is in pixels and positionOffset is signed, negative
     * when the tapped item lies before lastposition.
     */
    public abstract void changePos(int itemWidth, int positionOffset);

    class MviewHolder extends RecyclerView.ViewHolder {
        public TextView tv_week, tv_date;
        public RelativeLayout rel;
        private final ImageView item_date_ll;

        public MviewHolder(View view) {
            super(view);

            tv_week = (TextView) view.findViewById(R.id.item_week);
            tv_date = (TextView) view.findViewById(R.id.item_date);
            rel = (RelativeLayout) view.findViewById(R.id.item_date_rel);
            item_date_ll = (ImageView) view.findViewById(R.id.item_date_iv);
        }
    }

    /**
     * Replaces the container's content only when fragmentIndex is within the fragment list; any
     * other index commits an empty transaction. commit() runs the change later rather than at
     * once.
     */
    public void showFragment(int fragmentIndex) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == fragmentIndex) {
                ft.replace(R.id.lv_match, fragments.get(fragmentIndex));
            }
        }
        ft.commit();
    }
}
