/*
 * Receives calls from the game web page, where GameActivity registers it under the name
 * HGClientMethod, and turns them into EventBus MessageEvents instead of acting directly. The pay
 * and role calls first require the page-supplied uid to equal the bound account's user id;
 * otherwise a toast is shown and nothing is posted. Their payloads are built as a JSON object
 * whose values are Gson-serialized strings. Logout and exit calls post bare events with no data.
 */
package com.cynovia.base.web.scripts;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cynovia.base.models.ShellRoleInfo;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.message.MessageCode;
import com.cynovia.base.models.message.MessageEvent;
import com.cynovia.base.models.pay.PayModel;
import com.cynovia.base.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 游戏网页和原生的交互JS
 */
public class GameJavaScriptBridge {

    private final Activity mActivity;
    /**
     * Account bound when the page was loaded: each uid from the page is compared with its id, and
     * its full Gson form is attached to each payload.
     */
    private final UserAccount currentUser;

    public GameJavaScriptBridge(Activity context, UserAccount user) {
        mActivity = context;
        currentUser = user;
    }

    /**
     * 支付
     * @param uid 用户id
     * @param info 支付信息
     */
    @JavascriptInterface
    public void h5Pay(String uid, String info) {
        Logger.log("h5Pay --> Current User : " + currentUser);
        Logger.log("h5Pay --> Uid : " + uid + " , PayInfo : " + info);
        if (!uid.equals(currentUser.getUserId())) {
            Toast.makeText(mActivity, "用户信息异常", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject dataJson = new JSONObject();
            // Parsing info into PayModel and writing it back keeps only PayModel's fields, and
            // disableHtmlEscaping leaves characters such as < > = & literal; the value is stored
            // as a string, so {"pay":"{...}","user":"{...}"} needs a second parse by the receiver.
            dataJson.put("pay",
                    new GsonBuilder().disableHtmlEscaping().create().toJson(
                            new Gson().fromJson(info, PayModel.class)
                    ));
            dataJson.put("user", new GsonBuilder().disableHtmlEscaping().create().toJson(currentUser));
            EventBus.getDefault().post(new MessageEvent(MessageCode.ORDER_PAY, dataJson.toString()));
        } catch (Exception e) {
            // Malformed info JSON ends here: the exception is only printed, no event is posted and
            // the page gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * 上传角色信息
     *
     * @param uid 用户id
     * @param dataType 数据类型
     * @param info 角色信息
     * */
    @JavascriptInterface
    public void h5Submit(String uid, String dataType, String info) {
        Logger.log("h5Submit --> Uid : " + uid + " , DataType : " + dataType + " , RoleInfo : " + info);
        if (!uid.equals(currentUser.getUserId())) {
            Toast.makeText(mActivity, "用户信息异常", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject dataJson = new JSONObject();
            // dataType is forwarded unchanged, while info is reparsed through ShellRoleInfo like
            // the pay data.
            dataJson.put("dataType", dataType);
            dataJson.put("role", new GsonBuilder().disableHtmlEscaping().create().toJson(
                    new Gson().fromJson(info, ShellRoleInfo.class)));
            dataJson.put("user", new GsonBuilder().disableHtmlEscaping().create().toJson(currentUser));
            EventBus.getDefault().post(new MessageEvent(MessageCode.SUBMIT_ROLE_INFO, dataJson.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 退出登录，跳转到登录界面 */
    @JavascriptInterface
    public void h5Logout() {
        Logger.log("h5Logout");
        EventBus.getDefault().post(new MessageEvent(MessageCode.SWITCH_ACCOUNT));
    }

    /** 退出游戏，弹出退出提示界面 */
    @JavascriptInterface
    public void h5Exit() {
        Logger.log("h5Exit");
        EventBus.getDefault().post(new MessageEvent(MessageCode.EXIT));
    }
}
