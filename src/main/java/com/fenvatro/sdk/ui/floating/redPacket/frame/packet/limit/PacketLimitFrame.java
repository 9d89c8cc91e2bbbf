/*
 * Shows a red packet view that tells the player which role must be logged in to take part, with
 * buttons for sharing the game and for the activity rules. The required role name comes from the
 * RedPacketConfig passed in. The role and server lines come from ChannelManager's current user
 * data. When there is no user data, it hands off to the parent PacketFrame's empty view instead of
 * filling its own fields.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.limit;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class PacketLimitFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {

    /**
     * Parent frame, asked to switch to the empty view when no user data exists.
     */
    private final PacketFrame mRootFrame;
    private final RedPacketConfig mRedPacketConfig;
    private TextView roleNameTv, serverInfoTv, redPacketTipTv;
    private Button shareBtn, ruleBtn;

    public PacketLimitFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter, PacketFrame rootFrame, RedPacketConfig redPacketConfig) {
        super(activity, rootPresenter);
        mRootFrame = rootFrame;
        mRedPacketConfig = redPacketConfig;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_red_packet_limit");
    }

    @Override
    protected void initView() {
        roleNameTv = rootView.findViewById(loadId("faw_role_name_tv"));
        serverInfoTv = rootView.findViewById(loadId("faw_server_info_tv"));
        shareBtn = rootView.findViewById(loadId("faw_share_btn"));
        ruleBtn = rootView.findViewById(loadId("faw_rule_btn"));
        redPacketTipTv = rootView.findViewById(loadId("faw_red_packet_tip_tv"));
        // Both buttons route to this frame's onClick, which tells them apart by view id.
        shareBtn.setOnClickListener(this);
        ruleBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        FawUserExtraData fawUserExtraData = ChannelManager.getInstance().getCurrentUserExtraData();
        if (fawUserExtraData == null){
            mRootFrame.showEmptyFrame();
        }else {
            roleNameTv.setText(fawUserExtraData.getRoleName());
            serverInfoTv.setText(fawUserExtraData.getRoleLevel() + "级　" + fawUserExtraData.getServerName());
            // With a participating role named RoleA this shows "请登录角色:RoleA参与活动", asking the
            // player to log in as that role.
            redPacketTipTv.setText("请登录角色:" + mRedPacketConfig.getParticipateRoleName() + "参与活动");
        }
    }

    @Override
    public void onClick(View view) {
        // A null button field skips its branch rather than throwing; the return keeps a share
        // click from also being tested against the rule button.
        if (shareBtn != null && view.getId() == shareBtn.getId()) {
            //显示转载游戏
            UiManager.getInstance().showShareGame(mActivity, mRedPacketConfig);
            return;
        }
        if (ruleBtn != null && view.getId() == ruleBtn.getId()) {
            //显示活动规则
            UiManager.getInstance().showRule(mActivity, mRedPacketConfig.getActivityRule());
        }
    }
}
