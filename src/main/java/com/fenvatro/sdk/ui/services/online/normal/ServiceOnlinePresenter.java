/*
 * Presenter for the online-service dialog; it adds nothing to the base presenter, which receives
 * the activity and view at construction.
 */
package com.fenvatro.sdk.ui.services.online.normal;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class ServiceOnlinePresenter extends PBasePresneter<ServiceOnlineContract.View> implements ServiceOnlineContract.Presenter {
    public ServiceOnlinePresenter(Activity activity, ServiceOnlineContract.View view) {
        super(activity, view);
    }
}
