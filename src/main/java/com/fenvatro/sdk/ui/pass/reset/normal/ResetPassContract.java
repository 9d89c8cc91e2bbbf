/*
 * Pairs a password-reset view that needs only base view behaviour with a presenter that resets a
 * password from a username, token and mobile number.
 */
package com.fenvatro.sdk.ui.pass.reset.normal;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * FileName: ResetPassContract
 * Desc: 密码重置
 */
public interface ResetPassContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

        void resetPassWordByMobile(String username, String token, String mobile, String newPassword, String repeatPassword);

    }
}
