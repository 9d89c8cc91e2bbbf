/*
 * Presenter for the WeChat check dialog; it only forwards the activity and view to its base class.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.check;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class WeChatCheckPresenter extends PBasePresneter<WeChatCheckContract.View> implements WeChatCheckContract.Presenter {

    public WeChatCheckPresenter(Activity activity, WeChatCheckContract.View view) {
        super(activity, view);
    }
}
