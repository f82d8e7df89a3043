/*
 * Shows four fragments in a swipeable pager, with a row of tabs above it, and each tab is paired
 * with an indicator image. onCreate binds the views, fills three lists in the same order
 * (fragments, indicator images, tab texts) and hands the fragments to the pager. Tapping a tab
 * selects the page with the same index. onPageSelected then moves the visible indicator and the
 * highlight color from the previous index to the new one.
 */
package com.example.sodasoccer.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ViewPagerAdapter;
import com.example.sodasoccer.ui.fragment.FourHundredFragment;
import com.example.sodasoccer.ui.fragment.HundredFragment;
import com.example.sodasoccer.ui.fragment.ThreeHundredFragment;
import com.example.sodasoccer.ui.fragment.TwoHundredFragment;
import com.example.sodasoccer.utils.ZoomOutPageTransformer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class DKVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.title_bt_left)
    Button titleBtLeft;
    @Bind(R.id.title_tv_left)
    TextView titleTvLeft;
    @Bind(R.id.title_tv_middle)
    TextView titleTvMiddle;
    @Bind(R.id.title_tv_right)
    TextView titleTvRight;
    @Bind(R.id.rl_tou)
    RelativeLayout rlTou;
    @Bind(R.id.tv_1_100)
    TextView tv1100;
    @Bind(R.id.tv_100_200)
    TextView tv100200;
    @Bind(R.id.tv_200_300)
    TextView tv200300;
    @Bind(R.id.tv_300_400)
    TextView tv300400;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.iv_1_100)
    ImageView iv1100;
    @Bind(R.id.iv_100_200)
    ImageView iv100200;
    @Bind(R.id.iv_200_300)
    ImageView iv200300;
    @Bind(R.id.iv_300_400)
    ImageView iv300400;
    @Bind(R.id.vp)
    ViewPager vp;
    private int screenWidth;
    private int currentIndex;
    private List<Fragment> list;
    private List<ImageView> slideList;
    private List<TextView> tvList;
    /**
     * This is the index of the page highlighted last. It starts at 0 to match the first page
     * shown.
     */
    private int prePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkvideo);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        // This must run after ButterKnife.bind, because initData stores the bound image and text
        // views in lists; if it ran before bind, both lists would hold nulls.
        initData();

        //适配器
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        vp.setPageTransformer(true, new ZoomOutPageTransformer());
        // The listener is attached after setCurrentItem(0), so that call never reaches
        // onPageSelected, and the first tab's look at start is whatever the layout gives it.
        vp.setOnPageChangeListener(this);

    }

    /**
     * Index i in all three lists refers to the same range: page i, indicator slideList[i] and tab
     * tvList[i]. onClick and onPageSelected depend on this shared order.
     */
    private void initData() {
        list=new ArrayList<Fragment>();
        HundredFragment one=new HundredFragment();
        TwoHundredFragment two=new TwoHundredFragment();
        ThreeHundredFragment three=new ThreeHundredFragment();
        FourHundredFragment four=new FourHundredFragment();

        list.add(one);
        list.add(two);
        list.add(three);
        list.add(four);

        slideList=new ArrayList<ImageView>();
        slideList.add(iv1100);
        slideList.add(iv100200);
        slideList.add(iv200300);
        slideList.add(iv300400);

        tvList=new ArrayList<TextView>();
        tvList.add(tv1100);
        tvList.add(tv100200);
        tvList.add(tv200300);
        tvList.add(tv300400);
    }

    @OnClick({R.id.title_bt_left, R.id.tv_1_100, R.id.tv_100_200, R.id.tv_200_300, R.id.tv_300_400})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bt_left:
                finish();
                break;
            case R.id.tv_1_100:
                // Selecting a page from a tab fires onPageSelected just as a swipe does, so the
                // indicators are updated only there.
                vp.setCurrentItem(0);
                break;
            case R.id.tv_100_200:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_200_300:
                vp.setCurrentItem(2);
                break;
            case R.id.tv_300_400:
                vp.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Shows the new indicator and hides the old one, then recolors the tabs. For example, moving
     * from page 0 to page 2 makes iv200300 visible, hides iv1100, colors tv200300 #4A5695 and
     * tv1100 #7D7D7D, and sets prePosition to 2.
     */
    @Override
    public void onPageSelected(int position) {
        slideList.get(position).setVisibility(View.VISIBLE);
        slideList.get(prePosition).setVisibility(View.INVISIBLE);
        tvList.get(position).setTextColor(Color.parseColor("#4A5695"));
        tvList.get(prePosition).setTextColor(Color.parseColor("#7D7D7D"));
        prePosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is paired here: onResume starts it and onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
