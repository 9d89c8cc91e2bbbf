/*
 * Exposes one JavaScript-callable method to the floating-window web page, which logs the call and
 * posts a SWITCH_ACCOUNT event on the default EventBus. GameActivity's main-thread subscriber
 * handles that event by logging out through the presenter and then calling the page's logout hook.
 */
package com.cynovia.base.web.scripts;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.message.MessageCode;
import com.cynovia.base.models.message.MessageEvent;
import com.cynovia.base.utils.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬浮窗网页游戏和原生的交互JS
 */
public class FloatJavaScriptBridge {

    private final Activity mActivity;
    private final UserAccount currentUser;

    public FloatJavaScriptBridge(Activity context, UserAccount user) {
        mActivity = context;
        currentUser = user;
    }

    /** 切换账号 */
    @JavascriptInterface
    public void switchAccount() {
        Logger.log("switchAccount");
        EventBus.getDefault().post(new MessageEvent(MessageCode.SWITCH_ACCOUNT));
    }
}
