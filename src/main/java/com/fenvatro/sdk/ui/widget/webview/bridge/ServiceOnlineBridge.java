/*
 * JavaScript bridge with no methods of its own; it only passes the activity to
 * BaseJavaScriptBridge.
 */
package com.fenvatro.sdk.ui.widget.webview.bridge;

import android.app.Activity;

import com.zennerel.extension.common.ui.widget.webview.BaseJavaScriptBridge;

public class ServiceOnlineBridge extends BaseJavaScriptBridge
{
    public ServiceOnlineBridge(Activity activity)
    {
        super(activity);
    }
}
