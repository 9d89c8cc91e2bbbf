/*
 * Forwards a game's calls on the older wd* API to MergeSdk, converting the older parameter and
 * result objects into their Merge counterparts field by field. Lifecycle and init calls that carry
 * an Activity record the first one seen in mActivity. Calls without an Activity forward using that
 * kept instance, and skip the forward while it is null, so wdonCreate, wdonStart or wdInital must
 * come first. Listener callbacks are adapted once in wdSetSdkListener and reach the game's
 * listener through the wrapper registered with MergeSdk.
 */
package com.cyvatix.mergeSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.plugin.impl.ad.CpConcernedADListener;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergeExtraDataType;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.zennerel.sdk.utils.Logger;

/**
 * Adapter that keeps the old wd* entry points working by forwarding each one to MergeSdk. The
 * first Activity it is given is kept until it is destroyed and reused by the calls that take no Activity.
 */
@Deprecated
public class CyvaTixSDK {

    /**
     * Set only while null, by wdInital, wdonStart and wdonCreate, so a later Activity never
     * replaces it. Cleared only by wdonDestroy with the same instance, after which the next of
     * those calls captures a fresh one.
     */
    private Activity mActivity;

    private CyvaTixSDK() {
    }

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile CyvaTixSDK instance = null;


    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static CyvaTixSDK getInstance() {
        if (instance == null) {
            synchronized (CyvaTixSDK.class) {
                if (instance == null) {
                    instance = new CyvaTixSDK();
                }
            }
        }
        return instance;
    }


    @Deprecated
    public void wdInital(Activity mActivity, Boolean isDebug, String appId, String appKey) {
        Logger.log("旧版接口兼容 --> wdInital");
        if (this.mActivity == null) {
            this.mActivity = mActivity;
        }
        MergeSdk.getInstance().initSdk(mActivity, appId, appKey);
    }

    @Deprecated
    public void wdInital(Context context, Boolean isDebug, String appId, String appKey) {
        Logger.log("旧版接口兼容 --> wdInital");
        // Any other context, such as the application, falls back to the Activity kept by
        // wdonCreate or wdonStart.
        wdInital(context instanceof Activity ? (Activity) context : this.mActivity, isDebug, appId, appKey);
    }

    @Deprecated
    public void wdSetSdkListener(CyvaTixListener listener) {
        Logger.log("旧版接口兼容 --> wdSetSdkListener");
        MergeSdk.getInstance().setSdkListener(new IMergeListener() {
            @Override
            public void onInit() {
                Logger.log("旧版接口兼容 --> onInit");
                listener.onInit();
            }

            @Override
            public void onResult(int code, String msg) {
                Logger.log("旧版接口兼容 --> onResult , code : " + code + " , msg : " + msg);
                listener.onResult(code, msg);
            }

            @Override
            public void onLoginResult(MergeUserResult result) {

                SDKToken token = new SDKToken(result.getChannelId(),
                        result.getUserId(),
                        result.getSdkUserId(),
                        result.getUserName(),
                        result.getSdkUserName(),
                        result.getToken(),
                        result.getLoginTime(),
                        result.getRegisterTime(),
                        result.getIsRegister(),
                        result.getIsNextDayLogin(),
                        result.getExtension());
                Logger.log("旧版接口兼容 --> onLoginResult , " + token);
                listener.onLoginResult(token);
            }

            @Override
            public void onLogout() {
                Logger.log("旧版接口兼容 --> onLogout");
                listener.onLogout();
            }

            @Override
            public void onPayResult(String orderId) {
                Logger.log("旧版接口兼容 --> onPayResult , orderId : " + orderId);
                listener.onPayResult(orderId);
            }

            @Override
            public void onSubmitRoleInfoResult(String message) {
                Logger.log("旧版接口兼容 --> onSubmitRoleInfoResult , message : " + message);
            }

            @Override
            public void onExitResult() {
                Logger.log("旧版接口兼容 --> onExitResult");

                System.exit(0);
            }
        });
    }

    @Deprecated
    public void wdLogin() {
        Logger.log("旧版接口兼容 --> wdLogin");
        MergeSdk.getInstance().showLogin();
    }

    @Deprecated
    public void wdLogin(String loginParam) {

        Logger.log("旧版接口兼容 --> wdLogin");
        wdLogin();
    }

    @Deprecated
    public void wdRealName() {

        Logger.log("旧版接口兼容 --> wdRealName");
    }

    @Deprecated
    public void wdSwitchAcc() {

        Logger.log("旧版接口兼容 --> wdSwitchAcc");
    }

    @Deprecated
    public void wdLogout() {

        Logger.log("旧版接口兼容 --> wdLogout");
        MergeSdk.getInstance().showLogout();
    }

    @Deprecated
    public void wdSubmitExtraData(UserExtraData data) {

        Logger.log("旧版接口兼容 --> wdSubmitExtraData");
        // The older API uses string codes for the event type: "1" SelectServer, "2" CreateRole,
        // "3" EnterGame, "4" LevelUp, "5" ExitGame. For example, "3" matches only the third check
        // and sets EnterGame. Any other code matches none, and the data type keeps
        // MergeUserExtraData's default.
        MergeUserExtraData extraData = new MergeUserExtraData();
        if (data.getDataType().equals("1")) {
            extraData.setDataType(MergeExtraDataType.SelectServer);
        }
        if (data.getDataType().equals("2")) {
            extraData.setDataType(MergeExtraDataType.CreateRole);
        }
        if (data.getDataType().equals("3")) {
            extraData.setDataType(MergeExtraDataType.EnterGame);
        }
        if (data.getDataType().equals("4")) {
            extraData.setDataType(MergeExtraDataType.LevelUp);
        }
        if (data.getDataType().equals("5")) {
            extraData.setDataType(MergeExtraDataType.ExitGame);
        }
        extraData.setExtension(data.getExtension());
        extraData.setRoleId(data.getRoleID());
        extraData.setRoleName(data.getRoleName());
        extraData.setRoleLevel(data.getRoleLevel());
        extraData.setRoleCreateTime(data.getRoleCTime());
        // The older pay level is what Merge receives as the role VIP level.
        extraData.setRoleVipLevel(data.getPayLevel());
        extraData.setServerId(data.getServerID());
        extraData.setServerName(data.getServerName());
        MergeSdk.getInstance().submitExtraData(extraData);
    }

    @Deprecated
    public void wdRunOnMainThread(Runnable runnable) {
        Logger.log("旧版接口兼容 --> wdRunOnMainThread");
        // Uses the kept Activity's UI thread when there is one. Otherwise it falls back to
        // MergeManager, so the runnable is still handed off before any Activity has been
        // registered.
        if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        } else {
            MergeManager.getInstance().runOnMainThread(runnable);
        }
    }

    @Deprecated
    public void wdShare(ShareParams params) {

        Logger.log("旧版接口兼容 --> wdShare");
    }

    @Deprecated
    public void wdPay(PayParams params, boolean takeEntrance) {
        Logger.log("旧版接口兼容 --> wdPay");
        MergePayParams params1 = new MergePayParams();
        params1.setCoinNum(params.getCoinNum());
        params1.setRatio(params.getRatio());
        params1.setProductId(params.getProductID());
        params1.setProductName(params.getProductName());
        params1.setProductDesc(params.getProductDesc());
        params1.setPrice(params.getPrice());
        params1.setBuyNum(params.getBuyNum());
        params1.setRoleId(params.getRoleID());
        params1.setRoleName(params.getRoleName());
        params1.setRoleLevel(params.getRoleLevel());
        params1.setServerId(params.getServerID());
        params1.setServerName(params.getServerName());
        // The pay level becomes Merge's vip field, matching its use as the VIP level in
        // wdSubmitExtraData.
        params1.setVip(params.getPayLevel());
        params1.setPayNotifyUrl(params.getPayNotifyUrl());
        params1.setExtension(params.getExtension());
        params1.setOrderId(params.getOrderID());

        MergeSdk.getInstance().showPay(params1, takeEntrance);
    }

    @Deprecated
    public void wdonActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.log("旧版接口兼容 --> wdonActivityResult");
        // Forwards with the kept Activity rather than the caller's. Before any Activity is kept,
        // the result is dropped without notice.
        if (mActivity != null) {
            MergeSdk.getInstance().onMergeActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    @Deprecated
    public void wdonStart(Activity mActivity) {
        Logger.log("旧版接口兼容 --> wdonStart");
        // Only the first Activity is kept, yet onMergeStart still receives the Activity passed
        // here.
        if (this.mActivity == null) {
            this.mActivity = mActivity;
        }

        MergeSdk.getInstance().onMergeStart(mActivity);
    }

    @Deprecated
    public void wdonPause(Activity activity) {
        Logger.log("旧版接口兼容 --> wdonPause");
        MergeSdk.getInstance().onMergePause(activity);
    }

    @Deprecated
    public void wdonResume(Activity activity) {
        Logger.log("旧版接口兼容 --> wdonResume");
        MergeSdk.getInstance().onMergeResume(activity);
    }

    @Deprecated
    public void wdonNewIntent(Intent intent) {

        Logger.log("旧版接口兼容 --> wdonNewIntent");
        // Without a kept Activity, the new intent is not delivered to MergeSdk.
        if (mActivity != null) {
            MergeSdk.getInstance().onMergeNewIntent(mActivity, intent);
        }
    }

    @Deprecated
    public void wdonStop(Activity activity) {
        Logger.log("旧版接口兼容 --> wdonStop");
        MergeSdk.getInstance().onMergeStop(activity);
    }

    @Deprecated
    public void wdonDestroy(Activity activity) {
        Logger.log("旧版接口兼容 --> wdonDestroy");
        // Compared by reference, so destroying some other Activity leaves the kept one in place.
        // MergeSdk is notified in either case.
        if (this.mActivity == activity) {
            this.mActivity = null;
        }
        MergeSdk.getInstance().onMergeDestroy(activity);
    }

    @Deprecated
    public void wdonRestart(Activity activity) {
        Logger.log("旧版接口兼容 --> wdonRestart");
        MergeSdk.getInstance().onMergeRestart(activity);
    }

    @Deprecated
    public void wdExit() {
        Logger.log("旧版接口兼容 --> wdExit");
        // Returns without showing anything when no Activity is kept, so the exit dialog and the
        // System.exit in onExitResult cannot occur.
        if (mActivity == null) {
            return;
        }
        MergeSdk.getInstance().showExitGame(mActivity);
    }

    @Deprecated
    public void wdonRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("旧版接口兼容 --> wdonRequestPermissionsResult");
        // Permission results are forwarded only while an Activity is kept, and always against that
        // Activity.
        if (mActivity != null) {
            MergeSdk.getInstance().onMergeRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
        }
    }

    @Deprecated
    public void wdonSaveInstanceState(Bundle bundle) {
        Logger.log("旧版接口兼容 --> wdonSaveInstanceState");
        // The bundle is passed with the kept Activity. Nothing is saved to it when none is kept.
        if (mActivity != null) {
            MergeSdk.getInstance().onMergeSaveInstanceState(mActivity, bundle);
        }
    }

    @Deprecated
    public void wdonConfigurationChanged(Configuration configuration) {
        Logger.log("旧版接口兼容 --> wdonConfigurationChanged");
        // Configuration changes are skipped with no kept Activity, in the same way as the other
        // calls that take no Activity.
        if (mActivity != null) {
            MergeSdk.getInstance().onMergeConfigurationChanged(mActivity, configuration);
        }
    }

    @Deprecated
    public void wdonCreate(Activity mActivity) {
        Logger.log("旧版接口兼容 --> wdonCreate");
        if (this.mActivity == null) {
            this.mActivity = mActivity;
        }
        MergeSdk.getInstance().onMergeCreate(mActivity);
    }

    @Deprecated
    public void wdShowReWardVideo(Activity activity, String adType, String adId, CpConcernedADListener adCallback) {

        Logger.log("旧版接口兼容 --> wdShowReWardVideo");
        MergeSdk.getInstance().showRewardVideo(activity, adType, adId, new ICpConcernedADListener() {
            @Override
            public void onRewarded(String rewardName, String rewardCount) {
                adCallback.onRewarded(rewardName, rewardCount);
            }

            @Override
            public void onClose() {
                adCallback.onClose();
            }

            @Override
            public void onError(int code, String msg) {
                adCallback.onError(code, msg);
            }
        });
    }


}
