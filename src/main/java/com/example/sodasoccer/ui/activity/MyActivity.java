/*
 * Shows and edits the signed-in user's profile. initData fills the screen from the userInfo
 * SharedPreferences, and row clicks open dialogs for the nickname, sex, birthday wheels and a
 * province/city/district picker backed by a city database. The head row opens a popup that leads
 * through the camera or gallery, then a system crop, then a saved JPEG. Edits collect in
 * changeName, changeSex, setbirthday and setAddress, along with the change and isChangeHead flags.
 * Back or the menu button stores those values locally, posts them to the server and uploads a new
 * head image, and the network callbacks then close the screen.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.UserInfoResponse;
import com.example.sodasoccer.dao.CityDataHelper;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.AddressPicker.AreaAdapter;
import com.example.sodasoccer.ui.widget.AddressPicker.CityModel;
import com.example.sodasoccer.ui.widget.AddressPicker.CitysAdapter;
import com.example.sodasoccer.ui.widget.AddressPicker.DistrictModel;
import com.example.sodasoccer.ui.widget.AddressPicker.ProvinceAdapter;
import com.example.sodasoccer.ui.widget.AddressPicker.ProvinceModel;
import com.example.sodasoccer.ui.widget.Datepicker.NumericWheelAdapter;
import com.example.sodasoccer.ui.widget.Datepicker.OnWheelChangedListener;
import com.example.sodasoccer.ui.widget.Datepicker.OnWheelScrollListener;
import com.example.sodasoccer.ui.widget.WheelView;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.example.sodasoccer.utils.UploadManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户--我的 界面
 */
public class MyActivity extends BaseActivity implements HttpLoader.ResponseListener, OnWheelChangedListener {
    @Bind(R.id.my_rl_head)
    RelativeLayout myRlHead;
    @Bind(R.id.my_rl_name)
    RelativeLayout myRlName;
    @Bind(R.id.my_rl_sex)
    RelativeLayout myRlSex;
    @Bind(R.id.my_rl_birthday)
    RelativeLayout myRlBirthday;
    @Bind(R.id.my_rl_address)
    RelativeLayout myRlAddress;
    @Bind(R.id.my_iv_quit)
    ImageView myIvQuit;
    /**
     * ll_back is not bound; getDataPick sets it with findViewById on the activity layout.
     */
    LinearLayout ll_back;
    @Bind(R.id.my_iv_head)
    ImageView myIvHead;
    @Bind(R.id.my_tv_name)
    TextView myTvName;
    @Bind(R.id.me_tv_sex)
    TextView meTvSex;
    @Bind(R.id.my_tv_birthday)
    TextView myTvBirthday;
    @Bind(R.id.my_tv_address)
    TextView myTvAddress;
    @Bind(R.id.my_tv_left_name)
    TextView myTvLeftName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    private UserInfoResponse.DataBean dataBean;
    private JSONObject mJsonObj;
    private String mCurrentCity;
    private String mCurrentDistrict;
    private String mCurrentProvince;
    /**
     * These lists back the three address wheels, and each wheel index is used directly as an index
     * into its list, so a list and its wheel adapter must be replaced together.
     */
    private List<ProvinceModel> provinceDatas = new ArrayList<>();
    private List<CityModel> cityDatas = new ArrayList<>();
    private List<DistrictModel> districtDatas = new ArrayList<>();
    private final int TEXTSIZE = 15;
    /**
     * Starting selection for the birthday wheels. mMonth is zero-based, so 1996/0/1 opens the
     * dialog on 1996-01-01, and nothing in this class changes these three values.
     */
    private int mYear = 1996;
    private int mMonth = 0;
    private int mDay = 1;
    private CitysAdapter citysAdapter;
    private AreaAdapter areaAdapter;
    private CityDataHelper dataHelper;
    private SQLiteDatabase db;
    private ProvinceAdapter provinceAdapter;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView cityView;
    private WheelView provinceView;
    private WheelView districtView;
    //从相机获取时的图片路径
    public String mImgPath = "";
    //从相机获取时的图片url
    public Uri mImgUri = null;
    private PopupWindow mPopupWindow;
    private View mPicPopupView;
    private File file;//相机录下来的照片文件
    private File headFile;//裁减后传到服务器上的头像文件
    private String changeName = "";//改变后的名字
    private String changeSex = "";//改变后的性别1男，2女
    private String setbirthday = "";//设置的生日
    private String setAddress = "";//设置的地址
    /**
     * Holds the most recently inflated date picker layout; each getDataPick call reassigns it.
     */
    View view = null;
    /**
     * Shared by the year, month and day wheels. When any of them stops scrolling, it rebuilds the
     * day wheel for the chosen month and stores the date in setbirthday, so setbirthday changes
     * even if the dialog is later cancelled.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Wheel indexes are offsets from the adapters' first values: year index 0 is 1950 and
            // month index 0 is January.
            int n_year = year.getCurrentItem() + 1950;//年
            int n_month = month.getCurrentItem() + 1;//月
            initDay(n_year, n_month);
            // Zero-pads month and day to build yyyy-MM-dd; for example, year index 46, month index
            // 1 and day index 4 give 1996-02-05. The day index is read after initDay has swapped
            // the day adapter.
            String birthday = (year.getCurrentItem() + 1950) + "-" + (month.getCurrentItem() + 1 < 10 ? ("0" + (month.getCurrentItem() + 1))
                    : (month.getCurrentItem() + 1)) + "-" + (day.getCurrentItem() + 1 < 10 ? ("0" + (day.getCurrentItem() + 1)) : (day.getCurrentItem() + 1));
            setbirthday = birthday;
        }
    };
    //标志位
    public static final int TAKE_PICTURE_REQUEST_CODE = 101;
    /**
     * These request codes, with TAKE above, are matched in onActivityResult, so the three values
     * must stay distinct.
     */
    public static final int PICK_PICTURE_REQUEST_CODE = 102;
    public static final int CROP_PICTURE_REQUEST_CODE = 103;
    /**
     * isChangeHead becomes true once a cropped image is saved, and it makes back upload that
     * image; change becomes true after any click handled by onClick, and it makes back post the
     * profile fields.
     */
    public boolean isChangeHead = false;
    public boolean change = false;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the launching intent has no userInfo extra.
        dataBean = (UserInfoResponse.DataBean) getIntent().getSerializableExtra("userInfo");
    }

    @Override
    protected void initData() {
        // The userInfo preferences are the local profile store: this screen reads them here,
        // rewrites them on back and on quit, and stores the uploaded head URL in them.
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userName = sp.getString("userName", "未设置");
        String userHead = sp.getString("userHead", "");
        String userSex = sp.getString("userSex", "未设置");
        String userBirthday = sp.getString("userBirthday", "未设置");
        String userCity = sp.getString("userCity", "未设置");
        // An empty stored head URL leaves the layout's own image. Otherwise Picasso loads the URL,
        // shows zhanweitu on failure and crops the result to a circle.
        if(!TextUtils.isEmpty(userHead)){
            Picasso.with(this).load(userHead).error(R.drawable.zhanweitu).transform(new CircleTransformation()).into(myIvHead);
        }
        myTvName.setText(userName);
        // Any stored value other than 1, including the default 未设置, shows 女 and sets changeSex to
        // 2, so changeSex is always 1 or 2, as the parseInt in setSex requires.
        if (userSex.equals("1")) {
            userSex = "男";
            changeSex = "1";
        } else {
            userSex = "女";
            changeSex = "2";
        }
        meTvSex.setText(userSex);
        myTvBirthday.setText(userBirthday);
        myTvAddress.setText(userCity);
        myTvLeftName.setText(userName);
        // The edit fields start from the stored values, so a post on back resends any untouched
        // field exactly as it was loaded.
        changeName = userName;
        setbirthday = userBirthday;
        setAddress = userCity;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void setABContent() {
        tvTitle.setText("主页");
    }


    @OnClick({R.id.btn_menu, R.id.my_rl_head, R.id.my_rl_name, R.id.my_rl_sex, R.id.my_rl_birthday, R.id.my_rl_address, R.id.my_iv_quit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                // The menu button runs the same path as the hardware back key, so pending edits
                // are stored and posted before leaving.
                onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
            case R.id.my_rl_head://头像
                setHeadImage();
                break;
            case R.id.my_rl_name://昵称
                setName();
                break;
            case R.id.my_rl_sex:
                setSex();
                break;
            case R.id.my_rl_birthday:
                setBirthday();
                break;
            case R.id.my_rl_address:
                setAddress();
                break;
            case R.id.my_iv_quit://退出登录
                // Logging out rewrites only userId, userHead and userName; the stored sex,
                // birthday and city stay as they were.
                SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                //将登陆信息化为游客身份
                editor.putInt("userId", 1);//id设为1
                editor.putString("userHead", "");
                editor.putString("userName", "游客");
                editor.commit();
                // App's in-memory id is set to 1 as well, matching the stored userId.
                App.setId(1);
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
            // These three cases come from the buttons in selectpicture_pop, which showTakeDialog
            // wires to this same method.
            case R.id.tack_picture://拍照
                takePicture();
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.select_picture://选取照片
                pickPicture();
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.cancel://取消
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
        // This runs after the switch for every id, including the popup buttons and the quit row.
        // Because it comes after the case, a first btn_menu click reaches onKeyDown while change
        // may still be false.
        change=true;
    }

    /**
     * 更换头像
     */
    private void setHeadImage() {
        //弹出对话框
        showTakeDialog();

    }

    /**
     * 拍照
     */
    private void takePicture() {
        // The camera saves the full-size photo to external storage, so capture is refused when
        // that storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The path and Uri are kept in fields because the camera writes the image to
            // EXTRA_OUTPUT, and onActivityResult crops from mImgUri rather than from the returned
            // intent.
            file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            mImgPath = file.getAbsolutePath();
            mImgUri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
            startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 从相册中挑选
     */
    private void pickPicture() {
        // ACTION_PICK with an image type lets the user choose from any gallery app; the chosen Uri
        // arrives in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PICTURE_REQUEST_CODE);
    }

    /**
     * 悬浮框弹出拍照对话框
     */
    private void showTakeDialog() {
        // The popup view and window are created once and reused; later calls only show the
        // existing window if it is hidden.
        if (mPicPopupView == null) {
            mPicPopupView = View.inflate(this, R.layout.selectpicture_pop, null);
            //注册监听器
            mPicPopupView.findViewById(R.id.tack_picture).setOnClickListener(this);
            mPicPopupView.findViewById(R.id.select_picture).setOnClickListener(this);
            mPicPopupView.findViewById(R.id.cancel).setOnClickListener(this);
        }

        if (mPopupWindow == null) {
            // The popup covers the whole window and is focusable, so it takes input until one of
            // its buttons dismisses it.
            mPopupWindow = new PopupWindow(mPicPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        }
        if (!mPopupWindow.isShowing()) {
            //参数1:是父类，弹出popWindow的位置
            //参数2：起点
            //参数3：x轴偏移数
            //参数4：y轴偏移数
            mPopupWindow.showAtLocation((View) findViewById(R.id.content_layout), Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 设置所在城市
     */
    private void setAddress() {
        // Each call inflates a fresh picker and reloads its data; the current selection is written
        // to setAddress only when 确定 is pressed.
        AlertDialog.Builder ad = new AlertDialog.Builder(MyActivity.this);
        ad.setView(getAddressPick())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Joins the three names with single spaces; an empty city or district list
                        // leaves that part as an empty string.
                        setAddress = mCurrentProvince + " " + mCurrentCity + " " + mCurrentDistrict;
                        myTvAddress.setText(setAddress);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Builds the three address wheels and registers this activity as their change listener, so
     * scrolling one wheel cascades through onChanged. initDatas must run after the wheels are
     * assigned, because it reads them.
     */
    private View getAddressPick() {
        View view = View.inflate(MyActivity.this, R.layout.wheelview_address, null);
        // 添加change事件
        provinceView = (WheelView) view.findViewById(R.id.provinceView);
        cityView = (WheelView) view.findViewById(R.id.cityView);
        districtView = (WheelView) view.findViewById(R.id.districtView);
        provinceView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        districtView.setVisibleItems(7);
        provinceView.addChangingListener(this);
        cityView.addChangingListener(this);
        districtView.addChangingListener(this);
        initDatas();
        return view;
    }


    /**
     * 设置生日
     */
    private void setBirthday() {
        // The confirm button only copies setbirthday to the label; the scroll listener has already
        // set the value.
        new android.app.AlertDialog.Builder(MyActivity.this).setView(
                getDataPick()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                myTvBirthday.setText(setbirthday);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 设置性别
     * 使用单选框改变
     */
    private void setSex() {
        final String[] sexs = {"男", "女"};
        // The checked item is changeSex minus one, so 1 selects 男 and 2 selects 女. A tap updates
        // changeSex at once, so cancelling after a tap still keeps the new value for the next
        // save.
        new AlertDialog.Builder(MyActivity.this).setTitle("性别").setSingleChoiceItems(sexs,
                Integer.parseInt(changeSex) - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeSex = "" + (which + 1);//1，.2
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                meTvSex.setText(changeSex.equals("1") ? "男" : "女");
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 设置昵称  弹出输入框更改
     */
    private void setName() {
        final EditText editText = new EditText(MyActivity.this);
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        //输入框的预填充值为之前的姓名
        editText.setHint(changeName);
        //限制输入长度
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        new AlertDialog.Builder(MyActivity.this).setTitle("昵称").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input filter already caps the text at 12 characters, so this branch
                        // only catches text longer than that.
                        if (editText.getText().length() > 12) {
                            ToastUtil.showToast("昵称字数不得超过12个");
                            return;
                        }
                        String changeName1 = editText.getText().toString();
                        // The previous name shows only as a hint, so an empty entry keeps
                        // changeName unchanged instead of clearing it.
                        changeName = TextUtils.isEmpty(changeName1) ? changeName : editText.getText().toString();
                        myTvName.setText(changeName);
                        myTvLeftName.setText(changeName);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private View getDataPick() {
        Calendar c = Calendar.getInstance();
        int norYear = c.get(Calendar.YEAR);
        int curYear = mYear;
        int curMonth = mMonth + 1;//通过Calendar算出的月数要+1
        int curDate = mDay;

        // Each call inflates a new layout, so year, month and day point at the wheels of the
        // latest dialog, and those are the wheels the scroll listener reads.
        view = View.inflate(this, R.layout.wheel_date_picker, null);
        ll_back = (LinearLayout) findViewById(R.id.ll_base);

        view.measure(0, 0);
        year = (WheelView) view.findViewById(R.id.year);
        // The year wheel spans 1950 to 2050 inclusive, 101 entries, with index 0 as 1950, matching
        // the offset used in the scroll listener.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, 2050);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(false);//是否可循环滑动
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(false);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // initDay sets the adapter on the day field, so day must be assigned first.
        initDay(curYear, curMonth);
        day.setCyclic(false);
        day.addScrollingListener(scrollListener);

        year.setVisibleItems(7);//设置显示行数
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        // With the defaults, 1996 gives year index 46, month 1 gives index 0 and day 1 gives index
        // 0.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        return view;
    }


    /**
     * Replaces the day wheel's adapter with one listing zero-padded days from 1 to the month's
     * length, such as 01 to 29 for February 1996.
     */
    private void initDay(int year, int month) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(year, month), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Returns the day count for a month numbered 1 to 12; any other month value falls through to
     * 30.
     */
    private int getDay(int year, int month) {
        boolean leapYear;
        // Within the 1950 to 2050 range the year wheel offers, divisibility by 4 matches the
        // Gregorian leap rule, because 2000 is the only century year there and it is divisible by
        // 400.
        switch (year % 4) {
            case 0:
                leapYear = true;
                break;
            default:
                leapYear = false;
        }
        int day = 30;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = leapYear ? 29 : 28;
                break;
        }
        return day;
    }

    /**
     * Reads the assets file city.json in 1024-byte chunks into one string and parses it into
     * mJsonObj. On a read or parse error, the stack trace is printed and mJsonObj keeps its
     * previous value.
     */
    private void initJsonData() {//解析数据
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("city.json");
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "utf-8"));
            }
            is.close();
            mJsonObj = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接受裁剪后返回的bitmap
     * 可以进行文件的上传操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, capture or crop is ignored.
        if (resultCode == RESULT_OK) {
            // A gallery result carries the chosen image as the intent's data Uri, which goes to
            // the crop step.
            if (requestCode == PICK_PICTURE_REQUEST_CODE) {//相册
                Uri uri = data.getData();
                if (uri != null) {
                    cropPicture(uri);
                } else {
                    Toast.makeText(getApplicationContext(), "选取图片失败,请重试", Toast.LENGTH_SHORT).show();
                }
                Log.e("onActivityResult", "选照片完毕");
            } else if (requestCode == TAKE_PICTURE_REQUEST_CODE) {//拍照
                // The camera result is read from the mImgUri that takePicture set, because the
                // photo was written to that file.
                if (mImgUri != null) {
                    cropPicture(mImgUri);
                } else {
                    Toast.makeText(getApplicationContext(), "拍照失败,请重试", Toast.LENGTH_SHORT).show();
                }
                Log.e("onActivityResult", "拍照片完毕");
            } else if (requestCode == CROP_PICTURE_REQUEST_CODE) {
                // The crop request asked for return-data, so the cropped image comes back as a
                // Bitmap extra named data.
                Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (bitmap != null) {
                    saveBitmapFile(bitmap);
                } else {
                    Toast.makeText(getApplicationContext(), "裁剪图片失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 保存bitmap文件到SD卡
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Crops are saved in a fixed soudaPic folder under a millisecond timestamp name, and the
        // folder is created on first use.
        File headDirs = new File("/mnt/sdcard/soudaPic");
        if (!headDirs.exists()) {
            headDirs.mkdirs();
        }
        headFile = new File(headDirs, System.currentTimeMillis() + ".jpg");
        //删除拍照文件
        if (file != null) {
            // Deletes the last camera capture, if any; only takePicture sets file.
            file.delete();
        }
        //保存图片
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //加载到控件上
        isChangeHead = true;
        Picasso.with(this).load(headFile).error(R.drawable.zhanweitu).transform(new CircleTransformation()).into(myIvHead);
    }

    private void cropPicture(Uri uri) {
        if (uri == null) {
            return;
        }
        // Uses the camera app's crop action with a 1:1 aspect and 64 by 64 output, returned inline
        // as data rather than written to a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 64);
        intent.putExtra("outputY", 64);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CROP_PICTURE_REQUEST_CODE);
    }

    //设置后返回码 
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // requestCode is not checked, because this listener is only passed by the profile post in
        // onKeyDown. Status 202 keeps the screen open so the name can be changed, and any other
        // status closes it.
        UserInfoResponse response1 = (UserInfoResponse) response;
        if (response1.getStatusCode().equals("202")) {
            ToastUtil.showToast("用户名已被占用，请重新输入");
        } else {
            finish();
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A failed post still closes the screen; the edits were committed to the local preferences
        // before posting.
        LogUtils.e("test", "提交失败");
        finish();
    }

    //拦截back键，返回前提交修改
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the head upload and the profile post independently, and each network
        // callback calls finish, so the screen closes when one of them completes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChangeHead) {//是否改变了头像
                uploadHead();
            }
            if (change) {//是否改变信息
                // The id sent here comes from App.getId, the same id written to the preferences
                // below.
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", changeName);
                params.put("birthday", setbirthday);
                params.put("sex", changeSex);
                params.put("id", App.getId() + "");
                params.put("city", setAddress);

                //保存修改的的数据到本地
                SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("userId",App.getId());
                edit.putString("userName",changeName);
                edit.putString("userSex",changeSex);
                edit.putString("userCity",setAddress);
                edit.putString("userBirthday",setbirthday);
                edit.commit();
                HttpLoader.post(Constants.SET_USER_INFO, params, UserInfoResponse.class, Constants.REQUEST_CODE_USER_SET_INFO, this);//设置用户基本信息
                // Consuming the key keeps the activity open until onGetResponseSuccess or
                // onGetResponseError decides whether to finish.
                return true;
            }
            // With no profile change, the screen closes right away, even if a head upload was just
            // started; that upload's callbacks call finish again.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void uploadHead() {

        List<UploadManager.PostParam> postParams = new ArrayList<>();
        // Sends a two-part upload: the user id as text and headFile as the file part.
        UploadManager.PostParam postParam1 = new UploadManager.PostParam("userId", App.getId() + "");
        UploadManager.PostParam postParam2 = new UploadManager.PostParam("file", headFile);
        postParams.add(postParam1);
        postParams.add(postParam2);
        UploadManager.upload(
                new UploadManager.UploadListener() {
                    @Override
                    public void onPreUpload() {

                    }

                    @Override
                    public void onUploadSuccessed(String result) {
                        Log.e("test", "上传成功" + result);
                        try {
                            // Expects a body whose data array's first element holds headimgurl;
                            // that URL replaces userHead, so initData shows it next time.
                            JSONObject jObject = new JSONObject(result); //解析json数据结构
                            JSONArray array = jObject.getJSONArray("data");  //获取json结构的数组
                            JSONObject object = (JSONObject) array.get(0);  //data的第一个参数
                            String headurl = object.getString("headimgurl");
                            LogUtils.e("test", "headurl" + headurl);
                            SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("userHead", headurl);
                            edit.commit();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block closes the screen whether parsing succeeded or
                            // threw.
                            finish();
                        }
                    }

                    @Override
                    public void onUploadFailed() {
                        Log.e("test", "上传失败");
                        finish();
                    }
                },
                Constants.SET_USER_HEAD,
                postParams);
    }

    @Override   //地址改变
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Keeps the three selected names in sync. A province change reloads the cities and,
        // through updateCitys, the districts; a city change reloads the districts; a district
        // change only records its name.
        if (wheel == provinceView) {

            mCurrentProvince = provinceDatas.get(newValue).NAME;
            updateCitys();

        } else if (wheel == cityView) {

            mCurrentCity = cityDatas.get(newValue).NAME;

            updateAreas();
        } else if (wheel == districtView) {
            mCurrentDistrict = districtDatas.get(newValue).NAME;
        }

    }

    /**
     * 初始化数据
     */

    private void initDatas() {

        // Opens the city database through the helper and loads all provinces, then the cities of
        // the first province and the districts of that province's first city.
        dataHelper = CityDataHelper.getInstance(this);
        db = dataHelper.openDataBase();
        provinceDatas = dataHelper.getProvice(db);

        if (provinceDatas.size() > 0) {
            mCurrentProvince = provinceDatas.get(0).NAME;
            cityDatas = dataHelper.getCityByParentId(db, provinceDatas.get(0).CODE);

        }
        if (cityDatas.size() > 0) {
            districtDatas = dataHelper.getDistrictById(db, cityDatas.get(0).CODE);
        }

        provinceAdapter = new ProvinceAdapter(this, provinceDatas);
        provinceAdapter.setTextSize(TEXTSIZE);
        provinceView.setViewAdapter(provinceAdapter);


        // These lookups need non-empty province, city and district lists, since get throws
        // IndexOutOfBoundsException on an empty list.
        mCurrentProvince = provinceDatas.get(provinceView.getCurrentItem()).NAME;
        mCurrentCity = cityDatas.get(cityView.getCurrentItem()).NAME;
        mCurrentDistrict = districtDatas.get(districtView.getCurrentItem()).NAME;


        // updateCitys ends by calling updateAreas itself, so the district wheel is loaded from the
        // city wheel's first entry.
        updateCitys();
        updateAreas();
    }

    private void updateCitys() {
        // The province wheel's current index chooses whose cities are loaded from the database.
        int pCurrent = provinceView.getCurrentItem();
        if (provinceDatas.size() > 0) {
            cityDatas = dataHelper.getCityByParentId(db, provinceDatas.get(pCurrent).CODE);

        } else {
            // With no provinces, the city list is emptied in place, so the wheel shows nothing and
            // mCurrentCity becomes an empty string.
            cityDatas.clear();
        }
        citysAdapter = new CitysAdapter(this, cityDatas);
        citysAdapter.setTextSize(TEXTSIZE);
        cityView.setViewAdapter(citysAdapter);
        if (cityDatas.size() > 0) {
            // Resetting the city wheel to its first entry keeps its index within the new list, and
            // that city's name is recorded.
            cityView.setCurrentItem(0);
            mCurrentCity = cityDatas.get(0).NAME;
        } else {
            mCurrentCity = "";
        }
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // When called from updateCitys, this index has just been reset to 0.
        int cCurrent = cityView.getCurrentItem();
        if (cityDatas.size() > 0) {
            districtDatas = dataHelper.getDistrictById(db, cityDatas.get(cCurrent).CODE);
        } else {
            districtDatas.clear();
        }
        areaAdapter = new AreaAdapter(this, districtDatas);
        areaAdapter.setTextSize(TEXTSIZE);
        districtView.setViewAdapter(areaAdapter);
        // Resetting the district wheel to 0 keeps its index valid for the new list, whose first
        // name is stored.
        if (districtDatas.size() > 0) {
            mCurrentDistrict = districtDatas.get(0).NAME;
            districtView.setCurrentItem(0);
        } else {
            mCurrentDistrict = "";
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics: the same page name opens here and closes in onPause, so the two
        // calls must stay paired.
        MobclickAgent.onPageStart("myActivity"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("myActivity");
    }
}
