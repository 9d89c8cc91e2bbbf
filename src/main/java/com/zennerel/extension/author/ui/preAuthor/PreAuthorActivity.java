/*
 * Launch screen that carries out the start-up sequence chosen by PreAuthorPresenter. initData
 * subscribes to two event-bus keys and calls init, and the presenter then calls back into the show
 * methods. The sequence can pass through a consent dialog, an asset splash image held for three
 * seconds and a channel splash activity loaded by class name, and it ends with the game activity.
 * Every view callback wraps its work in runOnUiThread, so the presenter may call them from any
 * thread. mAutoDialog is the only dialog the activity keeps track of.
 */
package com.zennerel.extension.author.ui.preAuthor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennerel.extension.author.manager.PreAuthorConfigs;
import com.zennerel.extension.author.ui.author.AuthorDialog;
import com.zennerel.extension.author.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseActivity;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.io.InputStream;

public class PreAuthorActivity extends PBaseActivity<PreAuthorPresenter> implements PreAuthorContract.View {

    private AppCompatImageView channelSplashImg;

    /**
     * Kept so that a second showPreAuthorization call does not stack another dialog, and so that
     * closeAllDialog can dismiss it.
     */
    private AuthorDialog mAutoDialog;

    @Override
    protected int initLayoutId() {
        return loadLayout("author_activity_pre_author");
    }

    @Override
    protected void initView() {
        channelSplashImg = findViewById(ResourceHelper.getViewId(this, "author_channel_img"));
    }

    @Override
    protected void initData() {
        // A grantedPreAuthor event resumes the flow at the consent step, and a finishChannelSplash
        // event resumes it after the channel splash activity. Both listeners are registered before
        // init runs, so they are in place before any step that init starts can finish.
        HgEventBus.get().with("grantedPreAuthor", Void.TYPE).observe(this, unused -> mPresenter.grantedPreAuthor());
        HgEventBus.get().with("finishChannelSplash", Void.TYPE).observe(this, unused -> mPresenter.finishChannelActivity());
        mPresenter.init();
    }

    @Override
    public void showChannelSplashActivity() {
        runOnUiThread(() -> {
            // The splash activity class is named in configuration and resolved at runtime by
            // ClassUtils. The zero transition resources switch screens with no animation.
            String activityName = PreAuthorConfigs.getChannelSplashActivity(this);
            Logger.debug("Channel Splash Activity : " + activityName);
            Class<?> loadClass = ClassUtils.getInstance().loadClass(this, activityName);
            Intent intent = new Intent(PreAuthorActivity.this, loadClass);
            startActivity(intent);
            overridePendingTransition(0, 0);
        });
    }

    @Override
    public void showChannelSplashPng() {
        runOnUiThread(() -> {
            // Any consent dialog is dismissed first so it does not cover the splash image.
            closeAllDialog();
            // The asset is chosen from the current orientation. If opening or decoding fails, the
            // image stays empty but the timer below still runs, so the flow moves on.
            String fileName = ScreenUtils.isScreenLandscape(PreAuthorActivity.this) ?
                    "splash/channel_splash_landscape.png" : "splash/channel_splash_portrait.png";
            InputStream is = null;
            try {
                is = getAssets().open(fileName);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                channelSplashImg.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // 透明度保持不变的动画,仅用作闪屏图片的3秒计时
            AlphaAnimation anim = new AlphaAnimation(1.0f, 1.0f);
            anim.setRepeatMode(AlphaAnimation.REVERSE);
            anim.setRepeatCount(0);
            anim.setDuration(3000);
            channelSplashImg.setAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mPresenter.finishChannelPng();
                }
            });

        });
    }

    @Override
    public void showPreAuthorization() {
        runOnUiThread(() -> {
            if(mAutoDialog != null && mAutoDialog.isShowing())
                return;
            mAutoDialog = new AuthorDialog(PreAuthorActivity.this);
            mAutoDialog.show();
        });
    }

    @Override
    public void showGame() {
       runOnUiThread(() -> {
           // The game activity class name comes from the GAME_ACTIVITY metadata entry, with the
           // second string passed as the default.
           String activityName = MetaDataUtils.getMetaData(PreAuthorActivity.this, "GAME_ACTIVITY", "{sdk_game_activity}");
           Logger.debug("Game Activity : " + activityName);
           Class<?> loadClass = ClassUtils.getInstance().loadClass(PreAuthorActivity.this, activityName);
           Intent intent = new Intent(PreAuthorActivity.this, loadClass);
           startActivity(intent);
           // onDetached is called after startActivity, so the presenter is released only once the
           // game launch has been requested.
           mPresenter.onDetached();
       });
    }

    @Override
    public void closeAllDialog() {
        runOnUiThread(() -> {
            // Only the tracked consent dialog is dismissed, and only while it is showing.
            if(mAutoDialog != null && mAutoDialog.isShowing())
                mAutoDialog.dismiss();
        });
    }

    @Override
    protected PreAuthorPresenter initPresenter() {
        // This activity serves as both the presenter's Activity and its View.
        return new PreAuthorPresenter(this, this);
    }
}
