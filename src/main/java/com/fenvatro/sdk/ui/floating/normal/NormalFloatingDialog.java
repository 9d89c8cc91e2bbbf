/*
 * Shows the floating menu for the logged-in account: its username, a VIP badge whose look depends
 * on the account's status, and a four-column grid of function entries. initData builds the entry
 * list from the SDK config and hands it, together with the presenter, to the recycler adapter.
 * Header clicks are handled here: copy the username, switch account, close the menu and show the
 * floating view again, or open the VIP web page. Each of the last three runs the presenter's
 * onDetached.
 */
package com.fenvatro.sdk.ui.floating.normal;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.ui.FunctionModel;
import com.fenvatro.sdk.ui.adapter.NormalFloatingFunctionRecyclerAdapter;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalFloatingDialog extends PBaseDialog<NormalFloatingPresenter> implements NormalFloatingContract.View {

    private TextView usernameTv, switchAccountTv;
    private ImageView closeImg;
    private LinearLayoutCompat realNameStateLayout, vipStateLayout, vipState2Layout;
    private TextView vipStatusTv;
    private ImageView vipStatusImg, vipArrowImg;
    private RecyclerView functionRecyle;
    /**
     * Rebuilt on every initData call; its order sets the order of cells in the grid.
     */
    private List<FunctionModel> functionModelList;
    private NormalFloatingFunctionRecyclerAdapter mRecyclerAdapter;

    public NormalFloatingDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected NormalFloatingPresenter initPresenter() {
        return new NormalFloatingPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_floating_view");
    }

    @Override
    protected void initView() {
        usernameTv = rootView.findViewById(loadId("faw_username_tv"));
        switchAccountTv = rootView.findViewById(loadId("faw_switch_account_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        realNameStateLayout = rootView.findViewById(loadId("faw_real_name_state_layout"));
        vipStateLayout = rootView.findViewById(loadId("faw_vip_status_layout"));
        vipState2Layout = rootView.findViewById(loadId("faw_vip_status2_layout"));
        vipStatusTv = rootView.findViewById(loadId("faw_vip_status_tv"));
        vipArrowImg = rootView.findViewById(loadId("faw_vip_arrow_img"));
        vipStatusImg = rootView.findViewById(loadId("faw_vip_status_img"));
        functionRecyle = rootView.findViewById(loadId("faw_function_rv"));

        usernameTv.setOnClickListener(this);
        switchAccountTv.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        vipStateLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 数据初始化
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        // Assumes getCurrentLoginAccount returns an account, because the result is used here, in
        // changeVipStatus and in the switch-account click without a null check.
        usernameTv.setText(account.getUserName());
        changeVipStatus();
        // 功能列表
        SdkConfigInfo sdkConfigInfo = ChannelManager.getInstance().getConfigInfo();
        functionModelList = new ArrayList<>();
        functionModelList.add(FunctionModel.Account);
        // The official-accounts entry is added only when a customer-service WeChat account is
        // configured; TextUtils.isEmpty treats both null and "" as missing.
        if (!TextUtils.isEmpty(sdkConfigInfo.getCustomerServiceWeChatAccount())) {
            functionModelList.add(FunctionModel.OfficialAccounts);
        }
        functionModelList.add(FunctionModel.CustomerServer);
        functionModelList.add(FunctionModel.Forum);
        functionModelList.add(FunctionModel.Gift);
        functionModelList.add(FunctionModel.Notice);

        // With four columns, all six entries fill two rows of 4 and 2; without the
        // official-accounts entry, the five entries fill rows of 4 and 1.
        functionRecyle.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerAdapter = new NormalFloatingFunctionRecyclerAdapter(mActivity, mPresenter, functionModelList);
        functionRecyle.setAdapter(mRecyclerAdapter);

    }

    @Override
    public void onClick(View v) {
        if (usernameTv != null && v.getId() == usernameTv.getId()) {
            // Copies the text as currently shown, which initData set to the account's username.
            CommonFunctionUtils.copyText(mActivity, usernameTv.getText().toString());
            toastMessage("账号复制成功");
            return;
        }
        if (switchAccountTv != null && v.getId() == switchAccountTv.getId()) {
            // Auto-login is turned off for the current username before logoutCurrentAccount runs,
            // so the name comes from the account that is being logged out.
            SqlManager.getInstance().updateAccountAutoLoginState(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), false);
            ChannelManager.getInstance().logoutCurrentAccount();
            mPresenter.onDetached();
            return;
        }
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            // Closing the menu brings the floating view back.
            FloatViewManager.getInstance().showFloat(true);
            return;
        }
        if (vipStateLayout != null && v.getId() == vipStateLayout.getId()) {
            // Requests the "vip" web page first and only then detaches.
            UiManager.getInstance().showFloatWeb(mActivity, "vip", true);
            mPresenter.onDetached();
            return;
        }
        // Clicks on any other view fall through to the base dialog's handler.
        super.onClick(v);
    }

    /**
     * Sets up the badge for VIP status 1, 2 or 3; any other value leaves these views as the layout
     * defines them.
     */
    private void changeVipStatus() {
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        switch (account.getVipStatus()) {
            // Status 1 hides the secondary label and the arrow and disables the layout, so tapping
            // the badge no longer opens the VIP page.
            case 1:
                vipState2Layout.setVisibility(View.GONE);
                vipStatusTv.setVisibility(View.GONE);
                vipArrowImg.setVisibility(View.GONE);
                vipStateLayout.setEnabled(false);
                vipStatusImg.setImageResource(loadDrawable("faw_diamond_vip_enable"));
                break;
            // Status 2 shows a grey label prompting verification with an arrow and keeps the
            // layout clickable, so the VIP page can still be opened.
            case 2:
                vipState2Layout.setVisibility(View.VISIBLE);
                vipStatusTv.setVisibility(View.VISIBLE);
                vipArrowImg.setVisibility(View.VISIBLE);
                vipStateLayout.setEnabled(true);
                vipState2Layout.setBackgroundResource(loadDrawable("faw_bg_rcc_s1_a6a8aa_5"));
                vipStatusTv.setTextColor(Color.parseColor("#A6A8AA"));
                vipStatusTv.setText("去认证");
                vipStatusImg.setImageResource(loadDrawable("faw_diamond_vip_enable"));
                break;
            // Status 3 shows a blue label saying verification is done, hides the arrow, switches
            // to the other diamond drawable and keeps the layout clickable.
            case 3:
                vipState2Layout.setVisibility(View.VISIBLE);
                vipStatusTv.setVisibility(View.VISIBLE);
                vipArrowImg.setVisibility(View.GONE);
                vipStateLayout.setEnabled(true);
                vipState2Layout.setBackgroundResource(loadDrawable("faw_bg_rcc_s1_theme_high_light_5"));
                vipStatusTv.setTextColor(Color.parseColor("#1593D5"));
                vipStatusTv.setText("已认证");
                vipStatusImg.setImageResource(loadDrawable("faw_diamond_vip"));
                break;
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape screens get 320 dp and portrait screens 300 dp, each converted to pixels for
        // the current density.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(320);
        }
        return DimensionsUtils.dp2px(300);
    }

}
