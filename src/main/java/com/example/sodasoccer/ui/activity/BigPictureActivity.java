/*
 * Shows one wallpaper image full screen, loaded from Constants.IMAGE_HEAD plus the url extra, and
 * lets the user save it to the gallery or share it. onCreate reads the url and name extras, builds
 * the share image, and makes the share row open a popup whose item listener sends the picture to
 * the chosen platform. A download tap first passes the login check. A worker thread then fetches
 * and decodes the image, writes it through saveImage and posts a result code to handler, which
 * updates the view and shows a toast on the UI thread. The bitmap field is the state shared
 * between that thread and the handler.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.ShareUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 查看大图
 */
public class BigPictureActivity extends Activity {


    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.iv_big_picture)
    ImageView ivBigPicture;
    @Bind(R.id.ll_down)
    LinearLayout llDown;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.ll_share2)
    LinearLayout llShare2;
    @Bind(R.id.title_tv_left)
    TextView titleTvLeft;
    @Bind(R.id.title_tv_middle)
    TextView titleTvMiddle;
    @Bind(R.id.title_tv_right)
    TextView titleTvRight;
    @Bind(R.id.rl_tou)
    RelativeLayout rlTou;
    /**
     * Written by the download thread and read by handler only after the GETPIC_OK message arrives,
     * so the message send comes after the write.
     */
    private Bitmap bitmap;
    private String url;
    private boolean isChoose = true;
    /**
     * Message what-codes that handler compares to choose the success or failure branch; they only
     * need to differ from each other.
     */
    private int GETPIC_OK = 291;
    private int GETPIC_FAIL = 292;
    private String PICNAEM = "mypic.png";
    private static final String ALBUM_PATH = Environment
            .getExternalStorageDirectory() + "/mypic_data/";
    private String name;
    /**
     * Share payload built once in onCreate from the same address as the displayed picture, and
     * reused by every share target.
     */
    private UMImage image;

    @Bind(R.id.share_weixin)
    LinearLayout shareWeixin;
    @Bind(R.id.share_pengyouquan)
    LinearLayout sharePengyouquan;
    @Bind(R.id.share_qq)
    LinearLayout shareQq;
    @Bind(R.id.share_qqzone)
    LinearLayout shareQqzone;
    @Bind(R.id.share_weibo)
    LinearLayout shareWeibo;
    private SelectPicPopupWindow menuWindow;

    /**
     * Item listener handed to SelectPicPopupWindow; it switches on the clicked view's id. Each
     * share puts url into the wallname query parameter of the share page and name into the message
     * text. Ids not listed fall to default and do nothing.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_weixin:
                    ShareUtils.customShare(BigPictureActivity.this, SHARE_MEDIA.WEIXIN, "示例体育客户端", "我在示例体育下载到了" + name + " 的手机壁纸，你也来找找看？", "http://www.sportsapp.example/apphtml/app/wall_paper_share.html?wallname=" + url + "&source=picture&device=android", image);
                    break;
                case R.id.share_pengyouquan:
                    ShareUtils.customShare(BigPictureActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "我在示例体育下载到了" + name + "的手机壁纸，你也来找找看？", "我在示例体育下载到了" + name + "的手机壁纸，你也来找找看？", "http://www.sportsapp.example/apphtml/app/wall_paper_share.html?wallname=" + url + "&source=picture&device=android", image);
                    break;
                case R.id.share_weibo:
                    // Weibo is shared through ShareAction directly rather than ShareUtils. The
                    // share page link is appended to both the text and the title, and the outcome
                    // goes to umShareListener.
                    new ShareAction(BigPictureActivity.this).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText("我在示例体育下载到了" + name + " 的手机壁纸，你也来找找看？"+"http://www.sportsapp.example/apphtml/app/wall_paper_share.html?wallname="+url+ "&source=picture&device=android")
                            .withTitle("示例体育客户端"+"http://www.sportsapp.example/apphtml/app/wall_paper_share.html?wallname="+url+ "&source=picture&device=android")
                            .withMedia(image)
                            .share();
                    break;
                case R.id.share_qq:
                    ShareUtils.customShare(BigPictureActivity.this, SHARE_MEDIA.QQ, "示例体育客户端", "我在示例体育下载到了" + name + "的手机壁纸，你也来找找看？", "http://www.sportsapp.example/apphtml/app/wall_paper_share.html?wallname=" + url + "&source=picture&device=android", image);
                    break;
                case R.id.share_qqzone:
                    ShareUtils.customShare(BigPictureActivity.this, SHARE_MEDIA.QZONE, "我在示例体育下载到了" + name + "的手机壁纸，你也来找找看？", "我在示例体育下载到了" + name + "的手机壁纸，你也来找找看？", "http://www.sportsapp.example/apphtml/app/wall_paper_share.html?wallname=" + url + "&source=picture&device=android", image);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Callback used only by the Weibo share; each outcome shows a short toast that names the
     * platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(BigPictureActivity.this,platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BigPictureActivity.this,platform + " 分享失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BigPictureActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_picture);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        // If an extra is missing, url is null, and the concatenations below then produce
        // IMAGE_HEAD followed by the text null.
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        image = new UMImage(this, Constants.IMAGE_HEAD+ url);//网络图片
        // Picasso loads asynchronously into the view. After a successful download, handler sets
        // the downloaded bitmap on the same view.
        Picasso.with(this).load(Constants.IMAGE_HEAD + url).into(ivBigPicture);
        // Runs after ButterKnife.bind and replaces the binder's listener on llShare, so ll_share
        // taps open the popup rather than reaching the ll_share case of onClick. A new popup is
        // built on every tap.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow = new SelectPicPopupWindow(BigPictureActivity.this, itemsOnClick);
                menuWindow.showAtLocation(BigPictureActivity.this.findViewById(R.id.ll_share), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * btn_menu closes the screen, and ll_down downloads the picture and saves it.
     */
    @OnClick({R.id.btn_menu, R.id.ll_down, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:

                finish();

                break;
            case R.id.ll_down:
                // isUserLogin returns false when App.getId() is 1, after showing a toast and
                // opening LoginActivity; nothing is downloaded in that case.
                if (isUserLogin()) {
                    if (App.getId() == 1) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    // Network access is not allowed on the UI thread, so fetching, decoding and
                    // saving run on a new thread, and results reach the UI only through handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // Failures are printed and reported to the handler, which tells
                                // the user the download failed.
                                URL myurl = new URL(Constants.IMAGE_HEAD + url);
                                InputStream is = myurl.openStream();
                                bitmap = BitmapFactory.decodeStream(is);
                                // decodeStream returns null when the bytes are not an image.
                                // Throwing IOException sends that case down the same failure path
                                // as a network error.
                                if (bitmap == null) {
                                    throw new IOException("not a picture: " + myurl);
                                }
                                saveImage(BigPictureActivity.this, bitmap);
                                // Sent after saveImage returns. The handler then shows the decoded
                                // bitmap and the saved toast on the UI thread.
                                handler.sendEmptyMessage(GETPIC_OK);
                                is.close();
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(GETPIC_FAIL);
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(GETPIC_FAIL);
                            }
                        }
                    }).start();
                }
                break;


        }
    }

    /**
     * Treats App.getId() equal to 1 as logged out. In that case it shows a toast, opens
     * LoginActivity and returns false; otherwise it returns true.
     */
    public boolean isUserLogin() {
        boolean loggedIn = true;
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivity(LoginActivity.class);
            loggedIn = false;
        }
        return loggedIn;
    }

    /**
     * Every screen started this way receives the forComment extra set to true.
     */
    public void enterActivity(Class clz) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("forComment", true);

        startActivity(intent);
    }

    /**
     * Created during field initialisation on the thread that constructs the activity, so
     * handleMessage runs on that thread's looper, the UI thread. That is why it may touch
     * ivBigPicture.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GETPIC_OK) {
                ivBigPicture.setImageBitmap(bitmap);
                Toast.makeText(getBaseContext(), "已保存图片至相册", Toast.LENGTH_SHORT).show();
            } else if (msg.what == GETPIC_FAIL) {
                Toast.makeText(getBaseContext(), "下载失败", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Writes the bitmap as a quality-100 JPEG into a sodapic folder at the external storage root,
     * named by the current time in milliseconds. It then inserts the file into MediaStore and
     * broadcasts a media scan so gallery apps list it. mkdir creates only that last folder.
     * Exceptions here are printed, not thrown to the caller.
     */
    public static void saveImage(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "sodapic");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // insertImage registers a gallery entry from the file path, using the file name as the
            // title, so it depends on the file written above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
    }

    /**
     * Analytics page tracking under the name bigPictureActivity, paired with the end call in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("bigPictureActivity"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("bigPictureActivity");
        MobclickAgent.onPause(this);
    }
}
