/*
 * Presenter for the not-qualified tip dialog. It adds no behaviour and only hands the activity and
 * view to PBasePresneter.
 */
package com.fenvatro.sdk.ui.packet.login.tip.notQualified;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PacketLoginNotQualifiedPresenter extends PBasePresneter<PacketLoginNotQualifiedContract.View>
        implements PacketLoginNotQualifiedContract.Presenter {

    public PacketLoginNotQualifiedPresenter(Activity activity, PacketLoginNotQualifiedContract.View view) {
        super(activity, view);
    }
}
