/*
 * Pairs a binding dialog that displays a code with a presenter that fetches it; the view calls
 * getWeChatBindingCode and receives the result through setWeChatBindingCode.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.binding;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface WeChatBindingContract {
    interface View extends IPBaseView {
        /**
         * 微信绑定
         *
         * @param bindingCode
         */
        void setWeChatBindingCode(String bindingCode);


    }

    interface Presenter extends IPBasePresenter {
        /**
         * 获取微信绑定秘钥
         */
        void getWeChatBindingCode();

    }
}
