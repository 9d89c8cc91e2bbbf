/*
 * Presenter that carries out an account switch for the switch-account dialog by turning off auto
 * login, closing the red packet float UI and logging out.
 */
package com.fenvatro.sdk.ui.account.switchover;

import android.app.Activity;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class SwitchAccountPresenter extends PBasePresneter<SwitchAccountContract.View>
    implements SwitchAccountContract.Presenter{

    public SwitchAccountPresenter(Activity mActivity, SwitchAccountContract.View mBaseView) {
        super(mActivity, mBaseView);
    }

    /**
     * The user name is read from the current login account before logoutCurrentAccount runs, so
     * the auto-login flag is cleared for the account being left; onDetached comes last, after the
     * logout call.
     */
    @Override
    public void switchAccount() {
        // 清除自动登录
        SqlManager.getInstance()
                .updateAccountAutoLoginState(ChannelManager.getInstance()
                        .getCurrentLoginAccount().getUserName(),false);

        // 关闭界面
        UiManager.getInstance().dismissUi(mActivity, UiOperationCode.RedPacketFloatMain);
        ChannelManager.getInstance().logoutCurrentAccount();
        onDetached();
    }
}
