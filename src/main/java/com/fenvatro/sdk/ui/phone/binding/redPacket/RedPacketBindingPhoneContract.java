/*
 * Pairs the red-packet binding dialog with its presenter. The view only swaps child frames by
 * position, while the presenter owns validation, network requests and navigation.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RedPacketBindingPhoneContract {
    interface View extends IPBaseView {
        /**
         * In the dialog, position 1 shows phone entry and 2 shows code entry. The phone value is
         * used only for position 2.
         */
        void showChildView(int position, String phone);
    }

    interface Presenter extends IPBasePresenter {
        void showBindingPhone();

        void showBindingCode(String phone);

        void noPromptTip();

        void getSmsCode(String phone);

        void bindingPhone(String phone, String code);

        /**
         * extension is a JSON string carrying a required requestType and an optional position.
         */
        void initData(String extension);
    }
}
