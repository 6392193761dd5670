/*
 * Checks whether the server version is newer than the installed one and, if so, offers to download
 * and install the package. initSysCtrl holds the caller's context weakly, fills in fixed server
 * details and compares the two version strings. A newer server version shows an update dialog;
 * otherwise a "latest version" notice appears only when autoUpdate is false. Accepting the update
 * starts a FileDownLoader, whose callbacks drive a progress notification. Success and error are
 * passed through mHandler, which clears mIsDownloading, and on success cancels the notification
 * and launches the installer.
 */
package com.cn.jalrivel.gphq.system;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.model.VersionUpResponse;
import com.cn.jalrivel.gphq.system.download.FileDownLoader;

import java.io.File;
import java.lang.ref.WeakReference;

public class VersionControlManager {
    private String mCurVersion;
    private String mServerVersion;
    private AlertDialog mAlertDialog;
    /**
     * Shared instance handed out by newInstance.
     */
    private static VersionControlManager mManager;
    private boolean mIsDownloading;
    private VersionUpResponse mResponse;
    private String mPath;
    /**
     * Held weakly so the manager does not keep the caller's Context alive; dialogs and
     * notifications read it back through get().
     */
    WeakReference<Context> mWCotext = null;
    private boolean mIsAutoUpdata = true;

    private String TAG = "VersionControlManager";

    /** 更新状态 - 开始 */
    private static final int MSG_TYPE_START = 0;
    /** 更新状态-下载中 */
    private static final int MSG_TYPE_LOADING = 1;
    /** 更新状态-完成 */
    private static final int MSG_TYPE_OVER = 2;
    /** 更新状态 - 失败 */
    private static final int MSG_TYPE_ERROR = -1;


    private NotificationManager mNotificationManager = null;
    private Notification.Builder builder = null;



    /**
     * 获取单例
     */
    public static VersionControlManager newInstance() {
        // Creates the instance on the first call and returns that same instance afterwards.
        if (null == mManager) {
            mManager = new VersionControlManager();
        }
        return mManager;
    }

    /**
     * Profile.initProfile must have run first, because the current version is read through
     * Profile.mContext. mPath keeps the value from the first call.
     */
    public void initSysCtrl(Context context, boolean autoUpdate) {
        mWCotext = new WeakReference<>(context);
        mIsAutoUpdata = autoUpdate;
        if (mPath == null) {
            mPath = Environment.getExternalStorageDirectory() + "/yngw";
        }
        mCurVersion = Utils.getVersion(Profile.mContext);
        getServiceVerInfo();
    }

    /**
     * 设置服务器版本信息
     */
    private void getServiceVerInfo(){
        Logger.d(TAG, "mCurVersion=" + mCurVersion + ",\n" + "path=" + mPath);
        mResponse = new VersionUpResponse();
        mResponse.upgrade_point = "更新功能\n优化性能";
        mResponse.type = "1";
        mResponse.apk_size = "33M";
        mResponse.apk_url = "http://downloads.example/wenjian/td-29.apk";
        mResponse.apk_name = "yngw2018";
        mResponse.version = "2018.10.11";
        isNeedToUpdate();
    }

    /**
     * <p>
     * 显示更新提示
     * </p>
     */
    private void showUpdataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mWCotext.get());
        builder.setTitle("新版本：" + mResponse.version + "更新").setMessage(mResponse.upgrade_point);
        builder.setPositiveButton(
                String.format(Profile.mContext.getString(R.string.dialog_updata_ok), mResponse.apk_size),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handUpdataApk();
                    }
                });
        // Type "1" gives a dialog with a cancel button that can be dismissed; type "2" gives one
        // with no cancel button that is not cancelable; any other type shows nothing.
        if (TextUtils.equals(mResponse.type, "1")) {
            builder.setNegativeButton(R.string.dialog_updata_cancel, null);
            builder.setCancelable(true);
            mAlertDialog = builder.create();
            mAlertDialog.show();
        } else if (TextUtils.equals(mResponse.type, "2")) {
            builder.setCancelable(false);
            mAlertDialog = builder.create();
            mAlertDialog.show();
        }
    }
    /**
     * <p>
     * 处理升级
     * </p>
     */
    private void handUpdataApk() {
        // mIsDownloading is set in onStart and cleared by mHandler on success or error.
        if (mIsDownloading) {
            Utils.showToast("已经在下载");
        } else {
            downloadApk();
        }
    }
    /**
     * <p>
     * 下载升级包
     * </p>
     */
    private void downloadApk() {
        // The package is saved as apk_name + ".apk" in the "yngw" folder of external storage.
        String mBaseCachePath = Environment.getExternalStorageDirectory() + "/yngw";
        FileDownLoader fileDownLoader = new FileDownLoader();
        fileDownLoader.downLoad(mResponse.apk_url, mBaseCachePath, mResponse.apk_name + ".apk", new FileDownLoader.OnDownLoadListener() {

            @Override
            public void onStart() {
                initNotification();
                mIsDownloading = true;
                Logger.d(TAG, "start down loading");
            }

            @Override
            public void onProgress(float progress, float count, float totalSize) {
                Logger.d(TAG, "progress");
                builder.setContentText(progress + "%");
                builder.setProgress(100, (int) progress, false);
                mNotificationManager.notify(0, builder.getNotification());
            }

            @Override
            public void onSuccess(File file) {
                // Success and failure are passed through mHandler, so the install and the final
                // notification run on the handler's thread.
                Message message = mHandler.obtainMessage(MSG_TYPE_OVER);
                message.obj = file;
                mHandler.sendMessage(message);
                Logger.d(TAG, "apk下载完成");
            }

            @Override
            public void onError(Exception e) {
                mHandler.sendEmptyMessage(MSG_TYPE_ERROR);
            }
        });
    }



    /**
     * 初始化通知类
     */
    private void initNotification() {
        // The manager and builder are created once and reused; builder is set to null after an
        // install, so the next download builds a fresh one.
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) mWCotext.get().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (null == builder) {
            builder = new Notification.Builder(mWCotext.get())
                    .setLargeIcon(BitmapFactory.decodeResource(mWCotext.get().getResources(), R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.ic_launcher).setTicker("正在下载……").setContentTitle("与你共舞").setProgress(100, 0, false);
            builder.getNotification().flags |= Notification.FLAG_NO_CLEAR;
        }
    }
    /**
     * Bound to the looper of the thread that constructs the manager.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TYPE_ERROR:
                    builder.setContentText("下载失败");
                    mNotificationManager.notify(0, builder.getNotification());
                    mIsDownloading = false;
                    break;
                case MSG_TYPE_LOADING:
                    mIsDownloading = true;
                    Logger.d(TAG, "当前下载进度：" + msg.arg1 + "当前线程" + Thread.currentThread().getName());
                    builder.setContentText(msg.arg1 + "%");
                    mNotificationManager.notify(0, builder.getNotification());
                    break;
                case MSG_TYPE_OVER:
                    mNotificationManager.cancel(0);
                    mIsDownloading = false;
                    File apkfile = (File) msg.obj;
                    installApk(apkfile);
                    builder = null;
                    break;
            }
        }
    };
    /**
     * <p>
     * 是否需要升级
     * </p>
     */
    private void isNeedToUpdate() {
        if (null == mResponse)
            return;
        mServerVersion = mResponse.version;
        if (TextUtils.isEmpty(mCurVersion) || TextUtils.isEmpty(mServerVersion))
            return;
        String[] serverVersion = mServerVersion.trim().split("\\.");
        String[] curVersion = mCurVersion.trim().split("\\.");
        // Part by part as numbers: without leading zeros the longer part is the larger (1.10 after 1.9)
        int compare = 0;
        // Example: server 2018.10.11 against current 2018.9.3. The first parts match, then "10"
        // outranks "9" by length, so compare is positive and the dialog appears. Missing parts
        // count as "0", so 1.2 equals 1.2.0.
        for (int i = 0; compare == 0 && i < Math.max(serverVersion.length, curVersion.length); i++) {
            // The lookahead keeps the last digit, so "007" becomes "7" and "0" stays "0".
            String server = i < serverVersion.length ? serverVersion[i].replaceFirst("^0+(?=.)", "") : "0";
            String cur = i < curVersion.length ? curVersion[i].replaceFirst("^0+(?=.)", "") : "0";
            compare = server.length() != cur.length() ? server.length() - cur.length() : server.compareTo(cur);
        }
        // For an equal or older server version, the notice appears only for manual checks, where
        // autoUpdate is false.
        if (compare > 0)
            showUpdataDialog();
        else if (!mIsAutoUpdata)
            showNeedlessUpDialg();
    }
    /**
     * <p>
     * 已经最新版本了
     * </p>
     */
    private void showNeedlessUpDialg() {
        new AlertDialog.Builder(mWCotext.get()).setMessage(R.string.dialog_needless_up)
                .setPositiveButton(R.string.dialog_i_know, null).show();
    }
    /**
     * 安装apk
     */
    private void installApk(File apkfile) {
        // Returns quietly if the downloaded file is missing.
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the install screen start from a context that is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上的权限需要的操作
            uri = FileProvider.getUriForFile(Profile.mContext, Profile.mContext.getPackageName() + ".fileprovider", apkfile);
            Logger.d(TAG, "cropPhoto: "+uri);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            uri = Uri.parse("file://"+apkfile.toString());
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        mWCotext.get().startActivity(i);
    }



}
