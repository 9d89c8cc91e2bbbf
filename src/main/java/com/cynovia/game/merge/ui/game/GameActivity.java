/*
 * Hosts the game screen as one activity that switches between health, splash, loading, login and
 * game pages by toggling views over a shared background image, with the current page kept in
 * mGameState. Each showXPage records the state, redraws background and visibility, then calls the
 * matching presenter step; showGamePage instead binds GameJavaScriptBridge and loads the account
 * URL. Web page calls come back as EventBus events, received on the main thread only between
 * onStart and onStop, and are routed to the presenter or back into GameWebView. Each overridden
 * lifecycle, result and state callback is also forwarded to the MergeSdk singleton.
 */
package com.cynovia.game.merge.ui.game;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennerel.extension.payment.PayStrategyContext;
import com.zennerel.sdk.MergeSdk;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.message.MessageEvent;
import com.cynovia.base.ui.base.BaseActivity;
import com.cynovia.base.utils.ScreenUtils;
import com.cynovia.base.web.GameWebView;
import com.cynovia.base.web.scripts.GameJavaScriptBridge;
import com.cynovia.game.merge.BuildConfig;
import com.cynovia.game.merge.R;
import com.cynovia.game.merge.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GameActivity extends BaseActivity<GamePresenter> implements GameContract.View {

    /**
     * Current page; null until the first showXPage call, and read by onBackPressed, showLoginBtn
     * and both init helpers.
     */
    private GameState mGameState;

    private AppCompatImageView backgroundImg; // 游戏背景图片
    private AppCompatButton loginBtn; // 登录按钮
    private AppCompatTextView versionTv; // 版本号
    private ProgressBar mProgressBar; // 加载进度条
    private GameWebView mGameWebView;

    @Override
    protected GamePresenter initPresenter() {
        return new GamePresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shell_activity_game;
    }

    /**
     * Finds the views that the page-switching methods toggle; an exception here is only printed,
     * leaving the fields null.
     */
    @Override
    protected void initView() {
        try {
            backgroundImg = findViewById(R.id.shell_game_bc_img);
            mProgressBar = findViewById(R.id.shell_progress);
            loginBtn = findViewById(R.id.shell_login_btn);
            versionTv = findViewById(R.id.shell_version_tv);

            mGameWebView = findViewById(R.id.shell_game_web);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on the views found in initView. Setting mGameState to null makes back presses do
     * nothing until the presenter, started last by init, shows the first page.
     */
    @Override
    protected void initData() {
        loginBtn.setOnClickListener(this); // 设置登录按钮点击事件
        PayStrategyContext.init(this);
        // 设置webView的UserAgent
        mGameWebView.setUserAgentString("6kWanH5App");
        // 初始化数据
        mGameState = null;
        // 初始化
        mPresenter.init(this);
    }

    @Override
    public void dismiss() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Only the login button is handled here; every other click goes to BaseActivity's handler.
     */
    @Override
    public void onClick(View v) {
        if (loginBtn != null && v.getId() == loginBtn.getId()) {
            mPresenter.showLogin(this);
        } else {
            super.onClick(v);
        }
    }

    /**
     * super is never called, so back never closes the activity: it is ignored while the state is
     * null or on the splash, loading and health pages, and on the login or game page it calls
     * presenter.showExit.
     */
    @Override
    public void onBackPressed() {
        if (mGameState != null) {
            switch (mGameState) {
                case SplashPage:
                case LoadingPage:
                case HealthPage:
                    break;
                case LoginPage:
                case GamePage:
                    mPresenter.showExit(this);
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MergeSdk.getInstance().onMergeNewIntent(this, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MergeSdk.getInstance().onMergeCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration covers only the started period, so bridge events posted while the activity
        // is stopped are not delivered here.
        EventBus.getDefault().register(this);
        MergeSdk.getInstance().onMergeStart(this);
    }

    @Override
    protected void onRestart() {
        MergeSdk.getInstance().onMergeRestart(this);
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        MergeSdk.getInstance().onMergeStop(this);
    }

    @Override
    protected void onResume() {
        // Resumes the web view and keeps the screen on while in the foreground; onPause reverses
        // both steps.
        if (mGameWebView != null) {
            mGameWebView.onResume();
            mGameWebView.requestFocus();
        }
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MergeSdk.getInstance().onMergeResume(this);
    }

    @Override
    protected void onPause() {
        if (mGameWebView != null) {
            mGameWebView.onPause();
            mGameWebView.clearFocus();
        }
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MergeSdk.getInstance().onMergePause(this);
    }

    @Override
    protected void onDestroy() {
        if (mGameWebView != null) {
            // Removes the interface under the same name that showGamePage registered, before the
            // web view is destroyed.
            mGameWebView.removeJavascriptInterface("HGClientMethod");
            mGameWebView.removeAllViews();
            mGameWebView.destroy();
        }
        MergeSdk.getInstance().onMergeDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MergeSdk.getInstance().onMergeActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MergeSdk.getInstance().onMergeRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        MergeSdk.getInstance().onMergeWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MergeSdk.getInstance().onMergeConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MergeSdk.getInstance().onMergeSaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        MergeSdk.getInstance().onMergeRestoreInstanceState(this, savedInstanceState, null);
    }

    /**
     * Runs on the main thread whatever thread posted the event, which matters because bridge
     * methods are called from the web view's JavaScript thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.log("onMessageEvent : " + event);
        switch (event.code) {
            case ORDER_PAY:
                // data is the JSON built by GameJavaScriptBridge.h5Pay, with its pay and user
                // values held as JSON strings.
                mPresenter.showPay(this, event.data);
                break;
            case ORDER_PAY_STATUS:
                // Expects JSON such as {"status":1,"orderId":"A1"}, giving callPayResult(1, "A1");
                // missing keys yield 0 and an empty string, and invalid JSON is only printed, so
                // the page is not told.
                try {
                    JSONObject dataJson = new JSONObject(event.data);
                    int status = dataJson.optInt("status");
                    String orderId = dataJson.optString("orderId");
                    runOnUiThread(() -> mGameWebView.callPayResult(status, orderId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SUBMIT_ROLE_INFO:
                // data comes from h5Submit and carries the dataType, role and user entries.
                mPresenter.operationSubmitRoleInfo(this, event.data);
                break;
            case SWITCH_ACCOUNT:
                // Posted by both h5Logout and the floating bridge's switchAccount: native logout
                // runs first, then the page is told through callLogout.
                mPresenter.logout();
                runOnUiThread(() -> mGameWebView.callLogout());
                break;
            case EXIT:
                // Posted by h5Exit; it takes the same path as a back press on the login or game
                // page.
                mPresenter.showExit(this);
                break;
        }
    }

    /**
     * Each showXPage keeps this order: the state comes first because both init helpers switch on
     * it, then background, view visibility and the presenter step for that page.
     */
    @Override
    public void showHealthPage() {
        Logger.log("showHealthPage");
        mGameState = GameState.HealthPage;
        initBackgroundImageResource();
        initLayoutState();
        mPresenter.operationHealth(this);
    }

    @Override
    public void showSplashPage() {
        Logger.log("showSplashPage");
        mGameState = GameState.SplashPage;
        initBackgroundImageResource();
        initLayoutState();
        mPresenter.operationSplash(this);
    }

    @Override
    public void showLoadingPage() {
        Logger.log("showLoadingPage");
        mGameState = GameState.LoadingPage;
        initBackgroundImageResource();
        initLayoutState();
        mPresenter.operationLoading(this);
    }

    @Override
    public void showLoginPage() {
        Logger.log("showLoginPage");
        mGameState = GameState.LoginPage;
        initBackgroundImageResource();
        initLayoutState();
        // 版本号
        String version = "版本信息:" + BuildConfig.VERSION_NAME;
        // Appends the package-reported versionCode and versionName, so code 3 and name 2.1.6 give
        // the label prefix followed by 2.1.6_3-2.1.6; if the lookup fails the text keeps only the
        // prefix and the BuildConfig name.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version += "_" + packInfo.versionCode + "-" + packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionTv.setText(version);
        // Also starts the login flow directly, the same call the login button makes.
        mPresenter.showLogin(this);
    }

    @Override
    public void showGamePage(UserAccount account) {
        Logger.log("showGamePage , UserAccount : " + account);
        mGameState = GameState.GamePage;
        initBackgroundImageResource();
        initLayoutState();
        // Only a URL not starting with http sends the user back to login. An empty or absent URL
        // passes this check and reaches loadUrl.
        if (!TextUtils.isEmpty(account.getUrl()) && !account.getUrl().startsWith("http") && !account.getUrl().startsWith("https")) {
            // showLoginPage switches the state and views back to login and starts the login flow
            // before the web view is cleared and the toast is shown.
            showLoginPage();
            mGameWebView.clearWebView();
            showToast("游戏链接配置异常，请联系客服");
            return;
        }
        // 绑定 JS
        mGameWebView.addJavascriptInterface(new GameJavaScriptBridge(this, account), "HGClientMethod");
        // The bridge is added before loadUrl because WebView exposes injected objects only to
        // pages loaded after the call.
        mGameWebView.loadUrl(account.getUrl());
    }

    @Override
    public void updateLoadingProgress(int progress) {
        Logger.log("更新加载进度条 , Progress : " + progress);
        // Applies only while the bar is visible, which initLayoutState allows only on the loading
        // page, and only for 1 to 100: 0, negatives and 150 are dropped.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE && progress > 0 && progress <= 100) {
            mProgressBar.setProgress(progress);
        }
    }

    @Override
    public void hideLoginBtn() {
        // Posted to the UI thread so callers off the main thread can use it; hiding applies in
        // every state.
        runOnUiThread(() -> loginBtn.setVisibility(View.GONE));
    }

    @Override
    public void showLoginBtn() {
        // The state is checked when the posted code runs, so a late call after leaving the login
        // page leaves the button hidden.
        runOnUiThread(() -> {
            if (mGameState == GameState.LoginPage) {
                loginBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /** 关于各个布局的显隐操作 */
    private void initLayoutState() {
        // Per state at most one group is visible: the progress bar, the login button with version
        // text, or the web view; splash and health hide all four, leaving only the background
        // image.
        switch (mGameState) {
            case SplashPage:
            case HealthPage:
                mProgressBar.setVisibility(View.GONE);
                loginBtn.setVisibility(View.GONE);
                versionTv.setVisibility(View.GONE);
                mGameWebView.setVisibility(View.GONE);
                break;
            case LoadingPage:
                mProgressBar.setVisibility(View.VISIBLE);
                loginBtn.setVisibility(View.GONE);
                versionTv.setVisibility(View.GONE);
                mGameWebView.setVisibility(View.GONE);
                break;
            case LoginPage:
                mProgressBar.setVisibility(View.GONE);
                loginBtn.setVisibility(View.VISIBLE);
                versionTv.setVisibility(View.VISIBLE);
                mGameWebView.setVisibility(View.GONE);
                break;
            case GamePage:
                mProgressBar.setVisibility(View.GONE);
                loginBtn.setVisibility(View.GONE);
                versionTv.setVisibility(View.GONE);
                mGameWebView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** 初始化背景图片 */
    private void initBackgroundImageResource() {
        // Hidden first; every state except GamePage shows it again with a landscape or portrait
        // drawable chosen by the orientation read at the moment this runs.
        backgroundImg.setVisibility(View.GONE);
        switch (mGameState) {
            case SplashPage:
                backgroundImg.setVisibility(View.VISIBLE);
                if (ScreenUtils.isScreenLandscape(this)) {
                    backgroundImg.setImageResource(R.drawable.shell_splash_bg_land);
                } else {
                    backgroundImg.setImageResource(R.drawable.shell_splash_bg);
                }
                break;
            case LoadingPage:
                backgroundImg.setVisibility(View.VISIBLE);
                if (ScreenUtils.isScreenLandscape(this)) {
                    backgroundImg.setImageResource(R.drawable.shell_loading_bg_land);
                } else {
                    backgroundImg.setImageResource(R.drawable.shell_loading_bg);
                }
                break;
            case LoginPage:
                backgroundImg.setVisibility(View.VISIBLE);
                if (ScreenUtils.isScreenLandscape(this)) {
                    backgroundImg.setImageResource(R.drawable.shell_game_bg_land);
                } else {
                    backgroundImg.setImageResource(R.drawable.shell_game_bg);
                }
                break;
            case GamePage:
                backgroundImg.setVisibility(View.GONE);
                break;
            case HealthPage:
                backgroundImg.setVisibility(View.VISIBLE);
                if (ScreenUtils.isScreenLandscape(this)) {
                    backgroundImg.setImageResource(R.drawable.shell_health_bg_land);
                } else {
                    backgroundImg.setImageResource(R.drawable.shell_health_bg);
                }
                break;
        }
    }

    /**
     * Pages of the screen; onBackPressed treats the first three as pages where back does nothing.
     */
    private enum GameState {
        HealthPage, // 健康游戏页
        SplashPage, // 闪屏页
        LoadingPage, // 加载页
        LoginPage, // 登录成功之前显示
        GamePage, // 登录之后显示
        ;
    }

}
