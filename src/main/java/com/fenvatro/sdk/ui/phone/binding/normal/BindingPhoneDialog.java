/*
 * Shows the phone-binding dialog as one FrameLayout whose content is swapped between three child
 * frames: tip, phone entry and code entry. The presenter picks the starting frame from the
 * extension JSON and later calls showChildView to move between frames. A successful SMS send
 * arrives as a bindingPhoneSendCodeSuccess event, which moves the phone frame on to the code
 * frame.
 */
package com.fenvatro.sdk.ui.phone.binding.normal;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.phone.binding.normal.frame.BindingPhoneCodeFrame;
import com.fenvatro.sdk.ui.phone.binding.normal.frame.BindingPhoneFrame;
import com.fenvatro.sdk.ui.phone.binding.normal.frame.BindingPhoneTipFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class BindingPhoneDialog extends PBaseDialog<BindingPhonePresenter> implements BindingPhoneContract.View {

    private FrameLayout mFrameLayout;
    /**
     * The frame currently shown; it is null before the first showChildView call.
     */
    private PBaseFrameLayout childView;

    /**
     * JSON passed unchanged to the presenter's initData; it must hold requestType and may hold
     * position.
     */
    private final String extension;

    public BindingPhoneDialog(@NonNull Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected BindingPhonePresenter initPresenter() {
        return new BindingPhonePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_phone_binding");
    }

    @Override
    protected void initView() {
        mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));
    }

    @Override
    protected void initData() {
        // Observed with the dialog as lifecycle owner. BindingPhonePresenter.getSmsCode posts this
        // event after a successful send, with the phone number as payload.
        HgEventBus.get().with("bindingPhoneSendCodeSuccess", String.class).observe(this, phone -> {
            // The comparison is on the exact class, so subclasses of these frames would not match.
            if (childView != null && childView.getClass() == BindingPhoneFrame.class) {
                mPresenter.showBindingCode(phone);
            }
            // On the code frame the event means a resend, so the existing frame is told of it
            // instead of being rebuilt.
            if (childView != null && childView.getClass() == BindingPhoneCodeFrame.class) {
                ((BindingPhoneCodeFrame) childView).sendCodeSuccess(phone);
            }
        });
        // The observer is registered before initData, so it exists before any frame can trigger a
        // send.
        mPresenter.initData(extension);
    }

    @Override
    protected int initDialogWidth() {
        // Landscape screens get a 400dp-wide dialog and portrait screens 340dp, converted to
        // pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

    @Override
    public void showChildView(int position, String phone) {
        Logger.debug("Binding Phone --> Position : " + position + " , Phone : " + phone);
        // View changes must run on the UI thread; posting here lets the presenter and observer
        // call this from any thread.
        mActivity.runOnUiThread(() -> {
            if (childView != null) {
                // The old frame is dismissed and removed before the new one is built, so the
                // layout holds a single child after each call.
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();
            childView = null;
            switch (position) {
                case 0:
                    childView = new BindingPhoneTipFrame(mActivity, mPresenter);
                    break;
                case 1:
                    childView = new BindingPhoneFrame(mActivity, mPresenter);
                    break;
                case 2:
                    // Only this frame receives phone, to show which number the code was sent to.
                    childView = new BindingPhoneCodeFrame(mActivity, mPresenter, phone);
                    break;
            }
            mFrameLayout.addView(childView);
        });
    }
}
