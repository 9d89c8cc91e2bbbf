/*
 * Shows a fixed-width confirmation dialog with a cancel and an exit button, using a layout looked
 * up by name. The presenter has no logic of its own, so every click is handled here. Both buttons
 * run the presenter's onDetached, and only the exit button goes on to report through
 * ChannelManager.
 */
package com.fenvatro.sdk.ui.exit;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;

public class ExitGameDialog extends PBaseDialog<ExitGamePresenter> implements ExitGameContract.View {

    /**
     * Set in initView; onClick null-checks them, so a click that arrives before they are found
     * goes to the base handler.
     */
    private Button cancelBtn, exitBtn;

    public ExitGameDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected ExitGamePresenter initPresenter() {
        return new ExitGamePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_exit");
    }

    @Override
    protected void initView() {
        cancelBtn = rootView.findViewById(loadId("faw_cancel_btn"));
        exitBtn = rootView.findViewById(loadId("faw_exit_btn"));
        cancelBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Cancel only runs onDetached and returns, so super.onClick is skipped.
        if (cancelBtn != null && v.getId() == cancelBtn.getId()) {
            mPresenter.onDetached();
            return;
        }
        if (exitBtn != null && v.getId() == exitBtn.getId()) {
            mPresenter.onDetached();
            // Runs after onDetached, so the exit result is reported once the presenter has
            // detached.
            ChannelManager.getInstance().onExitResult();
            return;
        }
        super.onClick(v);
    }

    @Override
    protected int initDialogWidth() {
        // Given in dp and converted to pixels, so the dialog stays 280 dp wide on any screen
        // density.
        return DimensionsUtils.dp2px(280);
    }
}
