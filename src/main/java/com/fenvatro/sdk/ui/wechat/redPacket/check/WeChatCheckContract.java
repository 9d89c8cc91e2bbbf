/*
 * Declares the view and presenter roles for the WeChat check dialog; neither adds members beyond
 * its base interface.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.check;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface WeChatCheckContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }

}
