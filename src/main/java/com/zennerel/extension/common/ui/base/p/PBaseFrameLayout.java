package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.zennerel.extension.common.ui.loading.PLoadingDialog;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

/**
 * Base FrameLayout that uses the presenter its owner passes in instead of creating its own. Views
 * are built in the constructor and data is loaded on attach.
 */
public abstract class PBaseFrameLayout<T extends IPBasePresenter> extends FrameLayout implements View.OnClickListener, IPBaseView {
    /** Activity 引用，为了工具及消息提示使用 */
    protected Activity mActivity;

    /** Frame Layout 根布局文件 */
    protected View rootView;

    /** Presenter 对象 */
    protected T rootPresenter;

    public PBaseFrameLayout(@NonNull Activity mActivity , T rootPresenter) {
        super(mActivity);

        // mActivity and rootPresenter are set before initLayoutId and initView are called, so
        // overrides can use them. Subclass fields are not yet initialised at this point.
        this.mActivity = mActivity;
        this.rootPresenter = rootPresenter;
        // 获取 RootView 对象 ， 并设置到当前的 FrameLayout 中
        rootView = LayoutInflater.from(mActivity).inflate(initLayoutId(), null, false);
        // Defaults to full width and wrapped height. When isFullScreen returns true, as it does by
        // default, both become MATCH_PARENT.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (isFullScreen()) {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        }
        addView(rootView, params);

        // 初始化界面控件
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.debug("Frame Layout --> onFinishInflate");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so removing the view and adding it again calls initData again.
        Logger.debug("Frame Layout --> onAttachedToWindow");
        // 附加到窗口后初始化 Frame Layout 数据
        initData();
    }

    /**
     * 是否全屏设置
     */
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void showLoading(final String message) {
        // Posted to the UI thread. Any earlier loading dialog is dismissed before the new one is
        // created, so at most one shows.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            mLoadingDialog = new PLoadingDialog(mActivity, message);
            mLoadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void toastMessage(final String message) {
        mActivity.runOnUiThread(() -> {
            // Any showing loading dialog is hidden before the toast appears.
            hideLoading();
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Intentionally empty. PBasePresneter.onDetached calls dismiss on its view, and for this view
     * that has no effect.
     */
    @Override
    public void dismiss() {

    }

    /**
     * 初始化布局<br/>
     * 在构造方法中调用，初始化界面控件
     */
    protected abstract void initView();

    /** 获取布局文件 */
    protected abstract int initLayoutId();

    /**
     * 初始化界面数据 <br/>
     * 在 onAttachedToWindow() 方法中调用
     */
    protected abstract void initData();

    /** 点击事件 */
    @Override
    public void onClick(View v) {

    }

    /** 处理加载界面 */
    private PLoadingDialog mLoadingDialog;

    /**
     * 加载界面布局
     *
     * @param mName 界面布局名称
     * @return FrameLayout 布局 ID
     */
    protected final int loadLayout(String mName) {
        return ResourceHelper.getLayoutId(mActivity, mName);
    }

    /**
     * 加载界面控件 ID
     *
     * @param mName 界面布局名称
     * @return FrameLayout 控件 ID
     */
    protected final int loadId(String mName) {
        return ResourceHelper.getViewId(mActivity, mName);
    }

    /**
     * 加载图片 ID
     *
     * @param mName 图片资源名称
     * @return FrameLayout 图片 ID
     */
    protected final int loadDrawable(String mName) {
        return ResourceHelper.getDrawableId(mActivity, mName);
    }

    /**
     * 加载样式 ID
     *
     * @param mName 样式资源名称
     * @return FrameLayout 样式 ID
     */
    protected final int loadStyle(String mName) {
        return ResourceHelper.getStyleId(mActivity, mName);
    }

    /**
     * 加载字符串 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 字符串资源名称
     * @return FrameLayout 字符串 ID
     */
    protected final int loadString(String mName) {
        return ResourceHelper.getStringId(mActivity, mName);
    }

    /**
     * 获取颜色
     *
     * @param colorName 颜色字段
     * @return 颜色值
     */
    protected final int getColor(String colorName) {
        // Uses Resources.getColor(int) without a theme; the result is a packed ARGB int.
        return mActivity.getResources().getColor(loadColor(colorName));
    }

    /**
     * 加载颜色 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 颜色资源名称
     * @return FrameLayout 颜色 ID
     */
    protected final int loadColor(String mName) {
        return ResourceHelper.getColorId(mActivity, mName);
    }

    /**
     * 加载尺寸 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 尺寸名称
     * @return Activity 尺寸 ID
     */
    protected final int loadDimen(String mName) {
        return ResourceHelper.getDimenId(mActivity, mName);
    }

    /**
     * 加载动画 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 动画资源名称
     * @return FrameLayout 动画 ID
     */
    protected final int loadAnim(String mName) {
        return ResourceHelper.getAnimId(mActivity, mName);
    }

    /**
     * 获取字符串
     *
     * @param mName 字符串名称
     * @return 指定字符串名称对应的字符串
     */
    protected final String getString(String mName) {
        return mActivity.getString(loadString(mName));
    }
}
