/*
 * Opens a floating-menu web page for a service by POSTing account, app, device and enterprise
 * values with a signature to the H5 host's sdk_turn_url.php script. The constructor sets overlay
 * scrollbars and the user agent, registers a FloatingWebBridge for page scripts as qiqu_float, and
 * installs FloatingWebClient, so both are ready before show loads anything. show builds the form
 * body from the current login state and posts it as UTF-8 bytes, with the service in the query
 * string.
 */
package com.fenvatro.sdk.ui.widget.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.fenvatro.sdk.manager.ChannelConfigs;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.ui.widget.webview.bridge.FloatingWebBridge;
import com.fenvatro.sdk.ui.widget.webview.client.FloatingWebClient;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.widget.webview.BaseWebView;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DeviceUtils;

import java.nio.charset.StandardCharsets;

public class FloatingWebView extends BaseWebView {

    public FloatingWebView(Activity activity, WebView webView) {
        super(activity, webView);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");

        addJavascriptInterface(new FloatingWebBridge(activity), "qiqu_float");
        setWebViewClient(new FloatingWebClient(activity));
    }

    @Override
    public void show(String service) {

        // When nobody is logged in, uid, user name and sid become empty strings, and the request
        // is still sent with those keys left blank.
        UserAccount currentLoginAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        String userId = currentLoginAccount == null ? "" : currentLoginAccount.getUid();
        String userName = currentLoginAccount == null ? "" : currentLoginAccount.getUserName();
        String userSid = currentLoginAccount == null ? "" : currentLoginAccount.getSid();
        String appId = ChannelManager.getInstance().getConfigInfo().getAppId();
        String deviceId = DeviceUtils.getDeviceId(mActivity);
        // The signature covers the service, user name and sid, so changing any of these three on
        // the page side breaks the match.
        String signFloat = CommonFunctionUtils.getSignFloat(service, userName, userSid);
        String enterpriseId = ChannelConfigs.getEnterpriseId(mActivity);
        StringBuilder postParamsBuild = new StringBuilder();
        // The pairs are joined with a leading '&', giving for example
        // "&username=a&sid=b&appid=..."; uBtn is fixed at 1.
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

        // The service goes into type= through String.format; for example, service "gift" yields
        // H5_HOST plus "/sdk_turn_url.php?type=gift".
        String url = String.format(ChannelManager.getInstance().getDomainConfig("H5_HOST") + "/sdk_turn_url.php?type=%s", service);
        Logger.debug("Url : " + url);
        mWebView.postUrl(url, postParamsBuild.toString().getBytes(StandardCharsets.UTF_8));
    }
}
