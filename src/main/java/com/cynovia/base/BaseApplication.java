/*
 * Base application class that, at startup, sets up the HTTP and API manager singletons, and on
 * Android 9 and later gives each secondary process its own WebView data directory.
 */
package com.cynovia.base;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.cynovia.base.manager.ApiManager;
import com.cynovia.base.manager.HttpManager;
import com.cynovia.base.utils.Logger;

import java.util.Objects;

public class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("Application ==> Base");
        HttpManager.getInstance().init(getApplicationContext());
        ApiManager.getInstance().init(getApplicationContext());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Logger.log("PackageName : " + getPackageName() +" , ProcessName : " + getProcessName());
            // A process named differently from the package is a secondary one; Android 9+ refuses
            // to share one WebView data directory across processes, so that process's name becomes
            // the suffix before any WebView is made.
            if(!Objects.equals(getPackageName(),Application.getProcessName())){
                Logger.log("Set Data Directory Suffix");
                WebView.setDataDirectorySuffix(Application.getProcessName());
            }
        }
    }
}
