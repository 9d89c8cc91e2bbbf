/*
 * Opens an online service page. With nobody logged in it loads a fixed support address directly.
 * Otherwise it builds the signed account, app, device and enterprise parameters, adds role data
 * from the current game session when that data exists, and hands the URL and the parameter string
 * to showWebView. The constructor sets overlay scrollbars and the user agent, exposes
 * ServiceOnlineBridge as qiqu_float to page scripts, and installs ServiceOnlineWebClient.
 */
package com.fenvatro.sdk.ui.widget.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.fenvatro.sdk.manager.ChannelConfigs;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.ui.widget.webview.bridge.ServiceOnlineBridge;
import com.fenvatro.sdk.ui.widget.webview.client.ServiceOnlineWebClient;
import com.zennerel.extension.common.ui.widget.webview.BaseWebView;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DeviceUtils;

public class ServiceOnlineWebView extends BaseWebView {

    public ServiceOnlineWebView(Activity activity, WebView webView) {
        super(activity, webView);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");

        addJavascriptInterface(new ServiceOnlineBridge(activity), "qiqu_float");
        setWebViewClient(new ServiceOnlineWebClient(activity));
    }

    @Override
    public void show(String service) {

        // Because of the early return, the signed request below is built only for a logged-in
        // account; the fixed address carries no user values.
        if (ChannelManager.getInstance().getCurrentLoginAccount() == null) {
            showWebView("https://support-tenant.qiyukf.example/client?k=YOUR_QIYU_APP_KEY&wp=1&robotShuntSwitch=1&robotId=YOUR_ROBOT_ID&shuntId=0");
            return;
        }

        UserAccount currentLoginAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        String userId = currentLoginAccount == null ? "" : currentLoginAccount.getUid();
        String userName = currentLoginAccount == null ? "" : currentLoginAccount.getUserName();
        String userSid = currentLoginAccount == null ? "" : currentLoginAccount.getSid();
        String appId = ChannelManager.getInstance().getConfigInfo().getAppId();
        String deviceId = DeviceUtils.getDeviceId(mActivity);
        String signFloat = CommonFunctionUtils.getSignFloat(service, userName, userSid);
        String enterpriseId = ChannelConfigs.getEnterpriseId(mActivity);
        // Each %s is filled in order, so user name "u" and sid "s" start the string as
        // "&username=u&sid=s&appid=". A null value appears as the text null.
        String postBaseParams = String.format("&username=%s&sid=%s&appid=%s&deviceId=%s&sign=%s&uBtn=1&uid=%s&enterpriseId=%s", userName, userSid, appId, deviceId, signFloat, userId, enterpriseId);

        StringBuilder postParamsBuild = new StringBuilder(postBaseParams);
        // 加载游戏数据
        FawUserExtraData currentUserExtraData = ChannelManager.getInstance().getCurrentUserExtraData();
        // Role fields are appended only when extra data exists. roleVip carries the recharge
        // level, so the page reads that value under the vip key.
        if (currentUserExtraData != null) {
            String postGameParams = String.format("&serverId=%s&roleId=%s&roleName=%s&roleVip=%s&roleLevel=%s",
                    currentUserExtraData.getServerId(),
                    currentUserExtraData.getRoleId(),
                    currentUserExtraData.getRoleName(),
                    currentUserExtraData.getRechargeLevel(),
                    currentUserExtraData.getRoleLevel());
            postParamsBuild.append(postGameParams);
        }

        String url = String.format(ChannelManager.getInstance().getDomainConfig("H5_HOST") + "/sdk_turn_url.php?type=%s", service);
        // The URL and the parameter string go to showWebView from BaseWebView, which decides how
        // they are sent.
        showWebView(url, postParamsBuild.toString());
    }
}
