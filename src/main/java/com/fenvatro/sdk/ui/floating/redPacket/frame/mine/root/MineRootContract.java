/*
 * Declares the callbacks the main page view gets from its presenter: the user name, a red packet
 * config string, phone binding state and number, a refreshed MineConfig for the list, and an
 * AnchorConfig for sending a reward.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root;

import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * @ClassName MineRootContract
 * @Description 主页相关接口类
 */
public interface MineRootContract {

    interface View extends IPBaseView {
        //用户名
        void setUserName(String userName);

        //红包配置信息
        void showExchangeConfigData(String config);

        //绑定手机号
        void setMobileInfo(boolean isBind, String mobileNo);

        //更新列表数据
        void updateMineConfig(MineConfig config);


        //发放红包
        void showSendReward(AnchorConfig config);
    }

}
