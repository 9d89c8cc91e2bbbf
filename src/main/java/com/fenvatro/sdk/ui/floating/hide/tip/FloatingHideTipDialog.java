/*
 * Bottom-anchored dialog that asks whether to hide the floating view, with a tappable row that
 * toggles a checkbox, plus cancel and hide buttons. Opening it records an event and hides the
 * floating view at once in initData. Cancel shows the floating view again. Hide passes the
 * checkbox state to the presenter, which stores it and keeps the view hidden.
 */
package com.fenvatro.sdk.ui.floating.hide.tip;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;

public class FloatingHideTipDialog extends PBaseDialog<FloatingHideTipPresenter> implements FloatingHideTipContract.View {

    private LinearLayoutCompat promptLayout;
    private CheckBox promptCheckBox;
    private Button cancelBtn, hideBtn;

    public FloatingHideTipDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected FloatingHideTipPresenter initPresenter() {
        return new FloatingHideTipPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_floating_view_hide_tip");
    }

    @Override
    protected void initView() {
        promptLayout = rootView.findViewById(loadId("faw_prompt_layout"));
        promptCheckBox = rootView.findViewById(loadId("faw_prompt_ck"));
        cancelBtn = rootView.findViewById(loadId("faw_cancel_btn"));
        hideBtn = rootView.findViewById(loadId("faw_hide_btn"));
        // The checkbox gets no listener of its own; a tap on its surrounding row toggles it in
        // onClick.
        promptLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        hideBtn.setOnClickListener(this);

        // The open event is recorded whenever the dialog builds its views.
        EventTrackManager.getInstance().trackEventOpenFloatWindowHiddenPage();
    }

    @Override
    protected void initData() {
        // The floating view stays hidden while this dialog is up; the cancel branch calls
        // showFloat(true) to bring it back.
        FloatViewManager.getInstance().hideFloat();
    }

    @Override
    public void onClick(View v) {
        // None of these checks return, so every click, whether on the row or on either button,
        // also reaches super.onClick after its own branch.
        if (promptLayout != null && v.getId() == promptLayout.getId()) {
            promptCheckBox.setChecked(!promptCheckBox.isChecked());
        }
        if (cancelBtn != null && v.getId() == cancelBtn.getId()) {
            EventTrackManager.getInstance().trackEventCancelFloatWindowHidden();
            mPresenter.onDetached();
            FloatViewManager.getInstance().showFloat(true);
        }
        if (hideBtn != null && v.getId() == hideBtn.getId()) {
            EventTrackManager.getInstance().trackEventConfirmFloatWindowHidden();
            // Read at the moment of the hide tap, so the stored value is the checkbox's final
            // state.
            boolean noPrompt = promptCheckBox.isChecked();
            Logger.debug("noPrompt : " + noPrompt);
            mPresenter.hideFloatingView(noPrompt);
        }
        super.onClick(v);
    }

    @Override
    protected int initViewGravity() {
        // Places the dialog along the bottom edge of the screen.
        return Gravity.BOTTOM;
    }

}
