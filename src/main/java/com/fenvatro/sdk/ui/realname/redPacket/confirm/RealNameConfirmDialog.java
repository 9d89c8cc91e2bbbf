/*
 * A dialog that shows the logged-in account's stored real name and ID card number so the user can
 * confirm them before a red-packet withdrawal. initView routes clicks on the close icon, confirm
 * button and tip text to this dialog, and initData fills the title and both fields from the
 * current login account. Each of the three click paths detaches the presenter; confirming first
 * saves a cached flag, and tapping the tip first opens the WeChat check screen.
 */
package com.fenvatro.sdk.ui.realname.redPacket.confirm;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class RealNameConfirmDialog extends PBaseDialog<RealNameConfirmContract.Presenter> implements RealNameConfirmContract.View {

    private TextView titleTv;
    private ImageView closeImg;
    private TextView nameTv;
    private TextView idCardTv;
    private Button confirmBtn;
    private TextView tipTv;

    public RealNameConfirmDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected RealNameConfirmContract.Presenter initPresenter() {
        return new RealNameConfirmPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_real_name_confirm");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        nameTv = rootView.findViewById(loadId("faw_name_tv"));
        idCardTv = rootView.findViewById(loadId("faw_id_card_tv"));
        confirmBtn = rootView.findViewById(loadId("faw_confirm_btn"));
        tipTv = rootView.findViewById(loadId("faw_tip_tv"));

        closeImg.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        tipTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("红包提现信息确认");
        // The account is used without a null check, so a user must be logged in before this dialog
        // opens.
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        nameTv.setText(userAccount.getRealName());
        idCardTv.setText(userAccount.getIdCard());
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            return;
        } else if (confirmBtn != null && v.getId() == confirmBtn.getId()) {
            // Saves true under key isExchangeConfirmRealName in the Base5aw cache to record that
            // the user confirmed these details.
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isExchangeConfirmRealName", true);
            mPresenter.onDetached();
            return;
        } else if (tipTv != null && v.getId() == tipTv.getId()) {
            UiManager.getInstance().showWeChatCheck(mActivity);
            mPresenter.onDetached();
        }
        super.onClick(v);
    }

    @Override
    protected int initDialogWidth() {
        // Landscape screens get a 400dp wide dialog and portrait screens 340dp, converted to
        // pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
