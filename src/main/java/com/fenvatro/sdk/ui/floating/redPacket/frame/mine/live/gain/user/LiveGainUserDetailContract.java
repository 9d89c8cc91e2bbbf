/*
 * Declares the two callbacks the user's live red packet detail frame receives: either a list of
 * gain records to display, or a signal that there are none.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user;

import com.fenvatro.sdk.models.redPacket.live.gain.LiveUserGainDetailModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

/**
 * @ClassName LiveGainUserDetailContract
 * @Description 红包视图层接口类
 */
public interface LiveGainUserDetailContract {

    interface View extends IPBaseView {
        //用户直播期间红包领取情况列表
        void showLiveGainDetailsList(List<LiveUserGainDetailModel> dataList);

        //数据为空
        void showEmptyData();
    }

}
