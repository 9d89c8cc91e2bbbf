/*
 * Shows a tip dialog with a single submit button and sizes it by screen orientation. The dialog
 * builds its presenter, inflates its layout by resource name and wires the button. A submit click
 * hands off to the presenter's onDetached and then starts the channel's phone binding check. Every
 * other click goes to the base dialog.
 */
package com.fenvatro.sdk.ui.account.logout.tip;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class AccountLogoutTipDialog extends PBaseDialog<AccountLogoutTipPresenter>
        implements AccountLogoutTipContract.View {

    /**
     * Null until initView assigns it, which is why onClick checks it before comparing ids.
     */
    private Button submitBtn;

    public AccountLogoutTipDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected AccountLogoutTipPresenter initPresenter() {
        return new AccountLogoutTipPresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_account_logout_tip");
    }

    @Override
    protected void initView() {
        submitBtn = rootView.findViewById(loadId("faw_submit_btn"));
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // On a match, the early return keeps the submit click away from the base dialog's handler.
        if(submitBtn != null && view.getId() == submitBtn.getId()){
            mPresenter.onDetached();
            ChannelManager.getInstance().checkPhoneBindingState();
            return;
        }

        super.onClick(view);
    }

    @Override
    protected int initDialogWidth() {
        // Landscape screens get a 400dp width and portrait ones 340dp, each converted to pixels
        // through dp2px.
        if(ScreenUtils.isScreenLandscape(mActivity)){
            return DimensionsUtils.dp2px(400);
        }else{
            return DimensionsUtils.dp2px(340);
        }
    }
}
