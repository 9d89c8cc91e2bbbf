/*
 * Shows a confirm dialog for switching account with close, cancel and submit buttons, its width
 * set by orientation. Close and cancel both only hand off to the presenter's onDetached and return
 * early. Submit asks the presenter to switch account. Clicks on any other view go to the base
 * dialog.
 */
package com.fenvatro.sdk.ui.account.switchover;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class SwitchAccountDialog extends PBaseDialog<SwitchAccountPresenter> implements SwitchAccountContract.View {

    private ImageView closeImg;
    /**
     * Both buttons, like closeImg, stay null until initView runs, hence the null checks in
     * onClick.
     */
    private Button cancelBtn,submitBtn;

    public SwitchAccountDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected SwitchAccountPresenter initPresenter() {
        return new SwitchAccountPresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_switch_account");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        cancelBtn = rootView.findViewById(loadId("faw_cacnel_btn"));
        submitBtn = rootView.findViewById(loadId("faw_submit_btn"));

        closeImg.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if(closeImg != null && view.getId() == closeImg.getId()){
            mPresenter.onDetached();
            return;
        }else if(cancelBtn != null && view.getId() == cancelBtn.getId()){
            mPresenter.onDetached();
            return;
        }else if(submitBtn != null && view.getId() == submitBtn.getId()){
            // Unlike the close and cancel branches, this one does not return, so after
            // switchAccount the click also reaches super.onClick below.
            mPresenter.switchAccount();
        }

        super.onClick(view);
    }

    @Override
    protected int initDialogWidth() {
        // 400dp wide in landscape, 340dp in portrait, converted to pixels.
        if(ScreenUtils.isScreenLandscape(mActivity)){
            return DimensionsUtils.dp2px(400);
        }else{
            return DimensionsUtils.dp2px(340);
        }
    }
}
