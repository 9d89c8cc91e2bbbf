/*
 * Declares the MVP contract for binding a phone to the current account: presenter steps for each
 * frame and for sending and binding.
 */
package com.fenvatro.sdk.ui.phone.binding.normal;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface BindingPhoneContract {

    interface Presenter extends IPBasePresenter {

        void initData(String extension);

        void showBindingPhoneTip();

        void showBindingPhone();

        void showBindingCode(String phone);

        void noPromptTip();

        void getSmsCode(String phone);

        void bindingPhone(String phone, String code);
    }

    interface View extends IPBaseView{

        /**
         * position 0 is the tip frame, 1 the phone entry and 2 the code entry; phone is only used
         * for 2.
         */
        void showChildView(int position, String phone);
    }
}
