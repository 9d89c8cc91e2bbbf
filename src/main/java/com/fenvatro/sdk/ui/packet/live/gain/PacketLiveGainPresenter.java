/*
 * Claims a live packet through ApiManager and turns the JSON reply into one of two view outcomes.
 * A loading indicator is shown before the request and hidden first thing on success. The reply's
 * gainState field picks between the empty result and the success path. Both outcomes are reported
 * through the view, which moves to the UI thread itself.
 */
package com.fenvatro.sdk.ui.packet.live.gain;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import org.json.JSONObject;

public class PacketLiveGainPresenter extends PBasePresneter<PacketLiveGainContract.View> implements PacketLiveGainContract.Presenter {

    public PacketLiveGainPresenter(Activity activity, PacketLiveGainContract.View view) {
        super(activity, view);
    }

    @Override
    public void receivePacket(LiveRedPacketModel mLiveRedPacket) {
        // Shown before the request starts. Only onSuccess hides it again.
        mView.showLoading("领取中");
        ApiManager.getInstance().gainAnchorPacket(mLiveRedPacket, new IApiCallback() {
            @Override
            public void onSuccess(String response) {
                mView.hideLoading();
                try {
                    JSONObject mJsonObject = new JSONObject(response);
                    // Only gainState equal to 1 means empty. For example, {"gainState":1} shows
                    // the empty dialog. {"gainState":0}, a non-numeric value (where optInt falls
                    // back to 0), or no key at all each give the success toast and the details.
                    if (mJsonObject.has("gainState")) {
                        int gainState = mJsonObject.optInt("gainState", 0);
                        if (gainState == 1) {
                            mView.showGainEmpty();
                        } else {
                            mView.toastMessage("领取成功");
                            mView.showAnchorGainDetails();
                        }
                    } else {
                        mView.toastMessage("领取成功");
                        mView.showAnchorGainDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                // On failure only the error text is toasted. Neither outcome method nor onDetached
                // runs here.
                mView.toastMessage(errMsg);
            }
        });
    }
}
