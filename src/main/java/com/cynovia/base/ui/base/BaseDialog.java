/*
 * Base dialog that sets its window size, gravity and animation from the screen size and a
 * DialogType, then in onCreate builds the presenter, inflates the layout and runs the subclass
 * view and data hooks in that order. The constructor stores the chosen size in
 * contentLayoutParams, and onCreate passes those params to setContentView so the content takes
 * that size. Back press and outside touches never close it. Full-screen settings are reapplied on
 * every focus gain.
 */
package com.cynovia.base.ui.base;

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

import com.cynovia.base.R;
import com.cynovia.base.interfaces.base.IBasePresenter;
import com.cynovia.base.interfaces.base.IBaseView;
import com.cynovia.base.models.dialog.DialogType;
import com.cynovia.base.ui.loading.LoadingDialog;
import com.cynovia.base.utils.DimensionsUtils;
import com.cynovia.base.utils.Logger;
import com.cynovia.base.utils.ScreenUtils;

/**
 * 弹窗基类
 */
public abstract class BaseDialog<T extends IBasePresenter> extends Dialog implements View.OnClickListener, IBaseView {
    protected T mPresenter;
    protected Activity mActivity;
    protected View rootView;

    /**
     * 加载框
     */
    protected LoadingDialog mLoadingDialog;

    /**
     * 弹窗布局参数
     */
    protected ViewGroup.LayoutParams contentLayoutParams;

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

    /**
     * 正常类型弹窗的构造方法，只接受Activity一个参数
     */
    public BaseDialog(Activity activity) {
        this(activity, R.style.Theme_ShellDialog, DialogType.Normal);
    }

    /**
     * 默认样式的UI的构造方法，可自动适配默认UI和全面屏样式
     *
     * @param activity 传入的Activity实例
     * @param type     构建的对话框的类型
     */
    public BaseDialog(Activity activity, DialogType type) {
        this(activity, R.style.Theme_ShellDialog, type);
    }

    /**
     * 默认样式的UI的构造方法，可自动适配默认UI和全面屏样式
     *
     * @param activity 传入的Activity实例
     * @param type     构建的对话框的类型
     */
    public BaseDialog(Activity activity, int themeResId, DialogType type) {
        super(activity, themeResId);
        // Subclasses must dismiss explicitly, for example from a close button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int mScreenWidth = DimensionsUtils.getPhoneWidthPixels(activity);
        int mScreenHeight = DimensionsUtils.getPhoneHeightPixels(activity);
        Logger.log("BaseDialog --> ScreenWidth : " + mScreenWidth + " , ScreenHeight : " + mScreenHeight);

        Window window = getWindow();
        if (window != null) {
            Logger.log("BaseDialog --> 设置Dialog");
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = mScreenWidth;
            layoutParams.height = mScreenHeight;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The full-screen size is applied to the window here; the edits below change the same
            // attributes object, and their result is copied into contentLayoutParams at the end.
            window.setAttributes(layoutParams);

            // Height wraps content by default; only the FloatView branches override it.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            switch (type) {
                case Normal:
                    layoutParams.gravity = Gravity.CENTER;

                    //横屏 宽度为屏幕一半
                    if (ScreenUtils.isScreenLandscape(activity)) {
                        // Integer division: a landscape width of 2340 gives 2340/2 = 1170, and a
                        // portrait width of 1080 gives 1080/10*9 = 108*9 = 972.
                        layoutParams.width = mScreenWidth / 2;
                    } else {
                        //竖屏 宽度为屏幕的9/10
                        layoutParams.width = mScreenWidth / 10 * 9;
                    }
                    break;

                case FloatView:
                    // In landscape the panel is anchored to the start edge at two-thirds width and
                    // full height, so a width of 2340 gives 2340/3*2 = 1560.
                    if (ScreenUtils.isScreenLandscape(activity)) {
                        //悬浮窗样式，横屏 居左显示
                        layoutParams.gravity = Gravity.START;

                        //横屏 居左2/3宽度显示
                        layoutParams.width = mScreenWidth / 3 * 2;
                        layoutParams.height = mScreenHeight;
                        window.setWindowAnimations(R.style.Theme_Dialog_Float_Land);
                    } else {
                        //悬浮窗样式，竖屏 居下显示
                        layoutParams.gravity = Gravity.BOTTOM;

                        //竖屏 居下3/5高度显示
                        layoutParams.width = mScreenWidth;
                        // In portrait the panel is full width and three-fifths height at the
                        // bottom, so a height of 2340 gives 2340/5*3 = 1404.
                        layoutParams.height = mScreenHeight / 5 * 3;
                        window.setWindowAnimations(R.style.Theme_Dialog_Float);
                    }

                    break;

                case AutoLogin:
                    // Same widths as Normal, but anchored to the top with its own animation style.
                    layoutParams.gravity = Gravity.TOP;

                    //横屏 宽度为屏幕一半
                    if (ScreenUtils.isScreenLandscape(activity)) {
                        layoutParams.width = mScreenWidth / 2;
                    } else {
                        //竖屏 宽度为屏幕的9/10
                        layoutParams.width = mScreenWidth / 10 * 9;
                    }

                    window.setWindowAnimations(R.style.Theme_Dialog_Auto);
                    break;
            }

            // For a portrait Normal dialog this gives 972 by WRAP_CONTENT, using the example
            // above.
            contentLayoutParams = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
        } else {
            // Without a window no size is computed, so the content just wraps.
            contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //赋值Activity
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        super.onCreate(savedInstanceState);

        // With a null parent the root's own layout_width and layout_height are ignored, so
        // contentLayoutParams supplies the size instead.
        rootView = LayoutInflater.from(mActivity).inflate(initLayoutId(), null, false);
        setContentView(rootView, contentLayoutParams);
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Unlike BaseActivity, there is no meta-data check here.
            ScreenUtils.setWindowScreen(getWindow());
        }
    }

    @Override
    public void onClick(View v) {
        Logger.log("onClick --> " + v.getId());
    }

    @Override
    public void showToast(String msg) {
        // The toast is posted through the owning activity so calls from background callbacks still
        // reach the main thread.
        mActivity.runOnUiThread(() -> Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showLoading(String message) {
        // This runs on the caller's thread, unlike the activity version, and replaces any loader
        // still showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            hideLoading();
        }

        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show(message);
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
