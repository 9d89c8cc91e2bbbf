/*
 * Hosts the red-packet phone binding flow in a dialog, showing one child frame at a time inside a
 * FrameLayout whenever the presenter calls showChildView. It also listens for the
 * "bindingPhoneSendCodeSuccess" bus event. If the phone entry frame is showing, the event advances
 * the flow to the code frame; if the code frame is showing, it restarts that frame's countdown.
 * The caller's extension string is passed unchanged to the presenter, which picks the first frame.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.phone.binding.redPacket.frame.RedPacketBindingPhoneCodeFrame;
import com.fenvatro.sdk.ui.phone.binding.redPacket.frame.RedPacketBindingPhoneFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RedPacketBindingPhoneDialog
        extends PBaseDialog<RedPacketBindingPhonePresenter>
        implements RedPacketBindingPhoneContract.View {

    private FrameLayout mFrameLayout;
    private final String extension;

    /**
     * The frame currently shown. It is kept so it can be dismissed on a swap and so the bus event
     * can be routed to it.
     */
    private PBaseFrameLayout childView;

    public RedPacketBindingPhoneDialog(@NonNull Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected RedPacketBindingPhonePresenter initPresenter() {
        return new RedPacketBindingPhonePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_phone_binding");
    }

    @Override
    protected void initView() {
        mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));
    }

    @Override
    protected void initData() {
        // The result is the phone number posted by the presenter after a successful send. The
        // exact class comparison matches only the phone entry frame itself, not a subclass of it.
        HgEventBus.get().with("bindingPhoneSendCodeSuccess", String.class).observe(this, result -> {
            if (childView != null && childView.getClass() == RedPacketBindingPhoneFrame.class) {
                mPresenter.showBindingCode(result);
            } else if (childView instanceof RedPacketBindingPhoneCodeFrame) {
                ((RedPacketBindingPhoneCodeFrame) childView).sendCodeSuccess(result);
            }
        });

        // 初始化数据
        mPresenter.initData(extension);
    }

    /**
     * The width is 400dp in landscape and 340dp in portrait, converted to pixels.
     */
    @Override
    protected int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

    @Override
    public void showChildView(int position, String phone) {
        Logger.debug("Binding Phone --> Position : " + position + " , Phone : " + phone);

        // Runs on the UI thread because the presenter may call this from network callbacks.
        mActivity.runOnUiThread(() -> {
            if (childView != null) {
                // Dismisses the old frame before removing it, so it can clean up what it holds.
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();
            childView = null;
            // Position 1 builds the phone entry frame. Position 2 builds the code frame for the
            // given phone.
            switch (position) {
                case 1:
                    // on binding phone
                    childView = new RedPacketBindingPhoneFrame(mActivity, mPresenter);
                    break;
                case 2:
                    // on binding phone code
                    childView = new RedPacketBindingPhoneCodeFrame(mActivity, mPresenter, phone);
                    break;
            }
            mFrameLayout.addView(childView);
        });
    }
}
