/*
 * Drives an in-app update screen. initData reads the update URL from MergeManager and either sends
 * the view to an outside web page or prepares an APK download, offering install or download
 * depending on whether the file already exists in the public Downloads folder. download enqueues a
 * DownloadManager request and polls it every second on a Timer thread, pushing progress, pause and
 * failure text to the view. On success it calls installApk, which checks the unknown-sources
 * permission on Android 8+ and launches the package installer, through a FileProvider URI on 7+.
 * goAhead skips the update and starts the plugin.
 */
package com.zennerel.sdk.ui.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.ui.base.MergePresenter;
import com.zennerel.sdk.utils.Logger;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class UpdatePresenter extends MergePresenter<UpdateContract.View> implements UpdateContract.Presenter {

    public UpdatePresenter(Activity activity, UpdateContract.View view) {
        super(activity, view);
    }

    @Override
    public void initData() {
        String url = MergeManager.getInstance().getUpdateDownloadUrl();
        Logger.log("Download Url : " + url);
        // A URL without ".apk" anywhere in it is treated as a web page rather than a downloadable
        // file.
        if (url.contains(".apk")) {
            mView.updateProgressBar(false, 0);
            // The file name is the text after the last slash, so ".../v2/game.apk" gives
            // "game.apk", while a URL ending in "/" gives an empty name and the error dialog.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            Logger.log("Download File Name : " + fileName);
            if (TextUtils.isEmpty(fileName)) {
                mView.showErrorMessageDialog();
            } else {
                mView.setFileName(fileName);
                if (checkFile(fileName)) {
                    mView.updateMessage("游戏最新版Apk已经下载完成了，赶紧去安装吧!");
                    // Both branches pass the inverse of isForceUpdate as the second flag; the
                    // first and third flags swap between the already-downloaded and not-downloaded
                    // cases.
                    mView.updateButtonState(true, !MergeManager.getInstance().isForceUpdate(), false);
                } else {
                    mView.updateMessage("该游戏有新版本发布，为了给您更好的游戏体验，请前往更新!");
                    mView.updateButtonState(false, !MergeManager.getInstance().isForceUpdate(), true);
                }
            }
        } else {
            mView.jumpOutSideWeb(url);
        }
    }

    @Override
    public void goAhead() {
        // Clears the setUpDateGame flag before initPlugin runs, then detaches the presenter.
        MergeManager.getInstance().setUpDateGame(false);
        MergeManager.getInstance().initPlugin();
        onDetached();
    }

    @Override
    public void download(final Activity activity, final String fileName) {
        // The URL is read again from MergeManager rather than passed in, so it must still match
        // the fileName that initData derived from it.
        final String url = MergeManager.getInstance().getUpdateDownloadUrl();
        Logger.log("Download Url : " + url);
        mView.updateMessage("正在下载: ");
        mView.updateUpdateState(false);
        mView.updateProgressBar(true, 1);
        //创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //下载完成后在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // 设置保存路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // 添加
        final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        Logger.log("Download Id : " + downloadId);
        final DownloadManager.Query query = new DownloadManager.Query();
        // Filtering by this one id makes each poll return at most the single row for this
        // download.
        query.setFilterById(downloadId);
        //定时查询进度
        final Timer mTimer = new Timer();
        // Polls immediately and then every 1000 ms on the Timer's background thread. Only a
        // successful or failed status cancels it, and the view calls in updateDownloadSize run on
        // that thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateDownloadSize(query, mTimer, downloadManager, fileName);
            }
        }, 0, 1000);
    }

    @Override
    public void installApk(Activity activity, final String fileName) {
        if (checkFile(fileName)) {
            final File file = new File(getLocalFileName(fileName));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // canRequestPackageInstalls exists only from API 26, hence the version guard
                // around it.
                boolean canUnknownAppInstall = activity.getPackageManager().canRequestPackageInstalls();//是否允许安装未知来源
                Logger.log("isGranted : " + canUnknownAppInstall);
                if (canUnknownAppInstall) {
                    installApk(activity, file);
                } else {
                    Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    // Without the permission, the user is sent to the unknown-sources settings
                    // page with request code 2001, and no install is started in this branch.
                    activity.startActivityForResult(intent, 2001);
                    activity.overridePendingTransition(0, 0);
                }
            } else {
                installApk(activity, file);
            }
        } else {
            // When the file is missing, a dialog offers re-download or exit; its first argument is
            // false under a forced update.
            DialogConfig dialogConfig = new DialogConfig(!MergeManager.getInstance().isForceUpdate(), "下载文件已丢失,是否重新下载");
            dialogConfig.setCancelText("重新下载");
            dialogConfig.setSubmitText("退出游戏");
            mView.showReDownLoadMessageDialog(dialogConfig);
        }
    }

    private boolean checkFile(String fileName) {
        String path = getLocalFileName(fileName);
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获取下载文件的本地路径
     */
    private String getLocalFileName(String fileName) {
        // Built from the external storage root plus the Downloads folder, matching the destination
        // set in download.
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName;
        Logger.debug("Local File Name : " + path);
        return path;
    }

    /**
     * 根据query查询下载的apk信息
     */
    private void updateDownloadSize(DownloadManager.Query query, Timer timer, DownloadManager downloadManager, final String fileName) {
        // mActivity comes from MergePresenter and is used for the install call when the download
        // succeeds.
        Activity activity = mActivity;
        // try-with-resources closes the cursor after every poll.
        try (Cursor cursor = downloadManager.query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                //下载状态
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // 已经下载的字节数
                long sofar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 总文件大小
                long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Uses long math before the cast, so 30 MB of 120 MB gives 100*31457280/125829120
                // = 25. An unknown total of 0 or below gives 0 instead of dividing by zero.
                int rate = totalSize > 0 ? (int) (100L * sofar / totalSize) : 0;
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        mView.updateProgressBar(true, rate);
                        // Sizes are shown in whole megabytes after two integer divisions, so 1.9
                        // MB prints as 1M.
                        mView.updateMessage("下载暂停: " + sofar / 1024 / 1024 + "M/" + totalSize / 1024 / 1024 + "M");
                        break;
                    case DownloadManager.STATUS_PENDING:
                        mView.updateProgressBar(true, rate);
                        mView.updateMessage("下载延迟: " + sofar / 1024 / 1024 + "M/" + totalSize / 1024 / 1024 + "M");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        mView.changeDownLoadState(true);
                        mView.updateProgressBar(true, rate);
                        mView.updateMessage("正在下载: " + sofar / 1024 / 1024 + "M/" + totalSize / 1024 / 1024 + "M");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //下载完成安装APK
                        Logger.debug("下载成功");
                        // Runs on the timer thread, before the timer is cancelled.
                        installApk(activity, fileName);
                        mView.changeDownLoadState(false);
                        timer.cancel();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Logger.log("下载失败:" + fileName);
                        DialogConfig dialogConfig = new DialogConfig("下载失败");
                        dialogConfig.setCancelText("重新下载");
                        dialogConfig.setSubmitText("退出游戏");
                        mView.showReDownLoadMessageDialog(dialogConfig);
                        // Cancelling stops further polls, so the failure dialog appears once for
                        // this download.
                        timer.cancel();
                        break;
                }
            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent with the APK MIME type and starts it for a result.
     */
    private void installApk(Activity activity, File file) {
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果是7.0
            // The authority is the host package name plus ".MergeCommonFileProvider";
            // getUriForFile throws if no matching provider is declared.
            String authority = activity.getApplicationContext().getPackageName() + ".MergeCommonFileProvider";
            Logger.log("authority : " + authority);
            Uri apkUri = FileProvider.getUriForFile(activity, authority, file);
            intent2.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // setFlags replaces the earlier NEW_TASK flag on this branch, leaving only the
            // read-URI grant.
            intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent2.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            intent2.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        // Uses request code 2002 when some activity resolves the intent and 2003 when none does;
        // both branches still start it.
        if (activity.getPackageManager().queryIntentActivities(intent2, 0).size() > 0) {
            activity.startActivityForResult(intent2, 2002);
        } else {
            activity.startActivityForResult(intent2, 2003);
        }
        // Suppresses the transition animation for the launched screen.
        activity.overridePendingTransition(0, 0);
    }
}
