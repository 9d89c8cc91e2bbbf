package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.zennerel.extension.common.ui.loading.PLoadingDialog;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * Presenter Activity
 */
public abstract class PBaseActivity<T extends IPBasePresenter> extends Activity implements View.OnClickListener, IPBaseView, LifecycleOwner {
    /** Presenter 对象 */
    protected T mPresenter;

    /** 点击事件 */
    @Override
    public void onClick(View v) {
    }

    /**
     * This registry backs getLifecycle for a plain Activity. This class only ever sends it
     * ON_START, ON_STOP and ON_DESTROY.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /** 处理 Loading 对象 */
    private PLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen setup is applied to the window before super.onCreate and before any content is
        // added.
        ScreenUtils.setWindowScreen(getWindow());
        super.onCreate(savedInstanceState);
        // The registry reaches STARTED here, before initPresenter, so observers registered during
        // initialisation are brought straight to STARTED. The second ON_START in onStart then
        // changes nothing.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The order is fixed: the layout comes first, then the presenter, then initView and
        // initData, which may use both.
        setContentView(initLayoutId());
        mPresenter = initPresenter();
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Screen setup is applied again each time the window regains focus, on KitKat and
                // later only.
                ScreenUtils.setWindowScreen(getWindow());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void showLoading(final String message) {
        // Posted to the UI thread, so presenters may call this from any thread. Any existing
        // loading dialog is dismissed first, so at most one is showing.
        runOnUiThread(() -> {
            hideLoading();
            mLoadingDialog = new PLoadingDialog(PBaseActivity.this, message);
            mLoadingDialog.show();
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

    @Override
    public void toastMessage(final String message) {
        runOnUiThread(() -> Toast.makeText(PBaseActivity.this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void dismiss() {
        runOnUiThread(() -> {
            // overridePendingTransition(0, 0) right after finish suppresses the exit animation.
            finish();
            overridePendingTransition(0, 0);
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * 加载界面布局
     *
     * @param mName 界面布局名称
     * @return Activity 布局 ID
     */
    protected final int loadLayout(String mName) {
        // Resources are resolved by name at runtime through ResourceHelper, not through generated
        // R constants.
        return ResourceHelper.getLayoutId(this, mName);
    }

    /**
     * 加载界面控件 ID
     *
     * @param mName 界面布局名称
     * @return Activity 控件 ID
     */
    protected final int loadId(String mName) {
        return ResourceHelper.getViewId(this, mName);
    }

    /**
     * 加载图片 ID
     *
     * @param mName 图片资源名称
     * @return Activity 图片 ID
     */
    protected final int loadDrawable(String mName) {
        return ResourceHelper.getDrawableId(this, mName);
    }

    /**
     * 加载样式 ID
     *
     * @param mName 样式资源名称
     * @return Activity 样式 ID
     */
    protected final int loadStyle(String mName) {
        return ResourceHelper.getStyleId(this, mName);
    }

    /**
     * 加载字符串 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 字符串资源名称
     * @return Activity 字符串 ID
     */
    protected final int loadString(String mName) {
        return ResourceHelper.getStringId(this, mName);
    }

    /**
     * 加载颜色 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 颜色资源名称
     * @return Activity 颜色 ID
     */
    protected final int loadColor(String mName) {
        return ResourceHelper.getColorId(this, mName);
    }

    /**
     * 加载尺寸 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 尺寸名称
     * @return Activity 尺寸 ID
     */
    protected final int loadDimen(String mName) {
        return ResourceHelper.getDimenId(this, mName);
    }

    /**
     * 加载动画 ID
     *
     * @param mName 动画资源名称
     * @return Activity 动画 ID
     */
    protected final int loadAnim(String mName) {
        return ResourceHelper.getAnimId(this, mName);
    }

    /**
     * 获取字符串
     *
     * @param mName 字符串名称
     * @return 指定字符串名称对应的字符串
     */
    protected final String getString(String mName) {
        // Calls the platform getString(int) with the resolved id. Because the argument type
        // differs, this does not recurse.
        return getString(loadString(mName));
    }

    /**
     * 初始化 Presenter
     *
     * @return Presenter
     */
    protected abstract T initPresenter();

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
