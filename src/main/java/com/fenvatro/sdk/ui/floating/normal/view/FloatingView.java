/*
 * Renders the ordinary floating ball as a 50 dp square image and drives its fade animation and
 * hide gesture. startFloatAnim and stopFloatAnim share the base-class fields floatAnimation,
 * rootView and isRunAnim. A start is ignored while isRunAnim is set, and only stopFloatAnim clears
 * it, so a new animation needs a stop first. touchHideArea stops the animation, then either shows
 * a hiding tip or hides the ball, depending on a cached boolean that defaults to true.
 */
package com.fenvatro.sdk.ui.floating.normal.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFloatingView;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * 普通悬浮球view
 *
 */
public class FloatingView extends PBaseFloatingView {

    public FloatingView(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected View initRootView() {
        // Both sides are 50 dp converted to pixels, so the ball is square on every screen density;
        // FIT_XY below stretches the drawable to fill it.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
        ImageView floatImg = new ImageView(mActivity);
        floatImg.setLayoutParams(params);
        floatImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The drawable is looked up by resource name at run time rather than through a generated R
        // id.
        floatImg.setImageResource(loadDrawable("channel_float_view"));
        return floatImg;
    }

    @Override
    public void startFloatAnim(Animation hasContentAnimation) {
        //  当前动画正在进行，不做操作
        if (isRunAnim) {
            Logger.debug("startAnim --> Animation is Running");
            return;
        }
        // The ball fades from fully opaque to half opaque.
        float mAlpha = 0.5f;

        // true makes the set share one interpolator across its children, and setDuration on the
        // set also applies the 2000 ms to any hasContentAnimation added to it.
        floatAnimation = new AnimationSet(true);
        floatAnimation.addAnimation(new AlphaAnimation(1f, mAlpha));
        if (hasContentAnimation != null) {
            floatAnimation.addAnimation(hasContentAnimation);
        }
        floatAnimation.setDuration(2000);
        // Keeps the view at 0.5 alpha after the animation ends instead of snapping back to opaque.
        floatAnimation.setFillAfter(true);

        // The listener only logs, so isRunAnim stays true after the animation finishes and only
        // stopFloatAnim lets a later call start again.
        floatAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug("onAnimationStart --> Animation:" + animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug("onAnimationEnd --> Animation:" + animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.debug("onAnimationRepeat --> Animation:" + animation);
            }
        });
        rootView.startAnimation(floatAnimation);
        // Set after startAnimation so the guard at the top rejects further calls until
        // stopFloatAnim runs.
        isRunAnim = true;
    }

    @Override
    public void stopFloatAnim() {
        // Both null checks let this run before initRootView has built the view or after
        // touchHideArea has dropped the set; cancel and clearAnimation together detach the set
        // from the view.
        if (floatAnimation != null) {
            floatAnimation.cancel();
        }
        if (rootView != null) {
            rootView.clearAnimation();
        }
        isRunAnim = false;
    }


    @Override
    public void touchHideArea() {
        stopFloatAnim();
        // Dropping the reference means the next startFloatAnim builds a fresh set and a later stop
        // has nothing to cancel.
        if (floatAnimation != null) {
            floatAnimation = null;
        }
        // A missing preference counts as true, so the tip is shown and the ball stays visible; the
        // value is cast to boolean, so it must be stored as a Boolean.
        boolean showTip = (boolean) SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "ShellHideFloatWithoutTip", Boolean.valueOf(true));
        Logger.debug("showTip : " + showTip);
        if (showTip) {
            UiManager.getInstance().showFloatingHideTip(mActivity);
            return;
        }
        // Reached only when the tip is turned off: sensor setup runs before the ball is hidden.
        ChannelManager.getInstance().initSensor();
        FloatViewManager.getInstance().hideFloat();
    }
}
