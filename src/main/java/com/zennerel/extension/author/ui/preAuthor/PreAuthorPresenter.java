/*
 * Decides the launch sequence for the start-up screen from flags in PreAuthorConfigs, CacheConfig
 * and CommonConfigs. The steps chain through direct calls in a fixed order: init, grantedPreAuthor
 * when consent applies, finishChannelPng, finishChannelActivity, then requestPermission. A step
 * whose feature is not configured is skipped by calling the next step directly. A step that needs
 * the user or a timer stops by asking the view to show something, and the view or the event bus
 * calls the next step later.
 */
package com.zennerel.extension.author.ui.preAuthor;

import android.app.Activity;
import android.widget.Toast;

import com.zennerel.extension.author.manager.PreAuthorConfigs;
import com.zennerel.extension.author.utils.Logger;
import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.manager.CommonConfigs;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.permission.interfaces.IPermissionRequestCallback;
import com.zennerel.extension.permission.manager.PermissionManager;

import java.util.List;

public class PreAuthorPresenter extends PBasePresneter<PreAuthorContract.View>  implements PreAuthorContract.Presenter {

    public PreAuthorPresenter(Activity activity, PreAuthorContract.View view) {
        super(activity, view);
    }

    @Override
    public void init() {
        Logger.debug("init task Root : " + mActivity.isTaskRoot());

        // 是否开启隐私提示
        boolean configPreAuthor = PreAuthorConfigs.isConfigPreAuthorization(mActivity);
        Logger.debug("==> Config Pre Author : " + configPreAuthor);
        // Worked cases: if consent is configured and has never been shown, the dialog appears. If
        // it was shown but not granted, the dialog appears again. If it was shown and granted,
        // grantedPreAuthor is called directly, which records the grant again and starts MSA. If
        // consent is not configured, MSA is not started on this path and the flow goes straight to
        // the splash-image check.
        if(configPreAuthor) {
            // 是否已经显示过隐私提示
            boolean hasShowPreAuthor = CacheConfig.isHasShowPreAuthor(mActivity);
            Logger.debug("==> Has Show Pre Author : " + hasShowPreAuthor);
            if(!hasShowPreAuthor) {
                mView.showPreAuthorization();
            } else {
                // 是否以经授权
                boolean grantedPreAuthor = CacheConfig.isGrantedPreAuthor(mActivity);
                Logger.debug("==> Is Granted Pre Author : " + grantedPreAuthor);
                if(!grantedPreAuthor) {
                    mView.showPreAuthorization();
                } else {
                    grantedPreAuthor();
                }
            }
        } else {
            Logger.warn("没有开启隐私协议授权");
            boolean showChannelPngNode = PreAuthorConfigs.isConfigChannelSplashPng(mActivity);
            Logger.debug("==> Config Channel Splash Png : " + showChannelPngNode);
            if(showChannelPngNode) {
                mView.showChannelSplashPng();
            } else {
                finishChannelPng();
            }
        }
    }

    @Override
    public void grantedPreAuthor() {
        Logger.debug("==> User Consent Authorization");
        // 设置为已授权
        CacheConfig.grantedPreAuthor(mActivity);
        // 初始化MSA
        MsaManager.getInstance().onApplicationAttachBaseContext(mActivity.getApplicationContext());
        MsaManager.getInstance().onApplicationCreate(mActivity.getApplication(), mActivity.getApplicationContext());
        boolean showChannelPngNode = PreAuthorConfigs.isConfigChannelSplashPng(mActivity);
        Logger.debug("==> Config Channel Splash Png : " + showChannelPngNode);
        if(showChannelPngNode) {
            mView.showChannelSplashPng();
        } else {
            finishChannelPng();
        }
    }

    @Override
    public void finishChannelPng() {
        // 显示渠道Activity
        Logger.debug("==> Show Channel PNG Finish");
        boolean showChannelSplashActivityNode = PreAuthorConfigs.isConfigChannelSplashActivity(mActivity);
        Logger.debug("==> Config Channel Activity : " + showChannelSplashActivityNode);
        if(showChannelSplashActivityNode) {
            mView.showChannelSplashActivity();
        } else {
            finishChannelActivity();
        }
    }

    @Override
    public void finishChannelActivity() {
        Logger.debug("==> Show Channel Activity Finish");
        // Whether to request permissions is a common setting. Without it, the game starts right
        // away.
        boolean needRequestPermission = CommonConfigs.isNeedRequestPermission(mActivity);
        if(needRequestPermission) {
            requestPermission();
        } else {
            mView.showGame();
        }
    }

    @Override
    public void requestPermission() {
        // The consent dialog is closed before permissions are requested.
        mView.closeAllDialog();
        // All three callbacks end in showGame, so a refusal only adds a short toast and never
        // stops the game launch.
        PermissionManager.getInstance().requestPermission(mActivity, 4257, new IPermissionRequestCallback() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                mView.showGame();
            }

            @Override
            public void onPermissionsRefused(int requestCode, List<String> deniedPermissions) {
                Toast.makeText(mActivity, "用户已拒绝授予权限", Toast.LENGTH_SHORT).show();
                mView.showGame();
            }

            @Override
            public void onPermissions() {
                mView.showGame();
            }
        });
    }

}
