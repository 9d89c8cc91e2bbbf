/*
 * Presenter for the empty-result dialog. It adds no behaviour and only hands the activity and view
 * to PBasePresneter.
 */
package com.fenvatro.sdk.ui.packet.live.empty;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PacketLiveGainEmptyPresenter extends PBasePresneter<PacketLiveGainEmptyContract.View> implements PacketLiveGainEmptyContract.Presenter {

    public PacketLiveGainEmptyPresenter(Activity activity, PacketLiveGainEmptyContract.View view) {
        super(activity, view);
    }
}
