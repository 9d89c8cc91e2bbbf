package com.zennerel.extension.common.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils
{
    /**
     * 沉浸屏幕
     * */
    public static void setWindowScreen(Window window)
    {
        Logger.log("ScreenUtils --> SetWindowScreen , " + window);
        try{
            View decorView = window.getDecorView();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if(Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
            }else{
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
            }

            //设置状态栏和导航栏颜色为透明（全面屏）
            if(Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            //适配刘海屏
            if (Build.VERSION.SDK_INT >= 28)
            {
                Logger.log("ScreenUtils --> 适配刘海屏 , " + window);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                //全屏显示
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 判断屏幕是否为横屏
     * @param activity 宿主
     */
    public static boolean isScreenLandscape(Activity activity) {
        try {
            Configuration newConfig = activity.getResources().getConfiguration();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            } else{
                return false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断屏幕是否为竖屏
     * @param activity 宿主
     */
    public static boolean isScreenPortrait(Activity activity) {
        try {
            Configuration newConfig = activity.getResources().getConfiguration();
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                return true;
            } else{
                return false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
