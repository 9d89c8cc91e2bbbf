/*
 * Base dialog for the presenter pattern. Construction sizes and positions the window from
 * overridable gravity, width and height hooks, picks an animation style by gravity, and blocks
 * cancelling. onCreate then creates the presenter, inflates the layout at the same size, and calls
 * initView and initData. The dialog is its own LifecycleOwner, shows loading dialogs and toasts on
 * the activity's UI thread, and resolves resources by name through the host activity.
 */
package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.zennerel.extension.common.ui.loading.PLoadingDialog;
import com.zennerel.extension.common.utils.DeviceUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * Subclasses supply initPresenter, initLayoutId, initView and initData; mActivity is set during
 * construction, and mPresenter and rootView during onCreate, before initView runs.
 */
public abstract class PBaseDialog<T extends IPBasePresenter> extends Dialog implements View.OnClickListener, IPBaseView, LifecycleOwner {
    /** Activity 引用，为了工具及消息提示使用 */
    protected Activity mActivity;

    /** Dialog 根布局文件 */
    protected View rootView;

    /** Dialog 对应的布局参数 */
    protected ViewGroup.LayoutParams contentLayoutParams;

    /** Presenter 对象 */
    protected T mPresenter;

    /** 点击事件 */
    @Override
    public void onClick(View v) {
        // The default handler only logs the clicked view; subclasses that register this dialog as
        // a click listener override it to act on clicks.
        Logger.debug("PBase Dialog --> onClick : " + v);
    }

    /**
     * This class sends ON_START on create and start, and ON_STOP then ON_DESTROY on stop.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /** 处理加载界面 */
    private PLoadingDialog mLoadingDialog;

    public PBaseDialog(@NonNull Activity mActivity) {
        // Uses the PDialogTheme style, looked up by name in the activity's resources.
        this(mActivity, ResourceHelper.getStyleId(mActivity, "PDialogTheme"));
        init(mActivity);
    }

    public PBaseDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        // init runs inside the constructor, so the gravity, width and height hooks it calls
        // execute before any subclass field initializer has run; overrides must not rely on
        // subclass fields.
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window screen settings are applied before super.onCreate.
        ScreenUtils.setWindowScreen(getWindow());
        super.onCreate(savedInstanceState);
        // Observers see ON_START as soon as the dialog is created, then again from onStart.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // 初始化 Presenter
        mPresenter = initPresenter();
        // 界面布局文件
        if (initLayoutId() != 0) {
            rootView = LayoutInflater.from(mActivity).inflate(initLayoutId(), null, false);
            // contentLayoutParams from init gives the root view the same width and height as the
            // window.
            setContentView(rootView, contentLayoutParams);
            // These logs run right after setContentView, before any layout pass, so the width and
            // height read from rootView are normally still 0.
            Logger.debug("ContentLayout Params Width : " + contentLayoutParams.width + " , Height : " + contentLayoutParams.height);
            Logger.debug("Root View : " + rootView + " ， hasFocus : " + rootView.hasFocus());
            Logger.debug("Root View Width : " + rootView.getWidth() + " , Height : " + rootView.getHeight());
            Logger.debug("Root View Measure Width : " + rootView.getMeasuredWidth() + " , Height : " + rootView.getMeasuredHeight());
        }
        // These run even when no layout was inflated, so with a layout id of 0 rootView is still
        // null here.
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug("PBase Dialog --> onWindowFocusChanged , hasFocus : " + hasFocus);
        // Reapplies the window screen settings whenever focus returns, on KitKat and later.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
        // A dialog stops only when dismissed and is never shown again, so its observers are released.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * @return Lifecycle 对象
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * 初始化对象
     *
     * @param context Activity 引用
     */
    protected void init(Activity context) {
        Logger.debug("PBase Dialog --> init");
        // mActivity is stored first because the width and height hooks read it.
        mActivity = context;
        Window window = getWindow();
        if (window != null) {
            Logger.log("PBase Dialog --> 设置Dialog");
            // 显示位置 ， 默认是 Gravity.CENTER
            int gravity = initViewGravity();
            // 获取宽度
            int width = initDialogWidth();
            // 获取高度
            int height = initDialogHeight();
            // Edits the window's current attributes in place, then applies them with setAttributes
            // below.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = gravity;
            // Asks for the soft keyboard to be shown whenever this window gets input focus.
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // The assignment replaces every flag already set with only FLAG_DIM_BEHIND, so content
            // behind the dialog is dimmed.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // 是否显示动画
            if (isShowAnim()) {
                // The animation style is chosen by gravity: TOP and BOTTOM get their own styles,
                // and any other gravity falls to the default case.
                switch (gravity) {
                    case Gravity.TOP:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "PDialogTopAnim"));
                        if (ScreenUtils.isScreenPortrait(mActivity)) {
                            // In portrait, a top dialog is pushed down 45dp from the top edge; in
                            // landscape y keeps its current value.
                            layoutParams.y = DimensionsUtils.dp2px(45);
                        }
                        break;
                    case Gravity.BOTTOM:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "PDialogBottomAnim"));
                        break;
                    default:
                        // 如果宽高都不是全屏，则需要设置动画
                        if (width != DimensionsUtils.getPhoneWidthPixels(mActivity) && height != DimensionsUtils.getPhoneHeightPixels(mActivity)) {
                            window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "PDialogCenterAnim"));
                        }
                        break;
                }
            }
            // A transparent background, so only the inflated layout draws, not the theme's window
            // background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(layoutParams);
            Logger.log("PBase Dialog --> LayoutParams Width : " + layoutParams.width + " , Height : " + layoutParams.height);
            // Kept for onCreate, which sizes the content view with these same values.
            contentLayoutParams = new ViewGroup.LayoutParams(width, height);
        }
        // 设置不可取消
        setCancelable(false);
        // 设置不能点击空白区域消失
        setCanceledOnTouchOutside(false);
        DeviceUtils.getDeviceMetrics(mActivity);
    }

    /**
     * 是否显示动画
     */
    protected boolean isShowAnim() {
        // Returning false skips every setWindowAnimations call in init.
        return true;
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

    /**
     * 初始化视图显示的位置<br/>
     * {@link Gravity#TOP} 表示在顶部 ，<br/>
     * {@link Gravity#CENTER} 表示在中部 ，<br/>
     * {@link Gravity#BOTTOM} 表示在底部。<br/>
     * 默认显示在屏幕中央。
     *
     * @return 显示位置值
     */
    @SuppressWarnings("WeakerAccess")
    protected int initViewGravity() {
        // Any value other than TOP or BOTTOM goes through the default-case animation rule in init.
        return Gravity.CENTER;
    }

    /**
     * 初始化对话框的宽度 ， 默认是屏幕宽度
     *
     * @return Dialog 宽度
     */
    @SuppressWarnings("WeakerAccess")
    protected int initDialogWidth() {
        // Full screen width in pixels, which makes the center-animation check in init fail unless
        // overridden.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    /**
     * 初始化对话框的高度 ， 默认是 {@link ViewGroup.LayoutParams#WRAP_CONTENT}
     *
     * @return Dialog 高度
     */
    @SuppressWarnings("WeakerAccess")
    protected int initDialogHeight() {
        // WRAP_CONTENT lets the layout choose its height; the same value goes to both the window
        // and the content view.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void showLoading(final String message) {
        // Work is posted to the activity's UI thread; runOnUiThread runs at once when already on
        // it, so hideLoading here dismisses any earlier loading dialog before the field is
        // replaced.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            mLoadingDialog = new PLoadingDialog(mActivity, message);
            mLoadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> {
            // Dismisses only a dialog that is still showing; the field keeps the reference
            // afterwards.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void toastMessage(final String message) {
        mActivity.runOnUiThread(() -> {
            // A toast always closes any open loading dialog first.
            hideLoading();
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 加载界面布局
     *
     * @param mName 界面布局名称
     * @return Dialog 布局 ID
     */
    protected final int loadLayout(String mName) {
        // Resource helpers look up ids by name through the host activity, not this dialog's
        // context.
        return ResourceHelper.getLayoutId(mActivity, mName);
    }

    /**
     * 加载界面控件 ID
     *
     * @param mName 界面布局名称
     * @return Dialog 控件 ID
     */
    protected final int loadId(String mName) {
        return ResourceHelper.getViewId(mActivity, mName);
    }

    /**
     * 加载图片 ID
     *
     * @param mName 图片资源名称
     * @return Dialog 图片 ID
     */
    protected final int loadDrawable(String mName) {
        return ResourceHelper.getDrawableId(mActivity, mName);
    }

    /**
     * 加载样式 ID
     *
     * @param mName 样式资源名称
     * @return Dialog 样式 ID
     */
    protected final int loadStyle(String mName) {
        return ResourceHelper.getStyleId(mActivity, mName);
    }

    /**
     * 加载字符串 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 字符串资源名称
     * @return Dialog 字符串 ID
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
        // Resolves the color id by name, then reads its value from the activity's resources.
        return mActivity.getResources().getColor(loadColor(colorName));
    }

    /**
     * 加载颜色 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 颜色资源名称
     * @return Dialog 颜色 ID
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
     * @return Dialog 动画 ID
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
        // Overloads getString with a name-based lookup; the string comes from the activity's
        // resources.
        return mActivity.getString(loadString(mName));
    }
}
