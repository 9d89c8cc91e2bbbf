/*
 * Checks a new password pair and asks ApiManager to reset the password for the username. The
 * checks match the mobile reset flow: the format of each field, that the two match, and that the
 * password differs from the username, each stopping with a toast. On success it also stores the
 * new password in the local record of the current login account, then detaches and dismisses the
 * red packet float main UI.
 */
package com.fenvatro.sdk.ui.pass.reset.redPacket;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;

public class RedPacketResetPassPresenter extends PBasePresneter<RedPacketResetPassContract.View> implements RedPacketResetPassContract.Presenter {

    public RedPacketResetPassPresenter(Activity mActivity, RedPacketResetPassContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void resetPassWord(String username, String newPassword, String repeatPassword) {
        if (CheckUtils.checkPasswordFormat(newPassword)) {
            mView.toastMessage("密码应为6–12个数字,字母");
            return;
        }
        if (CheckUtils.checkPasswordFormat(repeatPassword)) {
            mView.toastMessage("密码应为6–12个数字,字母");
            return;
        }
        if (!newPassword.equals(repeatPassword)) {
            mView.toastMessage("两次输入的密码不一致");
            return;
        }
        if (username.equals(newPassword)) {
            mView.toastMessage("账号和密码不能一致");
            return;
        }
        mView.showLoading("正在请求中...");
        ApiManager.getInstance().resetAccountPass(username, newPassword, new IApiCallback() {
            @Override
            public void onSuccess(String paramString) {
                mView.toastMessage("密码重置成功");
                // The record is looked up by the current login account's username, not by the
                // username argument. It is updated only after the server accepts the reset, so the
                // stored password matches the one just set.
                LocalAccount localAccount = SqlManager.getInstance().getAccountInfo(ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
                localAccount.setPassword(newPassword);
                SqlManager.getInstance().updateAccountInfo(localAccount);
                onDetached();
                UiManager.getInstance().dismissUi(mActivity, UiOperationCode.RedPacketFloatMain);
            }


            @Override
            public void onFailed(String paramString) {
                mView.toastMessage(paramString);
            }
        });
    }
}
