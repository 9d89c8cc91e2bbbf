/*
 * Presenter for the detail dialog; it only passes the activity and view to the base presenter and
 * adds no behaviour of its own.
 */
package com.fenvatro.sdk.ui.packet.detail;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PacketDetailPresenter extends PBasePresneter<PacketDetailContract.View> implements PacketDetailContract.Presenter {

    public PacketDetailPresenter(Activity activity, PacketDetailContract.View view) {
        super(activity, view);
    }
}
