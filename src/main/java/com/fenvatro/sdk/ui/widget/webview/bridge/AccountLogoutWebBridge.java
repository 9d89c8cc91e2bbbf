/*
 * JavaScript bridge that lets a web page end the current account's session. Its one exposed method
 * turns off auto-login for the logged-in user, closes the logout UI and then asks ChannelManager
 * to log the account out.
 */
package com.fenvatro.sdk.ui.widget.webview.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.widget.webview.BaseJavaScriptBridge;

/**
 * @describe : 注销js接口本地化
 */
public class AccountLogoutWebBridge extends BaseJavaScriptBridge
{
    public AccountLogoutWebBridge(Activity activity)
    {
        super(activity);
    }

    /**
     * 注销
     */
    @JavascriptInterface
    public void logout()
    {
        Logger.debug("AccountLogoutWebBridge --> logout");
        // The user name is read from the current account before logoutCurrentAccount runs. If any
        // step throws, the later steps are skipped and the exception is only printed, so the page
        // gets no error back.
        try
        {
            /** 修改自动登录 **/
            SqlManager.getInstance().updateAccountAutoLoginState(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),false);
            /** 关闭提示框 **/
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.AccountLogout);
            /** 执行注销操作 **/
            ChannelManager.getInstance().logoutCurrentAccount();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
