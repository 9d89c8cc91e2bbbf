/*
 * Shows the current player's role in the red packet panel with a tip to join from the newest
 * server. When ChannelManager has no current user data, it shows fixed placeholder texts instead.
 * initData writes to the views that initView looks up, so it relies on initView having run first.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.empty;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class PacketEmptyFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {

    private TextView roleNameTv, serverInfoTv, redPacketTipTv;

    public PacketEmptyFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_red_packet_empty");
    }

    @Override
    protected void initView() {
        roleNameTv = rootView.findViewById(loadId("faw_role_name_tv"));
        serverInfoTv = rootView.findViewById(loadId("faw_server_info_tv"));
        redPacketTipTv = rootView.findViewById(loadId("faw_red_packet_tip_tv"));
    }

    @Override
    protected void initData() {
        FawUserExtraData fawUserExtraData = ChannelManager.getInstance().getCurrentUserExtraData();
        // Without user data, the placeholders say there is no role or level info and ask the
        // player to enter the game first.
        if (fawUserExtraData == null){
            roleNameTv.setText("暂无角色信息");
            serverInfoTv.setText("暂无等级信息");
            redPacketTipTv.setText("请进入游戏后查看红包活动");
        }else {
            roleNameTv.setText(fawUserExtraData.getRoleName());
            serverInfoTv.setText(fawUserExtraData.getRoleLevel() + "级　" + fawUserExtraData.getServerName());
            redPacketTipTv.setText("请进入最新区服参与活动");
        }
    }
}
