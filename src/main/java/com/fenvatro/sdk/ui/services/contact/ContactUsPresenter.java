/*
 * Reads contact channels from the SDK config held by ChannelManager and reveals each available one
 * on the view. loadData checks the three settings independently, so any mix of website, hotline
 * and online service can show. TextUtils.isEmpty treats both null and empty strings as missing, so
 * such a channel stays hidden.
 */
package com.fenvatro.sdk.ui.services.contact;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class ContactUsPresenter extends PBasePresneter<ContactUsContract.View> implements ContactUsContract.Presenter {

    public ContactUsPresenter(Activity context, ContactUsContract.View view) {
        super(context, view);
    }

    @Override
    public void loadData() {
        SdkConfigInfo sdkConfigInfo = ChannelManager.getInstance().getConfigInfo();
        if (!TextUtils.isEmpty(sdkConfigInfo.getCustomerServiceWebSite())) {
            mView.showWebSite(sdkConfigInfo.getCustomerServiceWebSite());
        }
        if (!TextUtils.isEmpty(sdkConfigInfo.getCustomerServicePhoneNumber())) {
            mView.showHotLine(sdkConfigInfo.getCustomerServicePhoneNumber());
        }
        if (sdkConfigInfo.getShowOnlineService()) {
            mView.ShowOnlineService();
        }
    }
}
