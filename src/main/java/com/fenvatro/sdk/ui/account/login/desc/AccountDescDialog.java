/*
 * Shows a screen-sized dialog whose WebView loads a fixed agreement page through
 * AccountDescWebView. The close icon detaches the presenter, and other clicks go to the base
 * dialog handler.
 */
package com.fenvatro.sdk.ui.account.login.desc;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.widget.webview.AccountDescWebView;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;

public class AccountDescDialog extends PBaseDialog<AccountDescPresenter> implements AccountDescContract.View {

    private ImageView closeImg;
    private AccountDescWebView mWebView;

    public AccountDescDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected AccountDescPresenter initPresenter() {
        return new AccountDescPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_account_desc");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        WebView webView = rootView.findViewById(loadId("faw_web"));
        // The wrapper handles loading for the layout's WebView; mWebView stays null until this
        // line runs.
        mWebView = new AccountDescWebView(mActivity, webView);

        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Loads the same fixed page address each time the dialog's data is initialised.
        mWebView.show("https://m.game-portal.example/xieyi/102330.html?buoy=1");
    }

    @Override
    public void onClick(View view) {
        // Closing only detaches the presenter and does not call the web view wrapper.
        if (closeImg != null && view.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            return;
        }
        super.onClick(view);
    }

    @Override
    protected int initDialogWidth() {
        // Width and height both take the device's pixel size, so the dialog fills the screen.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    @Override
    protected int initDialogHeight() {
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }
}
