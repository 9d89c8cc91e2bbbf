package com.zennerel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.interfaces.ISubmitCustomEventListener;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.init.IInitExtensionInfoCallback;
import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.AdvertiseType;
import com.zennerel.sdk.models.MergeCustomData;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeShareParams;
import com.zennerel.sdk.models.MergeUserExtraData;

/**
 * SDK对外接口类
 */
public class MergeSdk {

    /**
     * volatile is required for the double-checked locking in getInstance: without it another
     * thread could see a non-null reference to an object whose construction is not yet visible.
     */
    private volatile static MergeSdk instance = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private MergeSdk() {

    }

    /**
     * 单例模式获取SDK实例
     *
     * @return SDK实例
     */
    public static MergeSdk getInstance() {
        // The unlocked check lets every call after the first return without taking the class lock.
        if (instance == null) {
            synchronized (MergeSdk.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // without this the later one would replace the instance already handed out.
                if (instance == null) {
                    instance = new MergeSdk();
                }
            }
        }
        return instance;
    }

    /**
     * 设置SDK监听器
     *
     * @param listener 监听器
     */
    public void setSdkListener(IMergeListener listener) {
        // Like every method here, this only forwards to the MergeManager singleton; this class
        // keeps no state besides its own instance.
        MergeManager.getInstance().setListener(listener);
    }

    /**
     * 初始化
     *
     * @param activity 上下文
     * @param appId    游戏ID
     * @param appKey   游戏Key
     */
    public void initSdk(Activity activity, String appId, String appKey) {
        // The second argument is always false from this entry point; appId and appKey are passed
        // on as given.
        MergeManager.getInstance().init(activity, false, appId, appKey);
    }

    /**
     * 初始化游戏扩展信息
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public void getInitExtensionInfo(Activity activity, IInitExtensionInfoCallback callback) {
        MergeManager.getInstance().getInitExtensionInfo(activity, callback);
    }

    /**
     * 显示登录界面
     */
    public void showLogin() {
        MergeManager.getInstance().login();
    }

    /**
     * 显示登出界面
     */
    public void showLogout() {
        MergeManager.getInstance().logout();
    }

    /**
     * 提交扩展数据
     *
     * @param data 扩展数据
     */
    public void submitExtraData(MergeUserExtraData data) {
        MergeManager.getInstance().submitExtraData(data);
    }

    /**
     * 提交自定义事件
     * @param data     自定义事件数据
     * @param listener 监听器
     */
    public void submitCustomEvent(MergeCustomData data, ISubmitCustomEventListener listener) {
        MergeManager.getInstance().submitCustomEvent(data, listener);
    }
    /**
     * 显示充值界面
     *
     * @param payParams 参数
     * @param isSandbox 是否沙盒内购
     */
    public void showPay(MergePayParams payParams, boolean isSandbox) {
        // isSandbox is forwarded unchanged; this class never decides it, so the caller chooses it
        // on every call.
        MergeManager.getInstance().pay(payParams, isSandbox);
    }

    /**
     * 启动退出游戏界面
     *
     * @param context 上下文
     */
    public void showExitGame(Activity context) {
        MergeManager.getInstance().exit(context);
    }

    /**
     * 显示激励视频
     *
     * @param activity   上下文
     * @param advertiseCp       广告CP标识
     * @param advertiseKey      透传给CP的信息
     * @param listener   监听器
     */
    public void showRewardVideo(Activity activity, String advertiseCp, String advertiseKey, ICpConcernedADListener listener) {
        // The advertise type is always AD_TYPE_REWARD here, so this entry point never requests any
        // other kind of advertising video.
        MergeManager.getInstance().showAdvertisingVideo(activity, advertiseCp, advertiseKey, AdvertiseType.AD_TYPE_REWARD, listener);
    }

    /**
     * 分享接口
     * @param activity  上下文
     * @param params    分享参数
     * @param callback  回调
     */
    public void share(Activity activity, MergeShareParams params, IShareCallback callback) {
        MergeManager.getInstance().share(activity, params, callback);
    }

    /**
     * 获取OAID
     *
     * @param context 上下文
     * @return OAID
     */
    public String getOaId(Activity context) {
        return MergeManager.getInstance().getOaId(context);
    }

    /**
     * 判断模拟器
     *
     * @return true=模拟器
     */
    public boolean isSimulator() {
        return MergeManager.getInstance().isSimulator();
    }

    /**
     * 获取游戏地址
     *
     * @return 游戏地址
     */
    public String getGameUrl() {
        return MergeManager.getInstance().getGameUrl();
    }

    /**
     * 生命周期-当Activity执行#onActivityResult()方法时调用该方法
     *
     * @param activity    活动
     * @param requestCode 请求码
     * @param resultCode  回调码
     * @param data        数据
     */
    public void onMergeActivityResult(Activity activity, int requestCode, int resultCode, final Intent data) {
        // Each onMerge method must be called from the Activity callback of the same name; nothing
        // else in this class forwards these events to MergeManager, so a missed call means it
        // never sees that event.
        MergeManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 生命周期-当Activity执行#onCreate()方法时调用该方法
     *
     * @param activity 活动
     */
    public void onMergeCreate(final Activity activity) {
        MergeManager.getInstance().onActivityCreate(activity);
    }

    /**
     * 生命周期-当Activity执行#onStart()方法时调用该方法
     *
     * @param activity 活动
     */
    public void onMergeStart(final Activity activity) {
        MergeManager.getInstance().onActivityStart(activity);
    }

    /**
     * 生命周期-当Activity执行#onPause()方法时调用该方法
     *
     * @param activity 活动
     */
    public void onMergePause(final Activity activity) {
        MergeManager.getInstance().onActivityPause(activity);
    }

    /**
     * 生命周期-当Activity执行#onResume()方法时调用该方法
     *
     * @param activity 活动
     */
    public void onMergeResume(final Activity activity) {
        MergeManager.getInstance().onActivityResume(activity);
    }

    /**
     * 生命周期-当Activity执行#onStop()方法时调用该方法
     *
     * @param activity 活动
     */
    public void onMergeStop(final Activity activity) {
        MergeManager.getInstance().onActivityStop(activity);
    }

    /**
     * 生命周期-当Activity执行#onDestroy()方法时调用该方法
     *
     * @param activity 活动
     */
    public void onMergeDestroy(final Activity activity) {
        MergeManager.getInstance().onActivityDestroy(activity);
    }

    /**
     * 生命周期-当Activity执行#onRestart()方法时调用该方法
     *
     * @param activity 活动
     */
    public void onMergeRestart(final Activity activity) {
        MergeManager.getInstance().onActivityRestart(activity);
    }

    /**
     * 生命周期-当Activity执行#onNewIntent()方法时调用该方法
     *
     * @param activity 活动
     * @param data     数据
     */
    public void onMergeNewIntent(final Activity activity, final Intent data) {
        MergeManager.getInstance().onActivityNewIntent(activity, data);
    }

    /**
     * 生命周期-当Activity执行#onRequestPermissionsResult()方法时调用该方法
     *
     * @param activity             活动
     * @param requestCode          请求码
     * @param permissions          权限列表
     * @param grantedPermissionIds 权限码列表
     */
    public void onMergeRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantedPermissionIds) {
        // Both arrays are passed through as received; in the Android callback they are parallel,
        // with one result per requested permission.
        MergeManager.getInstance().onActivityRequestPermissionsResult(activity, requestCode, permissions, grantedPermissionIds);
    }

    /**
     * 生命周期-当Activity执行#onWindowFocusChanged()方法时调用该方法
     *
     * @param activity 活动
     * @param focus    窗口是否获得焦点
     */
    public void onMergeWindowFocusChanged(final Activity activity, final boolean focus) {
        MergeManager.getInstance().onActivityWindowFocusChanged(activity, focus);
    }

    /**
     * 生命周期-当Activity执行#onConfigurationChanged()方法时调用该方法
     *
     * @param activity      活动
     * @param configuration 应用基础配置集合
     */
    public void onMergeConfigurationChanged(final Activity activity, final Configuration configuration) {
        MergeManager.getInstance().onActivityConfigurationChanged(activity, configuration);
    }

    /**
     * 生命周期-当Activity执行#onSaveInstanceState()方法时调用该方法
     *
     * @param activity 活动
     * @param bundle   Bundle
     */
    public void onMergeSaveInstanceState(final Activity activity, final Bundle bundle) {
        MergeManager.getInstance().onActivitySaveInstanceState(activity, bundle);
    }

    /**
     * 生命周期-当Activity执行#onRestoreInstanceState()方法时调用该方法
     *
     * @param activity       活动
     * @param bundle         Bundle
     * @param persistableBundle PersistableBundle
     */
    public void onMergeRestoreInstanceState(final Activity activity, final Bundle bundle, final PersistableBundle persistableBundle) {
        MergeManager.getInstance().onActivityRestoreInstanceState(activity, bundle, persistableBundle);
    }
}
