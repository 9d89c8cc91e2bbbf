/*
 * Holds the host activity for subclasses whose methods are exposed to page scripts.
 */
package com.zennerel.extension.common.ui.widget.webview;

import android.app.Activity;

/**
 * 网页 JavaScript 接口基类，持有宿主 Activity
 */
public class BaseJavaScriptBridge {

    protected final Activity mActivity;

    public BaseJavaScriptBridge(Activity activity) {
        this.mActivity = activity;
    }
}
