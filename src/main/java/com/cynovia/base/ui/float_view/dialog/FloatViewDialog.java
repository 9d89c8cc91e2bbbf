/*
 * Floating panel that shows the current user's float page in a web view and closes through its
 * presenter. After onCreate, initData takes one of two paths. If the user has a float URL that
 * does not start with "http", it clears the view, shows a toast and detaches at once. Otherwise it
 * registers a JavaScript bridge and loads the URL. dismiss tears down the web view and posts a
 * FLOAT_VIEW event on the default EventBus before the window closes.
 */
package com.cynovia.base.ui.float_view.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.cynovia.base.R;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.dialog.DialogType;
import com.cynovia.base.models.message.MessageCode;
import com.cynovia.base.models.message.MessageEvent;
import com.cynovia.base.ui.base.BaseDialog;
import com.cynovia.base.web.FloatWebView;
import com.cynovia.base.web.scripts.FloatJavaScriptBridge;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬浮窗UI界面
 */
public class FloatViewDialog extends BaseDialog<FloatViewPresenter> implements FloatViewContract.View {
    private FloatWebView mFloatWebView;
    private AppCompatImageView closeImg;
    private final UserAccount mCurrentUser;

    public FloatViewDialog(Activity context, UserAccount user) {
        // In landscape this opens as a two-thirds-width panel on the start side, and in portrait
        // as a three-fifths-height panel at the bottom.
        super(context, DialogType.FloatView);
        this.mCurrentUser = user;
    }

    @Override
    protected FloatViewPresenter initPresenter() {
        return new FloatViewPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shell_dialog_float_view;
    }

    @Override
    protected void initView() {
        mFloatWebView = rootView.findViewById(R.id.shell_float_web);
        closeImg = rootView.findViewById(R.id.shell_close_img);
    }

    @Override
    protected void initData() {
        mFloatWebView.setUserAgentString("6kWanH5App");
        // Only a non-empty URL without an "http" prefix takes the error branch; an empty URL goes
        // on to loading.
        if (!mCurrentUser.getFloatUrl().isEmpty()
                && (!mCurrentUser.getFloatUrl().startsWith("http") && !mCurrentUser.getFloatUrl().startsWith("https"))) {
            mFloatWebView.clearWebView();
            showToast("悬浮窗链接配置异常，请联系客服");
            // Detaching calls dismiss at once and clears the presenter's view, so later close taps
            // rely on the direct dismiss listener.
            mPresenter.onDetached();
            closeImg.setOnClickListener(v -> dismiss());
        } else {
            // The bridge is registered before loading so the page can call it, and onDestroy
            // removes it under the same name.
            mFloatWebView.addJavascriptInterface(new FloatJavaScriptBridge(mActivity, mCurrentUser), "HGClientMethod");
            mFloatWebView.loadUrl(mCurrentUser.getFloatUrl());

            // The tap goes to onClick, which routes the close button to the presenter.
            closeImg.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        }
    }

    @Override
    public void dismiss() {
        // Web view cleanup runs before the event is posted and before the window closes.
        onDestroy();
        EventBus.getDefault().post(new MessageEvent(MessageCode.FLOAT_VIEW));
        super.dismiss();
    }

    public void onResume() {
        // This stays null until initView has run in onCreate, so earlier calls do nothing.
        if (mFloatWebView != null) {
            mFloatWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
            mFloatWebView.resumeTimers();
            mFloatWebView.requestFocus();
        }
    }

    public void onPause() {
        if (mFloatWebView != null) {
            mFloatWebView.onPause();
            mFloatWebView.pauseTimers();
            mFloatWebView.clearFocus();
        }
    }

    public void onDestroy() {
        if (mFloatWebView != null) {
            mFloatWebView.removeJavascriptInterface("HGClientMethod");
            mFloatWebView.removeAllViews();
            mFloatWebView.destroy();
        }
    }
}
