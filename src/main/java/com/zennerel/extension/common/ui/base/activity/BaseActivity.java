/*
 * Gives activities a fixed start-up order: window screen settings, then the content view from
 * initLayoutId, then initView and then initData. The screen settings are applied again each time
 * the window regains focus, and helpers resolve layout and view IDs from resource names.
 */
package com.zennerel.extension.common.ui.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * Activity 基类：onCreate 中依次设置布局、initView、initData。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so the window is set up before any
        // view is attached.
        ScreenUtils.setWindowScreen(getWindow());
        super.onCreate(savedInstanceState);
        // initLayoutId runs before initView, so views looked up in initView already exist.
        setContentView(initLayoutId());
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus applies the settings again; losing focus leaves the window unchanged.
        if (hasFocus) {
            ScreenUtils.setWindowScreen(getWindow());
        }
    }

    /**
     * 显示提示消息
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载界面布局
     *
     * @param mName 界面布局名称
     * @return 布局 ID
     */
    protected final int loadLayout(String mName) {
        // Resolved by name at runtime, so a subclass can return this value from initLayoutId.
        return ResourceHelper.getLayoutId(this, mName);
    }

    /**
     * 加载界面控件 ID
     *
     * @param mName 控件名称
     * @return 控件 ID
     */
    protected final int loadId(String mName) {
        return ResourceHelper.getViewId(this, mName);
    }

    /**
     * 获取布局文件
     *
     * @return 布局文件 ID
     */
    protected abstract int initLayoutId();

    /**
     * 初始化界面控件
     */
    protected abstract void initView();

    /**
     * 初始化界面数据
     */
    protected abstract void initData();
}
