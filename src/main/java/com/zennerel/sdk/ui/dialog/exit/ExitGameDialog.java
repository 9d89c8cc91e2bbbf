/*
 * Confirmation dialog for leaving the game: it inflates the exit layout, wires both buttons to its
 * own onClick and builds an ExitGamePresenter bound to itself as view. Cancel only closes it,
 * while exit reports the choice to MergeManager first and then closes.
 */
package com.zennerel.sdk.ui.dialog.exit;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.ui.base.MergePresenterDialog;

public class ExitGameDialog extends MergePresenterDialog<ExitGameContract.Presenter> implements ExitGameContract.View {

    private Button cancelBtn;
    private Button exitBtn;

    public ExitGameDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected ExitGameContract.Presenter initPresenter() {
        return new ExitGamePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("merge_dialog_exit");
    }

    @Override
    protected void initView() {
        cancelBtn = rootView.findViewById(loadId("merge_cancel_btn"));
        exitBtn = rootView.findViewById(loadId("merge_exit_btn"));
        cancelBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if(cancelBtn != null && v.getId() == cancelBtn.getId()) {
            // Closing goes through the presenter, whose onDetached calls dismiss on this dialog
            // because the dialog is its view.
            mPresenter.onDetached();
        }
        if(exitBtn != null && v.getId() == exitBtn.getId()) {
            // The exit result is sent before the dialog is closed.
            MergeManager.getInstance().onExitResult();
            mPresenter.onDetached();
        }
    }
}
