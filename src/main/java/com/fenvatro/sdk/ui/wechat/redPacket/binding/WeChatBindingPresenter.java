/*
 * Fetches the binding code for the current login account's user name through ApiManager and passes
 * it to the view. On success the response must be a JSON object with a string code field. A parse
 * error or a missing field is caught and its message shown as a toast, and on failure the returned
 * message is shown as a toast.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.binding;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import org.json.JSONObject;

public class WeChatBindingPresenter extends PBasePresneter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {
    public WeChatBindingPresenter(Activity activity, WeChatBindingContract.View view) {
        super(activity, view);
    }

    @Override
    public void getWeChatBindingCode() {
        ApiManager.getInstance().getWeChatBindCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), new IApiCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    String code = object.getString("code");
                    // 获取编码
                    Logger.debug("Code : " + code);
                    // The dialog implementation moves this to the UI thread itself, so the call
                    // works from whatever thread the callback runs on.
                    mView.setWeChatBindingCode(code);
                } catch (Exception e) {
                    mView.toastMessage(e.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        });
    }
}
