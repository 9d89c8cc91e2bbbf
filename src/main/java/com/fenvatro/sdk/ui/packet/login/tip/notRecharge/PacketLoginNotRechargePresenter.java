/*
 * Presenter for the not-recharged tip dialog. It only forwards the activity and view to
 * PBasePresneter and adds nothing else.
 */
package com.fenvatro.sdk.ui.packet.login.tip.notRecharge;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PacketLoginNotRechargePresenter extends PBasePresneter<PacketLoginNotRechargeContract.View>
        implements PacketLoginNotRechargeContract.Presenter {

    public PacketLoginNotRechargePresenter(Activity activity, PacketLoginNotRechargeContract.View view) {
        super(activity, view);
    }
}
