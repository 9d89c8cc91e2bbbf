/*
 * Shows the prompt that asks the user whether to bind a phone, with three choices. Bind opens the
 * phone entry frame, ignore closes the flow through onDetached, and no-prompt asks the presenter
 * to remember the choice. Each choice is recorded through EventTrackManager before the presenter
 * acts. The page-open event is recorded in initView, so it is logged each time the view is set up.
 */
package com.fenvatro.sdk.ui.phone.binding.normal.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.ui.phone.binding.normal.BindingPhonePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class BindingPhoneTipFrame extends PBaseFrameLayout<BindingPhonePresenter> {

    private Button bindingPhoneBtn;
    private Button ignoreBtn;
    private Button noPromptBtn;

    public BindingPhoneTipFrame(@NonNull Activity activity, BindingPhonePresenter mPresenter) {
        super(activity, mPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_phone_binding_tip");
    }

    @Override
    protected void initView() {
        bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));
        ignoreBtn = rootView.findViewById(loadId("faw_ignore_btn"));
        noPromptBtn = rootView.findViewById(loadId("faw_no_prompt_btn"));
        bindingPhoneBtn.setOnClickListener(this);
        ignoreBtn.setOnClickListener(this);
        noPromptBtn.setOnClickListener(this);
        // event track - open phone binding tips page
        EventTrackManager.getInstance().trackEventOpenPhoneBindingTipsPage();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (bindingPhoneBtn != null && v.getId() == bindingPhoneBtn.getId()) {
            // The open event is recorded before navigating, so it is logged even if showing the
            // next frame fails.
            EventTrackManager.getInstance().trackEventOpenPhoneBindingPage();
            rootPresenter.showBindingPhone();
        } else if (ignoreBtn != null && v.getId() == ignoreBtn.getId()) {
            // Ignore and no-prompt log the same skip event. Only no-prompt goes through the
            // presenter's noPromptTip to save the choice.
            EventTrackManager.getInstance().trackEventSkipPhoneBinding();
            rootPresenter.onDetached();
        } else if (noPromptBtn != null && v.getId() == noPromptBtn.getId()) {
            // 点击不再提示
            EventTrackManager.getInstance().trackEventSkipPhoneBinding();
            rootPresenter.noPromptTip();
        } else {
            super.onClick(v);
        }
    }
}
