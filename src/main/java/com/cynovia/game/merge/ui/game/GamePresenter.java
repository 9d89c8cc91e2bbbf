/*
 * Drives the shell app through a fixed startup sequence and connects a web game page to MergeSdk.
 * init registers the SDK listener and shows the health page. operationHealth and operationSplash
 * each wait for a countdown before moving the view on, and splash also starts SDK initialization.
 * operationLoading ticks a simulated progress bar and opens the login page only if the SDK has
 * reported onInit by the time progress reaches 100. Login results build currentUser, which then
 * blocks showLogin and must match the user in the JSON that showPay and operationSubmitRoleInfo
 * receive, while SDK results reach the rest of the app as toasts or EventBus messages.
 */
package com.cynovia.game.merge.ui.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergeExtraDataType;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.garnelin.mobile.MobileManager;
import com.cynovia.base.interfaces.ICountDownListener;
import com.cynovia.base.manager.ReportManager;
import com.cynovia.base.models.ShellRoleInfo;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.message.MessageCode;
import com.cynovia.base.models.message.MessageEvent;
import com.cynovia.base.models.pay.PayModel;
import com.cynovia.base.utils.CountTimeUtils;
import com.cynovia.game.merge.utils.Logger;

import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 游戏业务 Presenter
 */
public class GamePresenter implements GameContract.Presenter {

    /**
     * Set to null by onDetached; the SDK and timer callbacks check it for null because they can
     * arrive after detach.
     */
    private GameContract.View mView;

    /**
     * Holds the countdown of the current startup step; each operation replaces it, and the loading
     * callback restarts it to schedule the next tick.
     */
    private CountTimeUtils timeUtils;

    /**
     * Set only by onLoginResult and cleared by logout; while it is non-null, showLogin does
     * nothing, and incoming pay and role data must carry the same user id.
     */
    private UserAccount currentUser;
    /**
     * Simulated loading percentage; it is never reset, so it carries over if operationLoading runs
     * again on this presenter, and it can end above 100.
     */
    private int loadingProgress;
    /**
     * Set by the SDK's onInit callback; operationLoading reads it once progress reaches 100 to
     * choose between the login page and a failure toast.
     */
    private boolean isInit = false;

    public GamePresenter(GameContract.View mView) {
        this.mView = mView;
        this.loadingProgress = 0;
    }

    @Override
    public void onDetached() {
        // Dismissing before clearing closes the view once, and later callbacks then see null and
        // skip their view updates.
        if (mView != null) {
            mView.dismiss();
            mView = null;
        }
    }

    @Override
    public void init(Activity activity) {
        // The listener keeps a reference to activity, which onInit uses to initialize the mobile
        // and report managers and onExitResult finishes.
        MergeSdk.getInstance().setSdkListener(new IMergeListener() {
            @Override
            public void onInit() {
                isInit = true;
                MobileManager.getInstance().init(activity);
                ReportManager.getInstance().init(activity);
            }

            @Override
            public void onResult(int code, String msg) {
                // Each known code prefixes msg with its label; any other code leaves msg exactly
                // as the SDK sent it, e.g. code 4041041 with msg "timeout" toasts the pay-cancel
                // label, then " , timeout".
                switch (code) {
                    case 404101: //初始化失败

                        msg = "初始化失败 , " + msg;
                        break;
                    case 404102: //注册失败

                        msg = "注册失败 , " + msg;
                        break;
                    case 404103: //登录失败

                        msg = "登录失败 , " + msg;
                        break;
                    case 404104: //支付失败

                        msg = "支付失败 , " + msg;
                        break;
                    case 404105: //校验失败

                        msg = "校验失败 , " + msg;
                        break;
                    case 404106: //退出当前账号失败

                        msg = "退出当前账号失败 , " + msg;
                        break;
                    case 404107: //实名认证失败

                        msg = "实名认证失败 , " + msg;
                        break;
                    case 404108: //游戏角色信息提交失败

                        msg = "游戏角色信息提交失败 , " + msg;
                        break;

                    case 4041031: //用户尚未登录

                        msg = "用户尚未登录 , " + msg;
                        break;
                    case 4041032: //登录取消

                        msg = "登录取消 , " + msg;
                        break;
                    case 4041033: //用户已登录

                        msg = "用户已登录 , " + msg;
                        break;
                    case 4041041: //支付取消

                        msg = "支付取消 , " + msg;
                        break;

                }
                if (mView == null) {
                    return;
                }
                // Showing the login button again undoes hideLoginBtn from showLogin, so the user
                // can retry after any failure or cancel.
                mView.showLoginBtn();
                mView.showToast(msg);
            }

            @Override
            public void onLoginResult(MergeUserResult result) {
                // A new account replaces any earlier one, and its URL comes from the SDK's game
                // URL rather than from the login result.
                currentUser = new UserAccount();
                currentUser.setUrl(MergeSdk.getInstance().getGameUrl());
                currentUser.setUserId(result.getUserId());
                currentUser.setUsername(result.getUserName());
                if (mView != null) {
                    mView.showGamePage(currentUser);
                }
            }

            @Override
            public void onLogout() {
                // Only a user who had logged in through onLoginResult triggers the account-switch
                // event.
                if (currentUser != null) {
                    EventBus.getDefault().post(new MessageEvent(MessageCode.SWITCH_ACCOUNT));
                }
            }

            @Override
            public void onPayResult(String orderId) {
                try {
                    // Other components receive the paid order as JSON text holding status "1" and
                    // the order id the SDK reported.
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("status", "1");
                    dataJson.put("orderId", orderId);

                    EventBus.getDefault().post(new MessageEvent(MessageCode.ORDER_PAY_STATUS, dataJson.toString()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }

            @Override
            public void onSubmitRoleInfoResult(String message) {
                Logger.log("游戏角色信息提交成功 , message : " + message);
            }

            @Override
            public void onExitResult() {
                // The activity finishes without a transition animation, and System.exit then ends
                // the whole process, not only this activity.
                activity.finish();
                activity.overridePendingTransition(0, 0);
                System.exit(0);
            }
        });
        mView.showHealthPage();
    }

    @Override
    public void showLogin(Activity activity) {
        Logger.log("展示登录 , Current User : " + currentUser);
        if (currentUser != null) {
            return;
        }
        // The button stays hidden while the SDK login is pending; onResult shows it again on
        // failure or cancel.
        mView.hideLoginBtn();
        // 延迟 300 毫秒后展示登录
        new Handler(Looper.getMainLooper()).postDelayed(() -> MergeSdk.getInstance().showLogin(), 300L);
    }


    @Override
    public void showExit(Activity activity) {
        Logger.log("展示退出游戏");
        MergeSdk.getInstance().showExitGame(activity);
    }

    @Override
    public void showPay(Activity activity, String data) {
        Logger.log("展示支付");
        try {
            // data must be a JSON object whose "user" and "pay" members are JSON strings of
            // UserAccount and PayModel; optString yields "" for a missing member.
            JSONObject dataJson = new JSONObject(data);
            UserAccount account = new Gson().fromJson(dataJson.optString("user"), UserAccount.class);
            Logger.log("UserAccount : " + account);

            PayModel model = new Gson().fromJson(dataJson.optString("pay"), PayModel.class);
            Logger.log("PayModel : " + model);

            // Payment is refused when the page's user differs from the logged-in one; any
            // exception from parsing or this comparison is caught at the end, and then no payment
            // screen appears.
            if (!Objects.equals(currentUser.getUserId(), account.getUserId())) {
                mView.showToast("账号异常");
                return;
            }

            // Fields are copied one to one from PayModel, except the price, which is parsed from
            // text and divided by 100, so "600" becomes 6.0.
            MergePayParams mergePayParams = new MergePayParams();
            mergePayParams.setCoinNum(model.getCoinNumber());
            mergePayParams.setRatio(model.getRatio());
            mergePayParams.setProductId(model.getProductId());
            mergePayParams.setProductName(model.getProductName());
            mergePayParams.setProductDesc(model.getProductDesc());
            // The page sends the price in fen. A non-numeric price
            // throws, and no payment is shown.
            mergePayParams.setPrice(Integer.parseInt(model.getPrice()) / 100f);
            mergePayParams.setBuyNum(model.getProductNumber());
            mergePayParams.setRoleId(model.getRoleId());
            mergePayParams.setRoleName(model.getRoleName());
            mergePayParams.setRoleLevel(model.getRoleLevel());
            mergePayParams.setServerId(model.getServerId());
            mergePayParams.setServerName(model.getServerName());
            mergePayParams.setVip(model.getRoleVipLevel());
            mergePayParams.setPayNotifyUrl(model.getNotifyUrl());
            mergePayParams.setExtension(model.getExtension());
            // The game's own order number is sent as the SDK order id, and onPayResult later
            // reports the order id that the SDK returns.
            mergePayParams.setOrderId(model.getCpOrder());

            MergeSdk.getInstance().showPay(mergePayParams,true);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void operationHealth(Activity activity) {
        Logger.log("展示健康公告");
        // When this countdown finishes, the splash page follows, unless the view has been
        // detached.
        timeUtils = new CountTimeUtils(2000, new ICountDownListener() {
            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.showSplashPage();
                }
            }

            @Override
            public void onTick(long second) {
            }
        });
        timeUtils.start();
    }

    @Override
    public void operationSplash(Activity activity) {
        Logger.log("展示闪屏页");
        String appId = MetaDataUtils.loadMetaDataValue(activity, "ShellGameId", "");
        String loginKey = MetaDataUtils.loadMetaDataValue(activity, "ShellGameKey", "");

        Logger.log("AppId : " + appId);

        // 上报 AppId
        ReportManager.getInstance().uploadExtInfo("AppId", appId);

        // SDK initialization runs on the UI thread and reports back through onInit or onResult,
        // and onInit is what sets isInit before loading ends.
        activity.runOnUiThread(() -> MergeSdk.getInstance().initSdk(activity, appId, loginKey));

        // This countdown runs alongside SDK initialization, and the loading page appears when it
        // ends whether or not initialization has finished.
        timeUtils = new CountTimeUtils(2000, new ICountDownListener() {
            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.showLoadingPage();
                }
            }

            @Override
            public void onTick(long second) {
            }
        });
        timeUtils.start();
    }

    @Override
    public void operationLoading(Activity activity) {
        Logger.log("展示加载页");
        // Each tick adds an amount that shrinks as progress grows, then restarts the same
        // countdown until progress reaches 100.
        timeUtils = new CountTimeUtils(500, new ICountDownListener() {
            @Override
            public void onFinish() {
                Random random = new Random();
                // Trace from 0: the first tick adds 50..75, say 60; at 60 a tick adds 10..25, say
                // 80; from 75 upward each tick adds 0..9 until the total is at least 100.
                if (loadingProgress < 25) {
                    loadingProgress += getRandom(50, 75);
                } else if (loadingProgress < 50) {
                    loadingProgress += getRandom(25, 50);
                } else if (loadingProgress < 75) {
                    loadingProgress += getRandom(10, 25);
                } else {
                    loadingProgress += random.nextInt(10);
                }
                // Once the view is detached, the loop stops without scheduling another tick.
                if (mView == null) {
                    return;
                }
                mView.updateLoadingProgress(loadingProgress);
                if (loadingProgress < 100) {
                    timeUtils.start();
                } else {
                    // isInit is read once, when progress first reaches 100; if the SDK has not
                    // initialized by then, only a toast is shown and the loop does not restart.
                    if (isInit) {
                        mView.showLoginPage();
                    } else {
                        mView.showToast("初始化失败");
                    }
                }
            }

            @Override
            public void onTick(long second) {
            }
        });
        timeUtils.start();
    }

    @Override
    public void operationSubmitRoleInfo(Activity activity, String data) {
        try {
            JSONObject dataJson = new JSONObject(data);

            // getInt throws when dataType is missing or not a number, and the catch at the end
            // then skips the submission.
            int type = dataJson.getInt("dataType");

            UserAccount account = new Gson().fromJson(dataJson.optString("user"), UserAccount.class);
            Logger.log("UserAccount : " + account);

            ShellRoleInfo info = new Gson().fromJson(dataJson.optString("role"), ShellRoleInfo.class);
            Logger.log("Role Info : " + info);

            if (!Objects.equals(currentUser.getUserId(), account.getUserId())) {
                mView.showToast("账号异常");
                return;
            }

            MergeUserExtraData mergeUserExtraData = new MergeUserExtraData();
            // Values 1 to 5 select the SDK event; any other value leaves the data type unset but
            // still submits the role data.
            switch (type) {
                case 1: {
                    mergeUserExtraData.setDataType(MergeExtraDataType.SelectServer);
                    break;
                }
                case 2: {
                    mergeUserExtraData.setDataType(MergeExtraDataType.CreateRole);
                    break;
                }
                case 3: {
                    mergeUserExtraData.setDataType(MergeExtraDataType.EnterGame);
                    break;
                }
                case 4: {
                    mergeUserExtraData.setDataType(MergeExtraDataType.LevelUp);
                    break;
                }
                case 5: {
                    mergeUserExtraData.setDataType(MergeExtraDataType.ExitGame);
                    break;
                }
            }
            mergeUserExtraData.setExtension(info.getExtension());
            mergeUserExtraData.setRoleId(info.getRoleId());
            mergeUserExtraData.setRoleName(info.getRoleName());
            mergeUserExtraData.setRoleLevel(info.getRoleLevel());
            mergeUserExtraData.setRoleCreateTime(info.getRoleCreateTime());
            mergeUserExtraData.setRoleVipLevel(info.getRoleVipLevel());
            mergeUserExtraData.setServerId(info.getServerId());
            mergeUserExtraData.setServerName(info.getServerName());
            MergeSdk.getInstance().submitExtraData(mergeUserExtraData);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void logout() {
        // Clearing the user first lets showLogin proceed again and makes any later onLogout skip
        // the account-switch event.
        currentUser = null;
        MergeManager.getInstance().logout();
        mView.showLoginPage();
    }

    /**
     * For e > 0 and 1 <= s <= e the result lies in s..e: with (50, 75), nextInt(75) gives 0..74,
     * mod 26 gives 0..25, and adding 50 gives 50..75.
     */
    private int getRandom(int s, int e) {
        Random random = new Random();
        return random.nextInt(e) % (e - s + 1) + s;
    }

}
