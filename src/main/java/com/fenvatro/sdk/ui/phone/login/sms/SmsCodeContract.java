/*
 * Defines the view and presenter contract for the SMS code step: the presenter requests codes and
 * logs in, and reports a successful send back through requestSmsCodeSuccess with the number used.
 */
package com.fenvatro.sdk.ui.phone.login.sms;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface SmsCodeContract {

    interface View extends IPBaseView{

        void requestSmsCodeSuccess(String phoneNumber);
    }

    interface Presenter extends IPBasePresenter{

        /**
         * 获取手机验证码
         * @param phoneNumber
         */
        void getSmsCode(String phoneNumber);

        /**
         * 登录
         * @param phoneNumber
         * @param code
         */
        void login(String phoneNumber, String code);
    }

}
