/*
 * Binds an Alipay account through the API manager and reports the outcome to the dialog's view. On
 * success it shows a toast, detaches itself and broadcasts a refresh event. On failure it shows
 * the returned message as a toast and does not detach, so the dialog stays usable for another try.
 */
package com.fenvatro.sdk.ui.alipay.binding;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * 添加支付宝
 */
public class AliPayBindingPresenter extends PBasePresneter<AliPayBindingContract.View> implements AliPayBindingContract.Presenter {

    public AliPayBindingPresenter(Activity context, AliPayBindingContract.View view) {
        super(context, view);
    }

    @Override
    public void binding(String account) {
        mView.showLoading("正在绑定");
        ApiManager.getInstance().bindingAlipay(account, new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                mView.toastMessage("绑定成功");
                // Calls onDetached on the outer presenter, the same call the dialog's close image
                // makes.
                AliPayBindingPresenter.this.onDetached();
                // Posts null, so subscribers on this channel get only the signal and no data.
                HgEventBus.get().with("refreshUserAliPayData").post(null);
            }

            @Override
            public void onFailed(String message) {
                mView.toastMessage(message);
            }
        });
    }
}
