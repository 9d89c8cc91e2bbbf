/*
 * Full-screen dialog that shows the treaty page of one type in a web view, with a themed title bar
 * and a close button. It gets the layout, view ids and title colour from resource names through
 * the base class's load* helpers. initData uses titleLayout and mWebView, which initView sets, so
 * initView must run first. Lifecycle and activity-result calls from TreatyManager are passed to
 * the TreatyWebView wrapper.
 */
package com.zennerel.extension.treaty.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.treaty.manager.TreatyConfigs;
import com.zennerel.extension.treaty.models.TreatyType;
import com.zennerel.extension.treaty.utils.Logger;

public class TreatyDialog extends PBaseDialog<TreatyPresenter> implements TreatyContract.View {
    /**
     * Fixed at construction, it picks which URL initData loads through TreatyConfigs.
     */
    private final TreatyType type;

    private ConstraintLayout titleLayout;
    private AppCompatImageView closeImg;

    public TreatyDialog(@NonNull Activity activity, TreatyType type) {
        super(activity);
        this.type = type;
    }


    @Override
    protected int initLayoutId() {
        return loadLayout("treaty_dialog");
    }

    @Override
    protected void initView() {
        titleLayout = rootView.findViewById(loadId("treaty_title_layout"));
        closeImg = rootView.findViewById(loadId("treaty_close_img"));
        WebView webView = rootView.findViewById(loadId("treaty_web"));
        // The raw WebView is wrapped in TreatyWebView, which both the close handler and the
        // lifecycle forwarders use. Until initView runs, mWebView is null, so each forwarder
        // checks it first.
        mWebView = new TreatyWebView(mActivity, webView);

        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleLayout.setBackgroundColor(mActivity.getResources().getColor(loadColor("theme_high_light")));
        mWebView.show(TreatyConfigs.getTreatyUrl(mActivity, type));
    }

    @Override
    public void onClick(android.view.View v) {
        // The null check ignores clicks that arrive before initView. The web cache is cleared
        // before the dialog is dismissed.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mWebView.clearWebCache();
            this.dismiss();
        }
    }

    @Override
    protected TreatyPresenter initPresenter() {
        return new TreatyPresenter(mActivity, this);
    }

    private TreatyWebView mWebView;

    public void onActivityResume() {
        Logger.log("Treaty --> onActivityResume");
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onActivityPause() {
        Logger.log("Treaty --> onActivityPause");
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onActivityDestroy() {
        Logger.log("Treaty --> onActivityDestroy");
        if (mWebView != null) {
            mWebView.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("Treaty --> onActivityResult , " + requestCode + " , " + resultCode + " , " + data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sizes the dialog to the phone's full pixel width and height as reported by DimensionsUtils.
     */
    @Override
    protected int initDialogWidth() {
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    @Override
    protected int initDialogHeight() {
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }
}
