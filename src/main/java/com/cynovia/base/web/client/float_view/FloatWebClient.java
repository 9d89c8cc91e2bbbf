/*
 * WebViewClient for the floating window. It adds nothing, so changes to GameWebClient apply here
 * too.
 */
package com.cynovia.base.web.client.float_view;

import android.content.Context;

import com.cynovia.base.web.client.game.GameWebClient;

/**
 * 悬浮窗 WebView 的 WebViewClient，处理方式与游戏页相同
 */
public class FloatWebClient extends GameWebClient {

    public FloatWebClient(Context context) {
        super(context);
    }
}
