/*
 * Base activity that runs the subclass setup hooks in a fixed order during onCreate: presenter,
 * layout, views, then data. It also implements the shared view contract. Toasts and a single
 * loading dialog are shown on the UI thread. Full-screen window settings are reapplied each time
 * focus returns, unless manifest meta-data turns this off.
 */
package com.cynovia.base.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.zennerel.extension.common.utils.MetaDataUtils;
import com.cynovia.base.interfaces.base.IBasePresenter;
import com.cynovia.base.interfaces.base.IBaseView;
import com.cynovia.base.ui.loading.LoadingDialog;
import com.cynovia.base.utils.Logger;
import com.cynovia.base.utils.ScreenUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends IBasePresenter> extends ComponentActivity implements View.OnClickListener, IBaseView {
    protected T mPresenter;

    /**
     * 加载框
     */
    protected LoadingDialog mLoadingDialog;

    /**
     * 初始化对应的布局ID
     */
    protected abstract int initLayoutId();

    /**
     * 初始化presenter
     */
    protected abstract T initPresenter();

    /**
     * 初始化View相关
     */
    protected abstract void initView();

    /**
     * 初始化数据相关
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built before super.onCreate and before any view exists, so
        // initPresenter must not touch views, while initView and initData can rely on mPresenter
        // being set.
        mPresenter = initPresenter();
        super.onCreate(savedInstanceState);

        // The layout is set first so findViewById calls inside initView resolve, and initData runs
        // last so it can use those views.
        setContentView(initLayoutId());
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        Logger.log("onClick --> " + v.getId());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // GameFullScreen defaults to "1" when the meta-data is absent, and any other value skips
        // the full-screen call.
        String gameFullScreen = MetaDataUtils.getMetaData(this, "GameFullScreen", "1");
        if (hasFocus && gameFullScreen.equals("1")) {
            ScreenUtils.setWindowScreen(getWindow());
        }
    }

    @Override
    public void showToast(String msg) {
        runOnUiThread(() -> Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showLoading(String message) {
        runOnUiThread(() -> {
            // runOnUiThread runs a nested call inline when already on the UI thread, so the old
            // loader is dismissed before its replacement is created and shown.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                hideLoading();
            }

            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.show(message);
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
