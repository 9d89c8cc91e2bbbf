/*
 * Sizes a dialog window from the screen dimensions when the dialog is constructed. Later, when the
 * dialog is first created, it inflates the subclass layout into the window and runs initView and
 * initData. The width and height computed in the constructor are kept in contentLayoutParams, so
 * the root view gets the same size as the window. Neither the back key nor a touch outside can
 * cancel these dialogs.
 */
package com.zennerel.extension.common.ui.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * 弹窗基类：窗口大小在构造时按 {@link DialogType} 设置，布局、initView、initData 在 onCreate 中执行，
 * 所以子类可以在 super(...) 之后再给自己的字段赋值。默认样式为名为 PDialogTheme 的 style。
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    /** 默认样式名 */
    private static final String DEFAULT_STYLE_NAME = "PDialogTheme";

    /**
     * Host activity, used for inflating, toasts, resource lookups and posting to the UI thread.
     */
    protected Activity mActivity;

    /**
     * Null until onCreate inflates the layout, so it cannot be used in the constructor.
     */
    protected View rootView;

    /** 根布局的布局参数 */
    protected ViewGroup.LayoutParams contentLayoutParams;

    public BaseDialog(Activity activity) {
        this(activity, DialogType.Normal, DEFAULT_STYLE_NAME);
    }

    public BaseDialog(Activity activity, String styleName) {
        this(activity, DialogType.Normal, styleName);
    }

    public BaseDialog(Activity activity, DialogType dialogType) {
        this(activity, dialogType, DEFAULT_STYLE_NAME);
    }

    public BaseDialog(Activity activity, DialogType dialogType, String styleName) {
        // The theme is resolved by name through ResourceHelper before the Dialog is built.
        super(activity, ResourceHelper.getStyleId(activity, styleName));
        mActivity = activity;
        // With both flags off, the subclass must dismiss the dialog itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int screenWidth = DimensionsUtils.getPhoneWidthPixels(activity);
        int screenHeight = DimensionsUtils.getPhoneHeightPixels(activity);
        int width;
        int height;
        // FullScreen takes the whole screen size. Otherwise the width depends on orientation and
        // the height wraps the content. For a 1080-pixel portrait width, 1080 / 10 * 9 = 972;
        // because the division comes first and truncates, 1085 also gives 972. A 2400-pixel
        // landscape width gives 1200.
        if (dialogType == DialogType.FullScreen) {
            width = screenWidth;
            height = screenHeight;
        } else {
            // 横屏宽度为屏幕一半，竖屏为屏幕的 9/10
            width = ScreenUtils.isScreenLandscape(activity) ? screenWidth / 2 : screenWidth / 10 * 9;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        Logger.log("BaseDialog --> Type : " + dialogType + " , Width : " + width + " , Height : " + height);

        Window window = getWindow();
        // getWindow can return null, and then the size reaches the view only through
        // contentLayoutParams.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = Gravity.CENTER;
            // A transparent window background lets the inflated layout's own background show at
            // its edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }
        // Kept for onCreate, where the root view is set with the same width and height.
        contentLayoutParams = new ViewGroup.LayoutParams(width, height);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's own XML layout attributes are dropped and
        // contentLayoutParams decides its size.
        rootView = LayoutInflater.from(mActivity).inflate(initLayoutId(), null, false);
        setContentView(rootView, contentLayoutParams);
        // Same order as BaseActivity: views first, then data.
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Applies the screen settings to this dialog's own window again whenever it gains
            // focus.
            ScreenUtils.setWindowScreen(getWindow());
        }
    }

    /**
     * 显示提示消息
     */
    public void showToast(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在 UI 线程执行
     */
    public void runOnUiThread(Runnable runnable) {
        // Posts through the host activity, so the runnable runs at once if the caller is already
        // on the UI thread.
        mActivity.runOnUiThread(runnable);
    }

    /**
     * 加载界面布局
     *
     * @param mName 界面布局名称
     * @return 布局 ID
     */
    protected final int loadLayout(String mName) {
        return ResourceHelper.getLayoutId(mActivity, mName);
    }

    /**
     * 加载界面控件 ID
     *
     * @param mName 控件名称
     * @return 控件 ID
     */
    protected final int loadId(String mName) {
        return ResourceHelper.getViewId(mActivity, mName);
    }

    /**
     * 加载图片 ID
     *
     * @param mName 图片资源名称
     * @return 图片 ID
     */
    protected final int loadDrawable(String mName) {
        return ResourceHelper.getDrawableId(mActivity, mName);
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
