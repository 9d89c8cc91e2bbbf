/*
 * Opens a web page for a service by POSTing the current account's identity and a signature to the
 * H5 host's sdk_turn_url.php script. The constructor sets overlay scrollbars and the user agent,
 * exposes an AccountLogoutWebBridge to page scripts under the name qiqu_float, and installs
 * AccountLogoutWebClient, all before any show call loads a page. show collects the user, app,
 * device and enterprise values, joins them into a form body, and posts it with the service placed
 * in the URL query.
 */
package com.fenvatro.sdk.ui.widget.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.fenvatro.sdk.manager.ChannelConfigs;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.ui.widget.webview.bridge.AccountLogoutWebBridge;
import com.fenvatro.sdk.ui.widget.webview.client.AccountLogoutWebClient;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.widget.webview.BaseWebView;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DeviceUtils;

import java.nio.charset.StandardCharsets;

public class AccountLogoutWebView extends BaseWebView {

    public AccountLogoutWebView(Activity activity, WebView webView) {
        super(activity, webView);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");

        addJavascriptInterface(new AccountLogoutWebBridge(activity), "qiqu_float");
        setWebViewClient(new AccountLogoutWebClient(activity));
    }

    @Override
    public void show(String service) {

        // With no logged-in account, the user name, sid and uid fall back to empty strings, so the
        // page still receives every key with an empty value.
        UserAccount currentLoginAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        String userId = currentLoginAccount == null ? "" : currentLoginAccount.getUid();
        String userName = currentLoginAccount == null ? "" : currentLoginAccount.getUserName();
        String userSid = currentLoginAccount == null ? "" : currentLoginAccount.getSid();
        String appId = ChannelManager.getInstance().getConfigInfo().getAppId();
        String deviceId = DeviceUtils.getDeviceId(mActivity);
        String signFloat = CommonFunctionUtils.getSignFloat(service, userName, userSid);
        String enterpriseId = ChannelConfigs.getEnterpriseId(mActivity);
        StringBuilder postParamsBuild = new StringBuilder();
        // The body is a run of key=value pairs, each starting with '&'. For example, user name a
        // and sid b give "&username=a&sid=b&appid=...", and uBtn is always 1.
        postParamsBuild.append("&username=")
                .append(userName)
                .append("&sid=")
                .append(userSid)
                .append("&appid=")
                .append(appId)
                .append("&deviceId=")
                .append(deviceId)
                .append("&sign=")
                .append(signFloat)
                .append("&uBtn=1")
                .append("&uid=")
                .append(userId)
                .append("&enterpriseId=")
                .append(enterpriseId);

        // The service fills the %s after type=, so service "gift" gives H5_HOST followed by
        // "/sdk_turn_url.php?type=gift". The same service string also goes into the signature
        // above.
        String url = String.format(ChannelManager.getInstance().getDomainConfig("H5_HOST") + "/sdk_turn_url.php?type=%s", service);
        Logger.debug("Url : " + url);
        mWebView.postUrl(url, postParamsBuild.toString().getBytes(StandardCharsets.UTF_8));
    }
}
