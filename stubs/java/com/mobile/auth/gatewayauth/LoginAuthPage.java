// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collection;

/**
 * The one-click login page over the app's activity, drawn as the app's AuthUIConfig and registered
 * views describe it: logo, the device's masked number, the login button, the privacy box and
 * texts, the app's own views. Its buttons report to the helper (login, cancel). The page ids are
 * the app's id resources of the same names.
 */
class LoginAuthPage extends Dialog {

    private final PhoneNumberAuthHelper mHelper;
    private final AuthUIConfig mConfig;
    private final CheckBox mPrivacy;
    private final TextView mLoading;

    /**
     * The page here is a Dialog laid over the caller's activity, unlike the SDK, which shows its
     * login page in an activity of its own.
     */
    LoginAuthPage(Context context, PhoneNumberAuthHelper helper, AuthUIConfig config, Collection<AuthRegisterViewConfig> views, String number) {
        super(context);
        mHelper = helper;
        mConfig = config;
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(dp(16), dp(12), dp(16), dp(16));
        page.setBackgroundResource(drawable(config.getPageBackgroundPath()));
        TextView back = text("返回", 14, Color.DKGRAY, "auth_back_btn");
        back.setOnClickListener(v -> mHelper.onPageCancel());
        page.addView(back);
        for (AuthRegisterViewConfig view : views) {
            if (view.getRootViewId() == AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_TITLE_BAR) page.addView(own(view));
        }
        if (!config.isLogoHidden()) {
            ImageView logo = new ImageView(context);
            logo.setImageResource(drawable(config.getLogoImgPath()));
            page.addView(logo, new LinearLayout.LayoutParams(dp(config.getLogoWidth()), dp(config.getLogoHeight())));
        }
        page.addView(text(number.substring(0, 3) + "****" + number.substring(7), 22, config.getNumberColor(), "auth_number_tv"));
        for (AuthRegisterViewConfig view : views) {
            if (view.getRootViewId() == AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_NUMBER) page.addView(own(view));
        }
        Button login = new Button(context);
        login.setId(id("auth_login_btn"));
        login.setText("本机号码一键登录");
        login.setTextColor(Color.WHITE);
        login.setBackgroundResource(drawable(config.getLogBtnBackgroundPath()));
        login.setOnClickListener(v -> onLoginClick());
        page.addView(login, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        mLoading = text("正在登录...", 13, Color.GRAY, "auth_loading_tv");
        mLoading.setVisibility(View.GONE);
        page.addView(mLoading);
        if (!config.isSwitchAccHidden()) {
            TextView other = text("切换到其他方式", 13, config.getNumberColor(), "auth_switch_tv");
            other.setOnClickListener(v -> mHelper.onPageSwitch());
            page.addView(other);
        }
        for (AuthRegisterViewConfig view : views) {
            if (view.getRootViewId() == AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY) page.addView(own(view));
        }
        LinearLayout privacyRow = new LinearLayout(context);
        mPrivacy = new CheckBox(context);
        mPrivacy.setId(id("auth_privacy_cb"));
        if (drawable(config.getCheckboxImgPath()) != 0) mPrivacy.setButtonDrawable(drawable(config.getCheckboxImgPath()));
        privacyRow.addView(mPrivacy);
        privacyRow.addView(privacyText());
        page.addView(privacyRow);
        setContentView(page);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setOnCancelListener(d -> mHelper.onPageCancel());
    }

    void showLoading(boolean shown) {
        mLoading.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Login needs the privacy box ticked: else the privacy alert (agreeing may go on to log in) or a toast. */
    private void onLoginClick() {
        mHelper.onPageClick("700002");
        if (mPrivacy.isChecked()) {
            mHelper.onPageLogin();
        } else if (mConfig.isPrivacyAlertIsNeedShow()) {
            Dialog alert = new Dialog(getContext());
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(dp(16), dp(16), dp(16), dp(16));
            box.setBackgroundColor(Color.WHITE);
            box.addView(privacyText());
            Button agree = new Button(getContext());
            agree.setId(id("auth_privacy_agree_btn"));
            agree.setText(mConfig.isPrivacyAlertIsNeedAutoLogin() ? "同意并登录" : "同意");
            agree.setOnClickListener(v -> {
                alert.dismiss();
                mPrivacy.setChecked(true);
                if (mConfig.isPrivacyAlertIsNeedAutoLogin()) mHelper.onPageLogin();
            });
            box.addView(agree);
            alert.setContentView(box);
            alert.show();
        } else {
            Toast.makeText(getContext(), "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
        }
    }

    private TextView privacyText() {
        SpannableStringBuilder text = new SpannableStringBuilder("同意");
        for (String name : new String[]{mConfig.getPrivacyOneName(), mConfig.getPrivacyTwoName()}) {
            if (name == null) continue;
            text.append(name, new ForegroundColorSpan(mConfig.getPrivacyColor()), 0);
        }
        text.append("并授权获取本机号码");
        return text(text, 12, mConfig.getPrivacyBaseColor(), null);
    }

    private View own(AuthRegisterViewConfig config) {
        View view = config.getView();
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        if (config.getCustomInterface() != null) view.setOnClickListener(v -> config.getCustomInterface().onClick(getContext()));
        return view;
    }

    private TextView text(CharSequence text, int sp, int color, String idName) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(0, dp(6), 0, dp(6));
        if (idName != null) view.setId(id(idName));
        return view;
    }

    private int id(String name) {
        return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private int drawable(String name) {
        return name == null ? 0 : getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
