/*
 * Shows a 50dp floating red-packet icon and drives its fade, move and image cross-fade animation.
 * Animation state lives in fields inherited from PBaseFloatingView: floatAnimation, isRunAnim and
 * rootView. startFloatAnim sets isRunAnim and stopFloatAnim clears it, so a second start before a
 * stop is ignored. touchHideArea runs when the icon is dropped on the hide area; it shows a tip or
 * hides the float, depending on a cached preference.
 */
package com.fenvatro.sdk.ui.floating.redPacket.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFloatingView;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * @des 悬浮窗
 */
public class RedPacketFloatingView extends PBaseFloatingView {

    /**
     * The same view that initRootView returns as rootView, so rootView animations and floatImg
     * image changes act on one widget.
     */
    private ImageView floatImg;

    public RedPacketFloatingView(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected View initRootView() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
        floatImg = new ImageView(mActivity);
        floatImg.setLayoutParams(layoutParams);
        floatImg.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            // Glide loads the drawable resource id. If it throws, the other drawable is set
            // directly, so the icon is never left empty.
            Glide.with(mActivity).load(loadDrawable("faw_red_bag_float_view_3")).into(floatImg);
        } catch (Exception e) {
            floatImg.setImageResource(loadDrawable("faw_red_bag_float_view"));
            e.printStackTrace();
        }
        return floatImg;
    }

    @Override
    public void startFloatAnim(Animation moveAnim) {
        // isRunAnim is reset only by stopFloatAnim, so every start after the first needs a stop
        // before it takes effect again.
        if (isRunAnim) {
            Logger.debug("startAnim --> Animation is Running");
            return;
        }
        // The true argument makes the alpha fade and the optional move animation share one
        // interpolator.
        floatAnimation = new AnimationSet(true);
        // Fades from fully opaque to half transparent. Because fillAfter is set, the icon stays at
        // 0.5 alpha until stopFloatAnim clears the animation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        floatAnimation.addAnimation(alphaAnimation);
        if (null != moveAnim) {
            floatAnimation.addAnimation(moveAnim);
        }
        // Set on the AnimationSet, this 2000 ms duration is pushed down to both children,
        // overriding any duration already set on moveAnim.
        floatAnimation.setDuration(2 * 1000);
        floatAnimation.setFillAfter(true);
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
        // Cross-fades from the image now shown to faw_red_bag_float_view_2 over 2000 ms, the same
        // length as the fade and move, so both finish together.
        Drawable farAnim = floatImg.getDrawable();
        Drawable nearAnim = mActivity.getResources().getDrawable(loadDrawable("faw_red_bag_float_view_2"));
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{farAnim, nearAnim});
        floatImg.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(2000);
        transitionDrawable.setCrossFadeEnabled(true);
        rootView.startAnimation(floatAnimation);
        isRunAnim = true;
    }

    @Override
    public void stopFloatAnim() {
        if (floatAnimation != null) {
            floatAnimation.cancel();
        }
        if (rootView != null) {
            // Clearing the animation drops the fillAfter end state, returning the icon to full
            // opacity and its original position.
            rootView.clearAnimation();
        }
        try {
            // Reloading the first image replaces the TransitionDrawable that startFloatAnim
            // installed, so the next start cross-fades from the plain icon again.
            Glide.with(mActivity).load(loadDrawable("faw_red_bag_float_view_3")).into(floatImg);
        } catch (Exception e) {
            floatImg.setImageResource(loadDrawable("faw_red_bag_float_view"));
            e.printStackTrace();
        }
        isRunAnim = false;
    }

    @Override
    public void touchHideArea() {
        if (floatAnimation != null) {
            // Only the reference is dropped; a running animation is not cancelled here.
            floatAnimation = null;
        }
        // The tip shows unless the cached flag is stored as false. With no cached value, it
        // defaults to true.
        boolean showTip = (boolean) SharedPreferencesUtils.loadCacheData(mActivity,
                "Base5aw", "ShellHideFloatWithoutTip", true);
        Logger.debug("showTip : " + showTip);
        if (showTip) {
            UiManager.getInstance().showFloatingHideTip(mActivity);
        } else {
            // Without a tip, the float is hidden at once, after initSensor runs.
            ChannelManager.getInstance().initSensor();
            FloatViewManager.getInstance().hideFloat();
        }
    }
}
