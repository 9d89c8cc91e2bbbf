/*
 * Bridges the aggregate SDK (MergeManager and its plugin interfaces) and the channel's
 * ChannelManager in both directions. Calls from the aggregate side go to the singleton channel:
 * application proxy events, user and pay actions, and activity lifecycle hooks. They often drop
 * arguments the channel methods do not take. init registers this object as the channel's listener.
 * After that, channel results come back through the IChannelListener methods and go on to
 * MergeManager, with result codes converted by toMergeCode.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.fenvatro.sdk.interfaces.listener.IChannelListener;
import com.fenvatro.sdk.models.account.ResultAccount;
import com.fenvatro.sdk.models.extraData.ChannelExtraDataType;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.sdk.interfaces.IApplicationProxyListener;
import com.zennerel.sdk.interfaces.plugin.IActivityLifeCycle;
import com.zennerel.sdk.interfaces.plugin.IPay;
import com.zennerel.sdk.interfaces.plugin.IUser;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;

/**
 * 5aw渠道接入聚合SDK：Application代理、用户插件(1)、支付插件(2)、生命周期插件(9)，
 * 同时是渠道的 IChannelListener，渠道结果转回 MergeManager。
 * 渠道 AppId / AppKey 取自 meta-data（ChannelConfigs.getAppId / getAppKey）。
 */
public class MergeChannelAdapter implements IApplicationProxyListener, IUser, IPay, IActivityLifeCycle, IChannelListener {

    /**
     * The shared ChannelManager singleton, fetched at construction; every forwarding method uses
     * it.
     */
    private final ChannelManager channel = ChannelManager.getInstance();

    // ---------------- Application 代理 ----------------

    @Override
    public void onProxyCreate(Application application, Context context, Bundle allMetaData) {
        // allMetaData is not used; only the application and the context are passed on.
        channel.onProxyApplicationCreate(application, context);
    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context context) {
        channel.onProxyApplicationAttachBaseContext(context);
    }

    @Override
    public void onProxyTerminate(Application application) {
        channel.onProxyApplicationTerminate();
    }

    @Override
    public void onProxyConfigurationChanged(Application application, Configuration newConfig) {
        channel.onProxyApplicationConfigurationChanged(newConfig);
    }

    // ---------------- 用户插件 ----------------

    @Override
    public void init(Activity activity) {
        // The listener is registered before channel.init runs, so any callback raised during
        // initialisation already has this adapter to receive it.
        channel.setSdkListener(this);
        // AppId and AppKey come from meta-data through ChannelConfigs, so a missing entry arrives
        // as empty text rather than null.
        channel.init(activity, ChannelConfigs.getAppId(activity), ChannelConfigs.getAppKey(activity));
    }

    @Override
    public void login() {
        channel.login();
    }

    @Override
    public void logout() {
        channel.logoutCurrentAccount();
    }

    @Override
    public void exit(Activity activity) {
        channel.exitGame(activity);
    }

    /**
     * valueOf matches by constant name, so a merge type with no same-named ChannelExtraDataType
     * constant throws IllegalArgumentException; declaration order plays no part.
     */
    @Override
    public void submitExtraData(MergeUserExtraData data) {
        // 两边的角色上报类型同名
        channel.submitExtraData(ChannelExtraDataType.valueOf(data.getDataType().name()), data.getServerId(), data.getServerName(),
                data.getRoleId(), data.getRoleName(), data.getRoleLevel(), data.getRoleVipLevel(), data.getRoleCreateTime(), data.getExtension());
    }

    /**
     * Both support methods return true unconditionally, matching logout and exit, which forward to
     * the channel.
     */
    @Override
    public boolean supportLogoutMethod() {
        return true;
    }

    @Override
    public boolean supportExitMethod() {
        return true;
    }

    // ---------------- 支付插件 ----------------

    @Override
    public void pay(MergePayParams p) {
        // String.valueOf turns the price into its default text form. Server name goes before
        // server id and role name before role id, so this order must follow ChannelManager.pay's
        // parameter list.
        channel.pay(String.valueOf(p.getPrice()), p.getServerName(), p.getServerId(), p.getRoleName(), p.getRoleId(), p.getRoleLevel(),
                p.getProductName(), p.getProductId(), p.getMergeOrderId(), p.getExtension());
    }

    // ---------------- 生命周期插件 ----------------

    @Override
    public void onCreate(Activity activity) {
        channel.onActivityCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        channel.onActivityStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        channel.onActivityPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        channel.onActivityResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        channel.onActivityStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        channel.onActivityDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        channel.onActivityRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded; the activity argument is dropped, as in the other hooks
        // whose channel methods take no activity.
        channel.onActivityNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        channel.onActivitySaveInstanceState(bundle);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        channel.onActivityWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        channel.onActivityConfigurationChanged(newConfig);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        // 渠道没有对应方法
    }

    // ---------------- 渠道结果 ----------------

    @Override
    public void onInit() {
        MergeManager.getInstance().onInit();
    }

    @Override
    public void onResult(int code, String msg) {
        MergeManager.getInstance().onResult(toMergeCode(code, msg), msg);
    }

    /**
     * 渠道结果码(FawCode) → 聚合SDK结果码
     */
    static int toMergeCode(int code, String msg) {
        // Each listed channel code maps to one fixed merge code. -2 is split by message: a msg
        // exactly equal to the literal gives 4041033. Any other msg gives 404103, including null,
        // because equals is called on the literal. -7, 0 and every other unlisted code fall
        // through to 404000.
        switch (code) {
            case -1:
                return 404101;
            case -2:
                return "账号已登录".equals(msg) ? 4041033 : 404103;
            case -3:
                return 404104;
            case -4:
                return 4041041;
            case -5:
                return 404106;
            case -6:
                return 404108;
            case -8:
                return 404107;
            default:
                return 404000;
        }
    }

    /**
     * 渠道登录结果（uid, username, trueName, adult, token(sid), extension(登录原始Json)）交给聚合服务端校验
     */
    @Override
    public void onLoginResult(ResultAccount account) {
        // Gson writes ResultAccount using its field names (uid, username, trueName, adult, token,
        // extension), with extension nested as a plain string. The callback only logs the result.
        MergeManager.getInstance().normalChannelLoginResult(new Gson().toJson(account),
                result -> Logger.debug("Merge Login Result : " + result));
    }

    @Override
    public void onEnterGameResult() {
        // Only logged; neither this nor onRealNameResult forwards anything to MergeManager.
        Logger.debug("onEnterGameResult");
    }

    @Override
    public void onRealNameResult() {
        Logger.debug("onRealNameResult");
    }

    @Override
    public void onPayResult(String cpOrderId) {
        MergeManager.getInstance().onPayResult(cpOrderId);
    }

    @Override
    public void onLogout() {
        MergeManager.getInstance().onLogoutResult();
    }

    @Override
    public void onExitResult() {
        MergeManager.getInstance().onExitResult();
    }
}
