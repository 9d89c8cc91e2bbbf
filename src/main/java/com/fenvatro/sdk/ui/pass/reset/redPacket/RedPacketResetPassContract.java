/*
 * Pairs a password-reset view that needs only base view behaviour with a presenter that resets a
 * password from the username and two entered passwords.
 */
package com.fenvatro.sdk.ui.pass.reset.redPacket;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * FileName: RedPacketResetPassContract
 * Desc: 密码重置
 */
public interface RedPacketResetPassContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

        void resetPassWord(String username, String newPassword, String repeatPassword);

    }
}
