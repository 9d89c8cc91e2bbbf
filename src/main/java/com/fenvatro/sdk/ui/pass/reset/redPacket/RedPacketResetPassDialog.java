/*
 * Dialog that collects a new password twice for the username given at construction and passes both
 * to RedPacketResetPassPresenter. The base dialog runs the init hooks for the presenter, layout,
 * views and width. initView makes this dialog the click listener for the close image and the reset
 * button, and onClick tells them apart by view id. Unlike the mobile reset dialog, it needs no
 * token or phone.
 */
package com.fenvatro.sdk.ui.pass.reset.redPacket;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.Objects;

/**
 * FileName: RedPacketResetPassDialog
 * Desc: 密码重置页面
 */
public class RedPacketResetPassDialog extends PBaseDialog<RedPacketResetPassPresenter> implements RedPacketResetPassContract.View {

    private final String username;

    private ImageView closeImg;
    private EditText  passwordEdt;
    private EditText  repeatPassEdt;
    private Button    resetBtn;

    public RedPacketResetPassDialog(@NonNull Activity context, String username) {
        super(context);
        this.username = username;
    }

    @Override
    protected RedPacketResetPassPresenter initPresenter() {
        return new RedPacketResetPassPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_password_reset");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        passwordEdt = rootView.findViewById(loadId("faw_password_edt"));
        repeatPassEdt = rootView.findViewById(loadId("faw_repeat_password_edt"));
        resetBtn = rootView.findViewById(loadId("faw_reset_btn"));

        closeImg.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Closing only detaches the presenter; no other screen is opened.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (resetBtn != null && v.getId() == resetBtn.getId()) {
            // requireNonNull throws if an EditText returns null text; the raw strings, spaces
            // included, go straight to the presenter for validation.
            String password = Objects.requireNonNull(passwordEdt.getText()).toString();
            String repeatPass = Objects.requireNonNull(repeatPassEdt.getText()).toString();
            mPresenter.resetPassWord(username, password, repeatPass);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        return ScreenUtils.isScreenLandscape(mActivity) ? DimensionsUtils.dp2px(400) : DimensionsUtils.dp2px(340);
    }
}
