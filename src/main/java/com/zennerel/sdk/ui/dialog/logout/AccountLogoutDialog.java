/*
 * Logout confirmation dialog: it inflates the logout layout, wires the cancel and logout buttons
 * to its own onClick and creates an AccountLogoutPresenter bound to itself. Unlike the exit
 * dialog, it closes by calling dismiss directly rather than going through the presenter.
 */
package com.zennerel.sdk.ui.dialog.logout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.ui.base.MergePresenterDialog;

public class AccountLogoutDialog extends MergePresenterDialog<AccountLogoutContract.Presenter> implements AccountLogoutContract.View {

    private Button cancelBtn;
    private Button logoutBtn;

    public AccountLogoutDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected AccountLogoutContract.Presenter initPresenter() {
        return new AccountLogoutPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("merge_dialog_logout");
    }

    @Override
    protected void initView() {
        cancelBtn = rootView.findViewById(loadId("merge_cancel_btn"));
        logoutBtn = rootView.findViewById(loadId("merge_logout_btn"));
        cancelBtn.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if(cancelBtn != null && v.getId() == cancelBtn.getId()) {
            dismiss();
        }
        if(logoutBtn != null && v.getId() == logoutBtn.getId()) {
            // The logout result goes to MergeManager first, and the dialog is dismissed
            // afterwards; cancel only dismisses.
            MergeManager.getInstance().onLogoutResult();
            dismiss();
        }
    }
}
