/*
 * Styles the gateway auth SDK's phone-number auth page from an AuthSDKConfig and registers a row
 * of two switch links in the page body. setAuthSDKConfig must be called before configAuthPage,
 * because configAuthPage and the view builders it calls all read mAuthSDKConfig. configAuthPage
 * removes earlier registered views, registers the switch row and then applies the UI config. The
 * links only report the chosen sign-in type through the callback and do nothing themselves.
 */
package com.zennerel.extension.phoneauth.aliyun;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.zennerel.extension.phoneauth.base.R;
import com.zennerel.extension.phoneauth.base.common.AuthSDKConfig;
import com.zennerel.extension.phoneauth.base.interfaces.ActionCallback;

/**
 * 阿里云一键登录授权页样式：按 AuthSDKConfig 设置 logo、背景、按钮、协议，并在页面下方加入
 * "其他手机号登录 | 账号登录" 两个切换入口
 */
public class AliyunPhoneAuthUIConfig {

    /**
     * Key under which the switch row is registered with the helper.
     */
    private static final String SWITCH_VIEW_ID = "switch_sign_in_layout";

    private final Activity mActivity;
    private final PhoneNumberAuthHelper mAuthHelper;
    /**
     * Null until setAuthSDKConfig is called. Every page setting and both switch items read from
     * it.
     */
    private AuthSDKConfig mAuthSDKConfig;

    public AliyunPhoneAuthUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.mActivity = activity;
        this.mAuthHelper = authHelper;
    }

    public void setAuthSDKConfig(AuthSDKConfig authSDKConfig) {
        this.mAuthSDKConfig = authSDKConfig;
    }

    /**
     * 配置授权页
     *
     * @param callback 切换登录方式回调：AuthSDKConfig.TYPE_SIGN_IN_PHONE_NUMBER / TYPE_SIGN_IN_ACCOUNT
     */
    public void configAuthPage(final ActionCallback<Integer> callback) {
        // Clearing first stops repeated configAuthPage calls from stacking a second switch row.
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.addAuthRegistViewConfig(SWITCH_VIEW_ID, new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(callback))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .build());

        // setSwitchAccHidden(true) hides the SDK's own switch link, leaving switching to the
        // custom row. The privacy text uses the normal text color, and its links use the theme
        // color.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setLogoHidden(!mAuthSDKConfig.isLogoVisible())
                .setLogoImgPath(mAuthSDKConfig.getLogoPicPath())
                .setLogoWidth(mAuthSDKConfig.getLogoWidth())
                .setLogoHeight(mAuthSDKConfig.getLogoHeight())
                .setPageBackgroundPath(mAuthSDKConfig.getDialogBackgroundPath())
                .setLogBtnBackgroundPath(mAuthSDKConfig.getLoginButtonBackgroundPath())
                .setCheckboxImgPath(mAuthSDKConfig.getTreatyCheckboxImagePath())
                .setNumberColor(mAuthSDKConfig.getNormalTextColor())
                .setAppPrivacyColor(mAuthSDKConfig.getNormalTextColor(), mAuthSDKConfig.getThemeColor())
                .setAppPrivacyOne("《用户协议》", mAuthSDKConfig.getUserTreatyUrl())
                .setAppPrivacyTwo("《隐私政策》", mAuthSDKConfig.getUserPrivacyUrl())
                .setSwitchAccHidden(true)
                .setPrivacyAlertIsNeedShow(mAuthSDKConfig.isShowPrivacyAlert())
                .setPrivacyAlertIsNeedAutoLogin(mAuthSDKConfig.isAgreedPrivacyAlertWithAutoLogin())
                .build());
    }

    private View initSwitchView(final ActionCallback<Integer> callback) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        // Each link passes a type constant to the callback, and the caller decides what switching
        // means.
        TextView phoneTv = initSwitchItem("其他手机号登录", mAuthSDKConfig.getPhoneLoginPicPath());
        phoneTv.setOnClickListener(v -> callback.onComplete(AuthSDKConfig.TYPE_SIGN_IN_PHONE_NUMBER));
        layout.addView(phoneTv);

        ImageView lineImg = new ImageView(mActivity);
        lineImg.setImageResource(R.drawable.merge_line_gray);
        // The divider is 1 dp by 16 dp with 20 dp on each side; at density 3 that is 3 by 48 px
        // with 60 px margins.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dp2px(1), dp2px(16));
        lineParams.leftMargin = dp2px(20);
        lineParams.rightMargin = dp2px(20);
        layout.addView(lineImg, lineParams);

        TextView accountTv = initSwitchItem("账号登录", mAuthSDKConfig.getAccountLoginPicPath());
        accountTv.setOnClickListener(v -> callback.onComplete(AuthSDKConfig.TYPE_SIGN_IN_ACCOUNT));
        layout.addView(accountTv);

        return layout;
    }

    private TextView initSwitchItem(String text, String iconName) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(mAuthSDKConfig.getNormalTextColor());
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(dp2px(4));
        // The icon is looked up by drawable name at run time. getIdentifier returns 0 for an
        // unknown name, and the text then shows without an icon.
        int iconId = mActivity.getResources().getIdentifier(iconName, "drawable", mActivity.getPackageName());
        if (iconId != 0) {
            Drawable icon = mActivity.getResources().getDrawable(iconId, mActivity.getTheme());
            // Places the icon above the text at its intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        return textView;
    }

    /**
     * Uses the same rounding as DimensionsUtils.dp2px but with the activity's density: 4 dp at
     * density 2.625 gives 10.5 + 0.5 = 11.
     */
    private int dp2px(int dp) {
        return (int) (dp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
