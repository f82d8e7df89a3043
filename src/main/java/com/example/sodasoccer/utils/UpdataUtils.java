/*
 * Checks the server for a newer app version and, if one is offered, downloads and opens the APK
 * for installation. checkVersion stores the activity and posts the current version name; the
 * response callback keeps the returned version and shows a dialog that cannot be dismissed without
 * choosing a button. Choosing the download button calls downLoadNewVersion, which uses the stored
 * activity and version URL, shows a progress dialog and saves the file to external storage.
 * Progress and results go to the DownLoadStateListener, which must be registered with
 * addDownLoadListener before the server replies, since it is called without a null check.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.UpdateVersionResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdataUtils implements HttpLoader.ResponseListener {
    /**
     * Set from the server response and read later when the download starts.
     */
    private UpdateVersionResponse.DataBean.VersionBean version;
    private ProgressDialog pd;
    private DownLoadStateListener listener;
    private Activity activity;

    /**
     * 检查版本 获取服务器上面版本信息
     */
    public void checkVersion(Activity activity) {
        this.activity = activity;
        String version = PackageUtils.getVersionName();
        Map<String, String > params = new HashMap<>();
        params.put("version",version);
        HttpLoader.post(Constants.UPDATE_VERSION, params, UpdateVersionResponse.class, Constants.REQUEST_CODE_UPDATE_VERSION, this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        UpdateVersionResponse upe = (UpdateVersionResponse) response;
        // Only the first entry of the data list is read, so the list must hold at least one item.
        UpdateVersionResponse.DataBean data = upe.getData().get(0);

        version = data.getVersion();
        // Any isupdate value other than 1 means no update, and noUpdate is reported.
        if(data.getIsupdate() == 1){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("版本更新提示");
            builder.setMessage("更新内容\n"+version.getExplain());
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downLoadNewVersion();
                }
            });
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.after();
                }
            });

            // With cancel disabled, the back key cannot close the dialog, so exactly one of
            // download or listener.after follows.
            builder.setCancelable(false);
            builder.show();
        }else {
            listener.noUpdate();
        }

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }


    private void downLoadNewVersion() {
        pd = new ProgressDialog(activity);
        pd.setTitle("提示");
        pd.setMessage("正在下载...");
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//水平进度条
        pd.show();

        //使用xutils的包下载新版本应用
        HttpUtils utils = new HttpUtils();
        //在sd卡的根目录下定义个文件用于存放下载的APK文件
        File sdDir = Environment.getExternalStorageDirectory();
        // Every download is written to the same fixed name on the storage root and overwrites any
        // earlier file.
        final File file = new File(sdDir, "www.sodasoccer.apk");
        //判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            LogUtils.e("test", "sd卡挂载正常,开始下载");
            utils.download(version.getUrl(), file.getAbsolutePath(), new RequestCallBack<File>() {
                @Override
                //下载失败时的回调
                public void onFailure(HttpException exception, String msg) {
                    Toast.makeText(App.application, "下载失败", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }

                @Override
                //下载过程中的回调
                public void onLoading(long total, long current, boolean isUploading) {
                    //total 总共的长度  current下载的位置
                    pd.setMax((int) total);
                    pd.setProgress((int) current);
                    // The dismiss listener is re-registered on each progress call. It compares the
                    // saved size with the total: for total 5000000 and 2000000 bytes on disk,
                    // closing the dialog reports backgroud.
                    pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (file.length()<total) {
                                ToastUtil.showToast("进入后台下载");
                                listener.backgroud();
                            }
                        }
                    });
                    super.onLoading(total, current, isUploading);
                }

                @Override
                //下载成功时的回调
                public void onSuccess(ResponseInfo<File> info) {
                    // This dismiss fires the listener above, but the file is now complete, so
                    // file.length is not below total and backgroud is not reported.
                    pd.dismiss();
                    ToastUtil.showToast("下载成功");
                    listener.complete();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Needed because the installer is started from the application context, not
                    // from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The APK MIME type makes the system open the package installer for the
                    // downloaded file.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    App.application.startActivity(intent);
                }
            });
        } else {
            ToastUtil.showToast("sd卡不可用,无法自动更新");
            listener.sdcardNot();
        }

    }

    /**
     * Must be called before checkVersion's reply arrives.
     */
    public void addDownLoadListener(DownLoadStateListener listener) {
        this.listener = listener;
    }

    public interface DownLoadStateListener {
        void complete();

        void noUpdate();

        void after();

        void backgroud();

        void sdcardNot();
    }
}
