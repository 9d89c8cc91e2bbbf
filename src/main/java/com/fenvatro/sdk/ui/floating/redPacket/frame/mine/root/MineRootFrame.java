/*
 * Builds the personal-center panel of the red-packet floating window. It shows the logged-in
 * account, red-packet balance, WeChat and Alipay payout binding, an optional reward section and a
 * grid of function entries. initView looks up the views and registers this frame as the click
 * listener for each button, and initData fills defaults from the current login account and then
 * asks the presenter for the remote config. The presenter answers through updateMineConfig,
 * showSendReward and showExchangeConfigData, which store mMineConfig, mAnchorConfig and
 * exchangeConfigList. onClick reads these fields later to decide which dialog to open or which tip
 * to toast.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.ui.MineFunction;
import com.fenvatro.sdk.ui.adapter.redPacket.MineFunctionRecyclerAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MineRootFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements MineRootContract.View {
    private TextView userAccountTv;
    private TextView bindingPhoneTv;
    private Button editPasswordBtn;
    private Button switchAccountBtn;

    private RecyclerView mineFunctionRecyle;

    private ConstraintLayout liveLayout;

    private ConstraintLayout sendRewardLayout;
    private Button sendRewardBtn;


    private LinearLayout liveEnterLayout;

    private ConstraintLayout minePacketLayout;
    private TextView redPacketDetailTv;
    private TextView redPacketAmountTv;

    private LinearLayout limitLayout;
    private TextView limitTv;

    private LinearLayout wechatLayout;
    private ImageView wechatPortraitImg;
    private TextView wechatNickNameTv;
    private Button bindingWeChatBtn;

    private LinearLayout alipayLayout;
    private ImageView alipayPortraitImg;
    private TextView alipayNickNameTv;
    private Button bindingAlipayBtn;

    private Button exchangeBtn;

    /**
     * Entries shown in the function grid; the adapter holds this same list, so later inserts must
     * be followed by a notify call.
     */
    private List<MineFunction> functionList;
    private MineFunctionRecyclerAdapter mRecyclerAdapter;
    /**
     * Raw exchange config string from the presenter, passed unparsed to the exchange dialog; it
     * stays null until showExchangeConfigData runs.
     */
    private String exchangeConfigList;
    private MineConfig mMineConfig;
    private AnchorConfig mAnchorConfig;
    /**
     * Parent frame that owns this page; onClick hands over to it to switch to the live-room view.
     */
    private final MineFrame mRootFrame;

    public MineRootFrame(@NonNull Activity activity, MineFrame mRootFrame, RedPacketFloatingPresenter presenter) {
        super(activity, presenter);
        this.mRootFrame = mRootFrame;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_floating_mine");
    }

    /**
     * Every view field is assigned here, so initData and all callbacks depend on this running
     * first. Layout and ids are resolved by name through loadLayout and loadId rather than through
     * generated R constants.
     */
    @Override
    protected void initView() {
        userAccountTv = rootView.findViewById(loadId("faw_user_account_tv"));
        bindingPhoneTv = rootView.findViewById(loadId("faw_wechat_binding_phone_tv"));
        editPasswordBtn = rootView.findViewById(loadId("faw_edit_password_btn"));
        switchAccountBtn = rootView.findViewById(loadId("faw_switch_account_btn"));

        liveLayout = rootView.findViewById(loadId("faw_live_layout"));

        liveEnterLayout = rootView.findViewById(loadId("faw_live_enter_layout"));

        minePacketLayout = rootView.findViewById(loadId("faw_mine_packet_layout"));
        redPacketDetailTv = rootView.findViewById(loadId("faw_red_packet_detail_tv"));
        redPacketAmountTv = rootView.findViewById(loadId("faw_red_packet_amount_tv"));

        limitLayout = rootView.findViewById(loadId("faw_limit_layout"));
        limitTv = rootView.findViewById(loadId("faw_limit_tip_tv"));

        wechatLayout = rootView.findViewById(loadId("faw_wechat_layout"));
        wechatPortraitImg = rootView.findViewById(loadId("faw_wechat_portrait_img"));
        wechatNickNameTv = rootView.findViewById(loadId("faw_wechat_nickname_tv"));
        bindingWeChatBtn = rootView.findViewById(loadId("faw_binding_wechat_btn"));

        alipayLayout = rootView.findViewById(loadId("faw_alipay_layout"));
        alipayPortraitImg = rootView.findViewById(loadId("faw_alipay_portrait_img"));
        alipayNickNameTv = rootView.findViewById(loadId("faw_alipay_nickname_tv"));
        bindingAlipayBtn = rootView.findViewById(loadId("faw_binding_alipay_btn"));

        exchangeBtn = rootView.findViewById(loadId("faw_exchange_btn"));

        mineFunctionRecyle = rootView.findViewById(loadId("faw_red_mine_function_rv"));

        sendRewardLayout = rootView.findViewById(loadId("faw_send_reward_layout"));
        sendRewardBtn = rootView.findViewById(loadId("faw_send_reward_btn"));

        // All clickable views share this one listener, and onClick tells them apart by comparing
        // view ids.
        liveEnterLayout.setOnClickListener(this);
        bindingPhoneTv.setOnClickListener(this);
        editPasswordBtn.setOnClickListener(this);
        switchAccountBtn.setOnClickListener(this);
        redPacketDetailTv.setOnClickListener(this);
        bindingWeChatBtn.setOnClickListener(this);
        bindingAlipayBtn.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);
        sendRewardBtn.setOnClickListener(this);

    }

    /**
     * Starts with the WeChat, Alipay, limit and reward sections hidden. Only the presenter
     * callbacks reveal them, so nothing conditional flashes on screen before the config arrives.
     */
    @Override
    protected void initData() {
        wechatLayout.setVisibility(View.GONE);
        alipayLayout.setVisibility(View.GONE);

        limitLayout.setVisibility(View.GONE);
        sendRewardLayout.setVisibility(View.GONE);
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        // Reads the login account straight from ChannelManager, so this assumes a user is already
        // logged in when the panel opens.
        setUserName(userAccount.getUserName());

        // A bound phone is shown as plain disabled text; otherwise the text becomes an enabled
        // prompt that opens the phone-binding dialog on click.
        if (userAccount.isBindMobile()) {
            setMobileInfo(false, userAccount.getMobile());
        } else {
            setMobileInfo(true, "请点击绑定手机");
        }


        functionList = new ArrayList<>();

        // Fixed order of the six default entries; at three columns they fill two rows.
        functionList.add(MineFunction.VIP);
        functionList.add(MineFunction.UserTreaty);
        functionList.add(MineFunction.UserPrivacy);
        functionList.add(MineFunction.UserInfoManifest);
        functionList.add(MineFunction.DataSharing);
        functionList.add(MineFunction.UserLogout);

        mRecyclerAdapter = new MineFunctionRecyclerAdapter(mActivity, rootPresenter, functionList);

        // Three-column grid; with seven entries, such as after CustomerServer is added, the
        // seventh wraps onto a third row alone.
        mineFunctionRecyle.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mineFunctionRecyle.setAdapter(mRecyclerAdapter);

        // 获取配置
        rootPresenter.getMineInfo(this);
    }

    /**
     * Dispatches a click by view id; each branch null-checks its field so clicks arriving before
     * initView fall through. Ids that match no branch go to the base class handler.
     */
    @Override
    public void onClick(View v) {
        if (bindingPhoneTv != null && v.getId() == bindingPhoneTv.getId()) {
            UiManager.getInstance().showBindingPhone(mActivity, true, BindingPhoneOperationType.Nothing);
        } else if (editPasswordBtn != null && v.getId() == editPasswordBtn.getId()) {
            UiManager.getInstance().showRedPacketResetPass(mActivity, ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        } else if (switchAccountBtn != null && v.getId() == switchAccountBtn.getId()) {
            UiManager.getInstance().showAccountSwitch(mActivity);
        } else if (redPacketDetailTv != null && v.getId() == redPacketDetailTv.getId()) {
            UiManager.getInstance().showPacketDetails(mActivity);
        } else if (exchangeBtn != null && v.getId() == exchangeBtn.getId()) {
            // Exchange needs extra user data from the game and at least one bound payout account,
            // and only then opens the exchange dialog with the stored config string.
            Logger.debug("Exchange onClick ---->");
            if (ChannelManager.getInstance().getCurrentUserExtraData() == null) {
                toastMessage("请先进入游戏进行兑换");
                return;
            }
            // 微信 支付宝
            if (bindingWeChatBtn.getVisibility() == View.VISIBLE && bindingAlipayBtn.getVisibility() == View.VISIBLE) {
                toastMessage("请先绑定微信或者支付宝");
                return;
            }
            if (ChannelManager.getInstance().getCurrentUserExtraData() == null) {
                toastMessage("暂无可兑换红包，请先进入游戏再兑换");
                return;
            }
            UiManager.getInstance().showPacketExchange(mActivity, exchangeConfigList);

        } else if (bindingWeChatBtn != null && v.getId() == bindingWeChatBtn.getId()) {
            if (mMineConfig.isBindingAlipay()) {
                toastMessage("微信、支付宝,仅能绑定一种方式");
                return;
            }
            UiManager.getInstance().showWeChatBinding(mActivity, mMineConfig);
        } else if (bindingAlipayBtn != null && v.getId() == bindingAlipayBtn.getId()) {

            if (mMineConfig.isBindingWechat()) {
                toastMessage("微信、支付宝,仅能绑定一种方式");
                return;
            }

            Logger.debug("AlipayBindingRule");
            UiManager.getInstance().showAliPayBinding(mActivity);
        } else if (sendRewardBtn != null && v.getId() == sendRewardBtn.getId()) {

            // Any exception here, including mAnchorConfig or its reward list still being null, is
            // caught and printed, so the click then does nothing.
            try {
                // An anchor with an empty reward list gets a contact-support toast instead of the
                // send dialog.
                if (mAnchorConfig.getRewardList().size() == 0) {
                    toastMessage("请联系客服配置相关内容");
                    return;
                } else {
                    UiManager.getInstance().showAnchorSend(mActivity, mAnchorConfig);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        } else if (liveEnterLayout != null && v.getId() == liveEnterLayout.getId()) {
            Logger.debug("----> 直播间互动抢红包");
            if (!ChannelManager.getInstance().getCurrentLoginAccount().isRealName()) {
                toastMessage("请先进行实名认证");
                return;
            }

            if (mMineConfig == null) {
                return;
            }

            // 您尚未开启微信账户 或者 支付宝账户
            if (!(mMineConfig.isBindingWechat() || mMineConfig.isBindingAlipay())) {
                UiManager.getInstance().showAnchorBindingTip(mActivity, mMineConfig);
                return;
            }

            mRootFrame.showLive(mMineConfig, mAnchorConfig);
        }

        else {
            super.onClick(v);
        }
    }

    @Override
    public void setUserName(String userName) {
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise, so a background callback can call this.
        mActivity.runOnUiThread(() -> userAccountTv.setText(userName));
    }

    /**
     * ableBinding sets both the text's enabled state and whether tapping it can open phone
     * binding; the text is made visible either way.
     */
    @Override
    public void setMobileInfo(boolean ableBinding, String message) {
        mActivity.runOnUiThread(() -> {
            bindingPhoneTv.setVisibility(View.VISIBLE);
            bindingPhoneTv.setText(message);
            bindingPhoneTv.setEnabled(ableBinding);
        });
    }

    @Override
    public void showSendReward(AnchorConfig anchorConfig) {
        // Stored even for non-anchors because the reward-button handler reads it later; only
        // anchors see the reward section.
        mAnchorConfig = anchorConfig;
        if (mAnchorConfig.isAnchor()) {
            sendRewardLayout.setVisibility(View.VISIBLE);
        } else {
            sendRewardLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Applies the presenter's config to the page; each call recomputes every section, so it can
     * run again when fresh config arrives.
     */
    @Override
    public void updateMineConfig(MineConfig mineConfig) {
        mMineConfig = mineConfig;

        // The contains check keeps repeated config updates from inserting CustomerServer twice; it
        // is added at index 0, so it leads the grid.
        if (mMineConfig.isHideCustomerServiceOnline()) {
            if (!functionList.contains(MineFunction.CustomerServer)) {
                functionList.add(0, MineFunction.CustomerServer);
                mRecyclerAdapter.notifyDataSetChanged();
            }
        }

        // When isRroleParticipate is false the balance section is swapped for a tip naming the
        // role that must log in.
        if (mMineConfig.isRroleParticipate()) {

            minePacketLayout.setVisibility(View.VISIBLE);

            limitLayout.setVisibility(View.GONE);
        } else {

            minePacketLayout.setVisibility(View.GONE);

            limitLayout.setVisibility(View.VISIBLE);
            limitTv.setText("请登录角色:" + mMineConfig.getParticipateRoleName() + "参与活动");
        }

        // Wraps the amount in currency marks; a total of 12.5 would read "￥12.5元".
        redPacketAmountTv.setText("￥" + mMineConfig.getTotalAmount() + "元");

        // The WeChat section shows only when the config enables it and the game has supplied extra
        // user data; otherwise it stays hidden.
        if (mMineConfig.isShowWeChatBind() && ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            Logger.debug("===> 展示微信绑定");
            if (mMineConfig.isBindingWechat()) {
                Logger.debug("===> 已绑定微信");
                bindingWeChatBtn.setVisibility(View.INVISIBLE);
                bindingWeChatBtn.setEnabled(false);
                bindingWeChatBtn.setText("已绑定");

                // Once WeChat is bound, the Alipay button gets the binding-style background to
                // match the one-account rule enforced in onClick.
                bindingAlipayBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_binding_30"));

                wechatNickNameTv.setText(mMineConfig.getWeChatNickName());
                wechatNickNameTv.setVisibility(View.VISIBLE);

                bindingWeChatBtn.setVisibility(View.GONE);
            } else {
                Logger.debug("===> 未绑定微信");
                bindingWeChatBtn.setEnabled(true);
                bindingWeChatBtn.setText("立即绑定");
                // An unbound WeChat button takes the binding-style background when Alipay is
                // already bound, and the unbinding style when neither is.
                if (mMineConfig.isBindingAlipay()) {
                    bindingWeChatBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_binding_30"));
                } else {
                    bindingWeChatBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_unbinding_30"));
                }

                wechatNickNameTv.setVisibility(View.INVISIBLE);
                wechatPortraitImg.setImageResource(loadDrawable("faw_red_bag_wechat_icon"));
            }

            wechatLayout.setVisibility(View.VISIBLE);
        } else {
            wechatLayout.setVisibility(View.GONE);
        }

        // Same rules as the WeChat section, with the two accounts swapped; a bound Alipay account
        // shows its account name where WeChat shows a nickname.
        if (mMineConfig.isShowAlipayBind() && ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            Logger.debug("===> 展示支付宝绑定");
            if (mMineConfig.isBindingAlipay()) {
                Logger.debug("===> 已绑定支付宝");
                bindingAlipayBtn.setVisibility(View.INVISIBLE);
                bindingAlipayBtn.setEnabled(false);
                bindingAlipayBtn.setText("已绑定");
                // Binding Alipay restyles the WeChat button, just as binding WeChat restyles the
                // Alipay button above.
                bindingWeChatBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_binding_30"));
                alipayNickNameTv.setText(mMineConfig.getAliPayAccount());
                alipayNickNameTv.setVisibility(View.VISIBLE);
                alipayPortraitImg.setImageResource(loadDrawable("faw_alipay_rectangle"));
            } else {
                Logger.debug("===> 未绑定支付宝");
                bindingAlipayBtn.setEnabled(true);
                bindingAlipayBtn.setText("立即绑定");
                // Background choice mirrors the WeChat branch: binding style when the other
                // account is bound, unbinding style when neither is.
                if (mMineConfig.isBindingWechat()) {
                    bindingAlipayBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_binding_30"));
                } else {
                    bindingAlipayBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_unbinding_30"));
                }
                alipayNickNameTv.setVisibility(View.INVISIBLE);
                alipayPortraitImg.setImageResource(loadDrawable("faw_alipay_rectangle"));
            }

            alipayLayout.setVisibility(View.VISIBLE);
        } else {
            alipayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the string; it is read when the exchange button is clicked, so a click before
     * this callback passes null to the dialog.
     */
    @Override
    public void showExchangeConfigData(String exchangeListStr) {
        this.exchangeConfigList = exchangeListStr;
    }
}
