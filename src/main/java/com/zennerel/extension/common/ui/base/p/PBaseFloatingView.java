package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

/**
 * Base floating view: a FrameLayout that holds one root view at a fixed 50dp by 50dp.
 */
public abstract class PBaseFloatingView extends FrameLayout {
    /** Activity 引用，为了工具及消息提示使用 */
    protected Activity mActivity;

    /** 是否播放动画 */
    protected boolean isRunAnim;

    /** 悬浮动画 */
    protected AnimationSet floatAnimation;

    /** 根布局文件 */
    protected View rootView;

    public PBaseFloatingView(@NonNull Activity context) {
        super(context);

        // 设置根布局
        mActivity = context;
        // Animation starts out off. floatAnimation is not assigned here, so it stays null until a
        // subclass sets it.
        isRunAnim = false;
        // The root view is always sized 50dp square, converted to pixels, whatever the layout
        // itself asks for.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
        // initRootView is called from the constructor, before subclass fields are initialised.
        // Only mActivity is set at this point, so the view must be built from it alone.
        rootView = initRootView();
        addView(rootView, params);
    }

    /**
     * 初始化根布局文件
     */
    protected abstract View initRootView();

    /**
     * 触摸隐藏区域
     */
    public abstract void touchHideArea();

    /**
     * 开启悬浮动画
     *
     * @param floatAnimation 悬浮动画
     */
    public abstract void startFloatAnim(Animation floatAnimation);

    /**
     * 停止悬浮动画
     */
    public abstract void stopFloatAnim();

    /**
     * 加载界面布局
     *
     * @param mName 界面布局名称
     * @return Activity 布局 ID
     */
    protected final int loadLayout(String mName) {
        return ResourceHelper.getLayoutId(mActivity, mName);
    }

    /**
     * 加载界面控件 ID
     *
     * @param mName 界面布局名称
     * @return Activity 控件 ID
     */
    protected final int loadId(String mName) {
        // IDs are resolved by name at runtime through ResourceHelper, not through R constants.
        return ResourceHelper.getViewId(mActivity, mName);
    }

    /**
     * 加载图片 ID
     *
     * @param mName 图片资源名称
     * @return Activity 图片 ID
     */
    protected final int loadDrawable(String mName) {
        return ResourceHelper.getDrawableId(mActivity, mName);
    }

    /**
     * 加载样式 ID
     *
     * @param mName 样式资源名称
     * @return Activity 样式 ID
     */
    protected final int loadStyle(String mName) {
        return ResourceHelper.getStyleId(mActivity, mName);
    }

    /**
     * 加载字符串 ID ，非常规用法，但可使用，不推荐
     *
     * @param mName 字符串资源名称
     * @return Activity 字符串 ID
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
     * @return Activity 颜色 ID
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
     * 加载动画 ID
     *
     * @param mName 动画资源名称
     * @return Activity 动画 ID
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
