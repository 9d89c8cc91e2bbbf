package com.fenvatro.sdk.ui.pass.forget;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * The presenter drives the view through these calls. startCountTime takes remaining seconds, and
 * the view multiplies them by 1000 for the timer.
 */
public interface ForgetPassContract {

    /**
     * 找回密码界面 - V
     */
    interface View extends IPBaseView {

        /**
         * 展示其他找回密码方式
         */
        void showOtherWayFindPass();

        /**
         * 开启验证码获取倒计时
         *
         * @param sec 倒计时
         */
        void startCountTime(Long sec);

        /**
         * 申请验证码成功
         */
        void requestSmsCodeSuccess();
    }

    /**
     * 找回密码界面 - P
     */
    interface Presenter extends IPBasePresenter {
        /**
         * 初始化
         */
        void initData();

        /**
         * 获取手机验证码
         */
        void getSmsCode(String phone);

        /**
         * 手机验证码校验
         *
         * @param phone   手机号
         * @param smsCode 手机验证码
         */
        void smsCodeCheck(String phone, String smsCode);
    }
}
