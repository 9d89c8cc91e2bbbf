/*
 * Presenter for the red-packet online-service dialog; it adds no behaviour beyond the base
 * presenter built from the activity and view.
 */
package com.fenvatro.sdk.ui.services.online.redPacket;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class RedPacketServiceOnlinePresenter extends PBasePresneter<RedPacketServiceOnlineContract.View> implements RedPacketServiceOnlineContract.Presenter {
    public RedPacketServiceOnlinePresenter(Activity activity, RedPacketServiceOnlineContract.View view) {
        super(activity, view);
    }
}
