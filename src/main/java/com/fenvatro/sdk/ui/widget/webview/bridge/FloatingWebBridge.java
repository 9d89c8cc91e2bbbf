/*
 * JavaScript bridge for the floating web window. Page scripts call its methods to show toasts,
 * report a password change, download or install an APK, close the window, log out or change the
 * auto-login flag. Downloads are tracked in ChannelManager's download map, which maps an id to a
 * file name. That map lets a repeated request for the same file be refused while it is in
 * progress. Several methods only log their arguments.
 */
package com.fenvatro.sdk.ui.widget.webview.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.widget.webview.BaseJavaScriptBridge;

import java.io.File;

import org.json.JSONObject;

/**
 * @describe : 悬浮窗js接口
 */
public class FloatingWebBridge extends BaseJavaScriptBridge
{
    public FloatingWebBridge(Activity activity)
    {
        super(activity);
    }


    /**
     * Only logs the message; no page jump is done here.
     */
    @JavascriptInterface
    public void jumpPage(String msg)
    {
        Logger.debug("jumpPage --> msg : " + msg);
    }

    @JavascriptInterface
    public void toast(final String msg)
    {
        Logger.debug("toast --> msg : " + msg);
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
    }

    @JavascriptInterface
    public void toWeChat()
    {
        Logger.debug("toWeChat");
    }

    @JavascriptInterface
    public void changePsd(final String isOk, final String msg)
    {
        Logger.debug("changePsd --> isOk : " + isOk + " , msg : " + msg);
        // "0" means failure and shows the page's own message; any other value counts as success. A
        // null isOk throws before any toast is shown.
        if (isOk.equals("0"))
        {
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
        }
        else
        {
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT).show());
            // The window is dismissed straight away, while the success toast is only posted to the
            // UI thread.
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
        }
    }

    @JavascriptInterface
    public void changeNick(String nickname)
    {
        Logger.debug("changeNick --> nickname : " + nickname);
    }

    @TargetApi(9)
    @JavascriptInterface
    public void downLoadApk(final String apk)
    {
        Logger.debug("downLoadApk --> apk : " + apk);
        try
        {
            // The name is the part of apk after the last occurrence of the user.dir property
            // value; if that value is not found, lastIndexOf gives -1 and the whole string is
            // kept.
            final String name = apk.substring(apk.lastIndexOf(System.getProperty("user.dir")) + 1);
            // The download map's values are file names, so a second request for the same name is
            // refused while the first is still listed.
            if (ChannelManager.getInstance().getDownloadList().size() > 0)
            {
                if (ChannelManager.getInstance().getDownloadList().containsValue(name))
                {
                    Toast.makeText(mActivity, "apk已在下载中", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // This path matches the destination set on the request below, so on a later call a
            // finished download is found by name and installed instead of fetched again.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + name);
            if (file.exists())
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start as its own task, and the read grant lets it
                // open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // From Android 7 a file:// link may not leave the app, so the file goes through the FileProvider.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".MergeCommonFileProvider", file)
                        : Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                mActivity.startActivity(intent);
            }
            else
            {
                // The dialog cannot be cancelled, so the user must choose; Cancel does nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("您确定要下载此游戏吗？").setCancelable(false)
                        .setPositiveButton("确定", (dialog, id1) -> {
                            Logger.debug("download:开始下载");

                            DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                            //创建下载请求
                            DownloadManager.Request request1 = new DownloadManager.Request(Uri.parse(apk));
                            request1.setMimeType("application/vnd.android.package-archive");
                            request1.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);//文件保存到download文件夹
                            //将下载请求放入队列
                            long apkId = downloadManager.enqueue(request1);
                            // The id returned by enqueue is stored with the name, which the
                            // duplicate check above relies on.
                            ChannelManager.getInstance().getDownloadList().put(apkId, name);//键值对添加将要下载的字符串
                        }).setNegativeButton("取消", (dialog, id12) -> {
                }).create().show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // This catch only covers the code up to showing the dialog; the OK handler runs later,
            // outside this try.
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show());
        }
    }

    @TargetApi(11)
    @JavascriptInterface
    public void clipGiftCode(String giftCode)
    {
        Logger.debug("clipGiftCode --> code : " + giftCode);
    }

    @JavascriptInterface
    public void closeTrueName(int adult)
    {
        Logger.debug("closeTrueName --> adult : " + adult);
    }

    @JavascriptInterface
    public void closeFloat()
    {
        Logger.debug("closeFloat");
        // Dismisses the FloatWeb UI only; no account state changes.
        UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
    }

    @JavascriptInterface
    public void logout()
    {
        Logger.debug("logout");
        // Same steps as the logout bridge, except that the floating window is closed instead of
        // the logout UI.
        try
        {
            /** 修改自动登录 **/
            SqlManager.getInstance().updateAccountAutoLoginState(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),false);
            /** 关闭悬浮窗页面 **/
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
            /** 执行注销操作 **/
            ChannelManager.getInstance().logoutCurrentAccount();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as logout but without a try, so an exception here leaves the call instead of
     * being printed.
     */
    @JavascriptInterface
    public void switchLogin()
    {
        Logger.debug("switchLogin");
        /** 修改自动登录 **/
        SqlManager.getInstance().updateAccountAutoLoginState(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),false);
        /** 关闭悬浮窗页面 **/
        UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
        /** 执行注销操作 **/
        ChannelManager.getInstance().logoutCurrentAccount();
    }

    @JavascriptInterface
    public void automaticLogin(String params)
    {
        Logger.debug("automaticLogin --> Params : " + params);
        try
        {
            // Malformed JSON is caught and printed. A missing userAccount becomes "" and a missing
            // isAutoLogin becomes true, so {"userAccount":"a"} turns auto-login on for "a".
            JSONObject param = new JSONObject(params);
            String userAccount = param.optString("userAccount", "");
            boolean isAutoLogin = param.optBoolean("isAutoLogin", true);
            SqlManager.getInstance().updateAccountAutoLoginState(userAccount, isAutoLogin);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void takePictureByPic()
    {
        Logger.debug("takePictureByPic");
    }
}
