/*
 * Draws the floating icon for an activity: a 50dp square holding a per-enterprise image from
 * assets, plus an optional red dot. startFloatAnim builds a fade set and plays it on the
 * container, guarded by isRunAnim, and stopFloatAnim cancels it. jumpToMainFrame and touchHideArea
 * both stop the animation and then post EventBus messages, so the floatAnimation field also serves
 * as state that decides whether a tap navigates.
 */
package com.cynovia.base.ui.float_view.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.cynovia.base.R;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.message.MessageCode;
import com.cynovia.base.models.message.MessageEvent;
import com.cynovia.base.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class FloatView extends FrameLayout {

    /**
     * Context for views created later, such as the red dot.
     */
    private Activity mActivity;
    private ConstraintLayout contentLayout;
    private ImageView floatImg;
    /**
     * Holds only the most recently added red dot; earlier ones are no longer referenced.
     */
    private ImageView redDotImg;
    /**
     * Rebuilt on every startFloatAnim call and set to null by jumpToMainFrame and touchHideArea.
     */
    private AnimationSet floatAnimation;
    /**
     * True from a started animation until stopFloatAnim, so repeated starts do not restart it.
     */
    private boolean isRunAnim = false;

    public FloatView(Activity activity, UserAccount userAccount) {
        super(activity);
        try {
            mActivity = activity;
            // 添加浮窗图标容器
            ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(
                    DimensionsUtils.dp2px(50),
                    DimensionsUtils.dp2px(50));

            contentLayout = new ConstraintLayout(activity);
            // 添加浮窗图标
            ConstraintLayout.LayoutParams childParams = new ConstraintLayout.LayoutParams(
                    DimensionsUtils.dp2px(50),
                    DimensionsUtils.dp2px(50));

            // The icon path is floatview/<enterpriseId>.png in assets, so enterprise id 12 reads
            // floatview/12.png. If that file is missing, the ImageView stays empty but is still
            // added. A null userAccount throws before the container is added, and the catch only
            // prints it.
            floatImg = new ImageView(activity);
            floatImg.setScaleType(ImageView.ScaleType.FIT_XY);
            // 读取assets目录下对应图片
            String filePath = "floatview/" + userAccount.getEnterpriseId() + ".png";
            // 判断对应assets目录下是否有图标
            if (AssetsUtils.hasFile(activity, filePath)) {
                // 获取浮窗图标bitmap
                Bitmap bitmap = AssetsUtils.getPngFile(activity, filePath);
                floatImg.setImageBitmap(bitmap);
            }
            contentLayout.addView(floatImg, childParams);

            // 上面layout加入布局
            addView(contentLayout, contentParams);

            isRunAnim = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启呼吸灯效果
     *
     * @param coordinateAnim 附加的坐标轴移动动画，可为空
     */
    public void startFloatAnim(Animation coordinateAnim) {
        // The set is rebuilt before the running check, so a call made while running still replaces
        // floatAnimation with a new, unstarted set that later stop and jump calls act on.
        Logger.log("startFloatAnim --> Animation : " + coordinateAnim);
        try {
            // 初始化动画
            initAnimation(coordinateAnim);
            // 判断是否已开启动画
            if (isRunAnim) {
                Logger.log("startAnim --> Animation is Running");
                return;
            }
            // 开启动画
            contentLayout.startAnimation(floatAnimation);
            isRunAnim = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止动画
     */
    public void stopFloatAnim() {
        Logger.log("stopFloatAnim");
        try {
            // 停止动画
            if (floatAnimation != null) {
                // Clearing the container's animation also drops the held fill-after frame.
                floatAnimation.cancel();
            }
            if (floatImg != null) {
                contentLayout.clearAnimation();
            }
            isRunAnim = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示浮窗图标右上角红点
     */
    public void showFloatRedDot() {
        Logger.log("showFloatRedDot");
        try {
            if (contentLayout != null) {
                // Each call adds a new 10dp dot pinned 5dp in from the container's top-end corner
                // and overwrites redDotImg, so hideFloatRedDot removes only the latest one.
                ConstraintLayout.LayoutParams childParams = new ConstraintLayout.LayoutParams(
                        DimensionsUtils.dp2px(10),
                        DimensionsUtils.dp2px(10));
                childParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                childParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                childParams.topMargin = DimensionsUtils.dp2px(5);
                childParams.setMarginEnd(DimensionsUtils.dp2px(5));
                redDotImg = new ImageView(mActivity);
                redDotImg.setScaleType(ImageView.ScaleType.FIT_XY);
                redDotImg.setImageResource(R.drawable.shell_bg_rc_red_50);
                contentLayout.addView(redDotImg, childParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏浮窗图标右上角红点
     */
    public void hideFloatRedDot() {
        Logger.log("hideFloatRedDot");
        try {
            if (contentLayout != null && redDotImg != null) {
                contentLayout.removeView(redDotImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击跳转主页
     */
    public void jumpToMainFrame() {
        Logger.log("jumpToMainFrame , Animation : " + floatAnimation);
        try {
            // 停止动画
            stopFloatAnim();
            // 存在动画时只清除动画，不跳转
            if (floatAnimation != null) {
                // While an animation exists, a tap only consumes it: the first tap after
                // startFloatAnim nulls the set and returns, and the next tap hides the dot and
                // posts SHOW_FLOAT_MAIN_FRAME.
                floatAnimation = null;
                return;
            }

            // 隐藏红点
            hideFloatRedDot();
            // 广播跳转到主页
            EventBus.getDefault().post(new MessageEvent(MessageCode.SHOW_FLOAT_MAIN_FRAME));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触摸隐藏区域
     */
    public void touchHideArea() {
        Logger.log("touchHideArea , Animation : " + floatAnimation);
        try {
            // 停止动画
            stopFloatAnim();
            // 清除动画
            if (floatAnimation != null) {
                // Unlike in jumpToMainFrame, clearing the set does not skip the post below, so
                // TOUCH_FLOAT_HIDE_AREA is sent whenever no exception occurs.
                floatAnimation = null;
            }
            // 广播触摸到隐藏区域
            EventBus.getDefault().post(new MessageEvent(MessageCode.TOUCH_FLOAT_HIDE_AREA));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化动画
    private void initAnimation(Animation coordinateAnim) {
        Logger.log("initAnimation --> Animation:" + coordinateAnim);
        try {
            // Passing true makes the children share the set's interpolator; the alpha step fades
            // from full to half opacity.
            floatAnimation = new AnimationSet(true);
            // 设置透明度动画
            AlphaAnimation sAnim = new AlphaAnimation(1.0f, 0.5f);
            // 添加动画
            floatAnimation.addAnimation(sAnim);
            if (coordinateAnim != null) {
                // The caller's movement animation joins the fade, and the 2000ms duration set next
                // applies to both.
                floatAnimation.addAnimation(coordinateAnim);
            }
            // 设置持续时间
            floatAnimation.setDuration(2000);
            // 设置执行到最后一帧停止
            floatAnimation.setFillAfter(true);
            // fillAfter keeps the last frame, so the icon stays at half opacity after the 2s run
            // until stopFloatAnim clears it; the listener only logs.
            floatAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Logger.log("onAnimationStart --> Animation:" + animation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.log("onAnimationEnd --> Animation:" + animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Logger.log("onAnimationRepeat --> Animation:" + animation);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
