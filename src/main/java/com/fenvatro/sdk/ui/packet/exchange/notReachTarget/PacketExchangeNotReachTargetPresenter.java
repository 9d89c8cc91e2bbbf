/*
 * Presenter for the not-reach-target dialog. It adds no behaviour and only passes the activity and
 * view to PBasePresneter, which supplies the onDetached the dialog calls.
 */
package com.fenvatro.sdk.ui.packet.exchange.notReachTarget;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PacketExchangeNotReachTargetPresenter extends PBasePresneter<PacketExchangeNotReachTargetContract.View> implements PacketExchangeNotReachTargetContract.Presenter {

    public PacketExchangeNotReachTargetPresenter(Activity activity, PacketExchangeNotReachTargetContract.View view) {
        super(activity, view);
    }
}
