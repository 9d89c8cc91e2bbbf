/*
 * Wraps the Aliyun one-tap phone login helper in a single shared instance. The init method must
 * run first: it creates the helper, stores the SDK config and starts an environment check whose
 * success sets envAvailable. The startAuth method then sets up the login page, its listeners and
 * the caller's callback, and requests a login token. Results come back through the helper's
 * listeners into the private on* methods, which call PhoneAuthCallback and, for most outcomes,
 * close the page through dismiss. Work on the helper's page is posted to the main thread through
 * mMainHandler.
 */
package com.zennerel.extension.phoneauth.aliyun;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zennerel.extension.phoneauth.base.common.AuthSDKConfig;
import com.zennerel.extension.phoneauth.base.interfaces.ActionCallback;
import com.zennerel.extension.phoneauth.base.interfaces.PhoneAuthCallback;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class AliyunPhoneAuth {

    /**
     * Bound to the main looper, so every posted task below runs on the UI thread whatever thread
     * the helper calls back on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mAppContext;
    private PhoneNumberAuthHelper mAuthHelper; // 阿里云认证实例
    private PhoneAuthCallback mAuthCallback;
    private Activity mActivity;
    private AliyunPhoneAuthUIConfig mPhoneAuthUIConfig;
    /**
     * Set to true only by the environment check listener in init, and never set back to false by
     * the code here.
     */
    private boolean envAvailable = false;
    private AuthSDKConfig authSDKConfig;

    private AliyunPhoneAuth() {
    }

    public static AliyunPhoneAuth getInstance() {
        // The holder class is loaded on first use, so the instance is created lazily and only once
        // without explicit locking.
        return AliyunPhoneAuth.SingletonHolder.instance;
    }


    /**
     * 设置环境可用标志。
     *
     * @param envAvailable 当前环境是否可用，布尔值。
     */
    public void setEnvAvailable(boolean envAvailable) {
        this.envAvailable = envAvailable;
    }

    /**
     * 获取当前环境是否可用。
     *
     * @return 如果环境可用返回 true，否则返回 false。
     */
    public boolean isEnvAvailable() {
        return this.envAvailable;
    }

    /**
     * Initializes the authentication configuration and sets up the PhoneNumberAuthHelper.
     *
     * @param context       The context used to initialize the PhoneNumberAuthHelper.
     * @param authSDKConfig The configuration object for authentication settings.
     */
    public void init(Context context, AuthSDKConfig authSDKConfig) {
        this.authSDKConfig = authSDKConfig;
        // With a null config the method returns before creating the helper, but startAuth, dismiss
        // and hideLoginLoading all use mAuthHelper.
        if (this.authSDKConfig == null) {
            return;
        }

        String appSecret = this.authSDKConfig.getAppSecret();

        // The application context lets the long-lived singleton avoid holding the caller's
        // context.
        this.mAppContext = context.getApplicationContext();

        // 初始化 AuthHelper
        mAuthHelper = PhoneNumberAuthHelper.getInstance(mAppContext, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // This listener receives the result of the checkEnvAvailable call posted below, so
                // success here marks the environment usable.
                setEnvAvailable(true);
                log("PhoneAuthAccount#checkEnvSuccess = " + s);
            }

            @Override
            public void onTokenFailed(String s) {
                log("PhoneAuthAccount#checkEnvFailed = " + s);
            }
        });

        mAuthHelper.setAuthSDKInfo(appSecret);
        mAuthHelper.closeAuthPageReturnBack(true);
        mAuthHelper.userControlAuthPageCancel();

        // 检查环境是否可用
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The outcome arrives through the token listener given to getInstance above, not
                // as a return value.
                mAuthHelper.checkEnvAvailable(2);
            }
        });

    }


    /**
     * 开始阿里云认证
     */
    public void startAuth(Activity activity, PhoneAuthCallback callback) {
        this.mAuthCallback = callback;
        this.mActivity = activity;

        // The same two settings as in init are applied again before each login page is shown.
        mAuthHelper.closeAuthPageReturnBack(true);
        mAuthHelper.userControlAuthPageCancel();

        mPhoneAuthUIConfig = new AliyunPhoneAuthUIConfig(activity,mAuthHelper);
        mPhoneAuthUIConfig.setAuthSDKConfig(this.authSDKConfig);
        mPhoneAuthUIConfig.configAuthPage(new ActionCallback<Integer>() {
            @Override
            public void onComplete(Integer integer) {
                // The UI config reports the chosen login method as an integer; onSwitchSignIn
                // forwards it and closes the page.
                onSwitchSignIn(integer);
            }
        });

        // 授权页唤起事件
        mAuthHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                log("PhoneAuthAccount#showPhoneAuthPageSuccess = " + s);
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    // Only this result code reaches onAuthSuccess. A successful callback that
                    // carries any other code produces no call to the caller.
                    if (TextUtils.equals("600000", ret.getCode())) {
                        // 获取登录Token成功
                        String token = ret.getToken();
                        onAuthSuccess(token);
                    }
                } catch (Exception e) {
                    // A parse error is sent to the failure path with the exception text as its
                    // message.
                    onSignInFailure(-1, e.toString());
                }
            }

            @Override
            public void onTokenFailed(String s) {
                log("PhoneAuthAccount#showPhoneAuthPageFailure = " + s);
                onSignInFailure(-1, s);
            }
        });

        //UI点击事件
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String obj) {
                log("setUIClickListener # onClick");
                // These three codes are only logged; no callback is made and the page is not
                // closed from here.
                if (TextUtils.equals(code, "700000") ||
                        TextUtils.equals(code, "700010") ||
                        TextUtils.equals(code, "700011")
                        ) {
                    log("一键登录取消");
                }
            }
        });

        // 显示登录页
        mAuthHelper.getLoginToken(activity, 5000);
    }

    /**
     * token 拉取成功后回调
     *
     * @param token 授权码
     */
    private void onAuthSuccess(String token) {
        // With no callback set, the token is dropped.
        if (mAuthCallback == null) {
            return;
        }

        mAuthCallback.onTokenSuccess(token, null);
    }

    /**
     * 其他登录方式操作后的回调
     *
     * @param type 登录方式类型
     */
    private void onSwitchSignIn(int type) {
        log("登录方式切换：type = " + type);
        if (mAuthCallback == null) {
            return;
        }

        mAuthCallback.onSignInSwitch(type);
        dismiss();
    }

    /**
     * 用户取消
     */
    private void onAuthCancel() {
        if (mAuthCallback == null) {
            return;
        }

        mAuthCallback.onTokenFailure(257, "用户取消登录");
        dismiss();
    }

    /**
     * 失败回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    private void onSignInFailure(int code, String message) {
        log("onSignInFailure = " + message);

        // The message is parsed as a token result. If parsing gives null, the task below only
        // hides the loading view, with no callback and no dismiss.
        TokenRet tokenRet = TokenRet.fromJson(message);
        // Handling is posted with a 100 delay on the main thread rather than run on the calling
        // thread.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tokenRet == null) {
                    hideLoginLoading();
                    return;
                }

                // Only this code counts as a user cancel and reports 257. Other failures hide
                // loading, report the failure to the caller and close the page.
                if (TextUtils.equals(tokenRet.getCode(), "700000")) {
                    // The cancel path reports code 257 and closes the page itself.
                    onAuthCancel();
                } else {
                    hideLoginLoading();
                    if (mAuthCallback != null) {
                        // Both callers pass -1, so the caller gets -1 with the message from the
                        // parsed result.
                        mAuthCallback.onTokenFailure(code, tokenRet.getMsg());
                    }
                    dismiss();
                }
            }
        }, 100);
    }

    /**
     * 关闭页面
     */
    public void dismiss() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both listeners are cleared before the page quits, so events from closing no
                // longer reach this object's handlers.
                mAuthHelper.setUIClickListener(null);
                mAuthHelper.setAuthListener(null);
                //页面关闭方法
                mAuthHelper.quitLoginPage();
            }
        });

    }

    /**
     * 隐藏加载动画
     */
    public void hideLoginLoading() {
        mMainHandler.post(() -> mAuthHelper.hideLoginLoading());
    }

    private void showToast(String message) {
        mMainHandler.post(() -> Toast.makeText(mAppContext, message, Toast.LENGTH_SHORT).show());
    }

    private void log(String message) {
        Log.e("AliyunPhoneAuth", message);
    }

    static class SingletonHolder {
        static AliyunPhoneAuth instance = new AliyunPhoneAuth();
    }

}
