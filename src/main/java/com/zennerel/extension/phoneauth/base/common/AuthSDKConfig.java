/*
 * Holds the settings for phone-number authentication: the channel, the app id and secret, the user
 * treaty and privacy URLs, logo, background and picture paths, text and theme colours, and two
 * privacy-alert flags. Every field is final and set once by the constructor, so a built instance
 * never changes and is read only through its getters. The nested Builder gathers the same values
 * through chainable with* calls and passes them to the constructor in build(). Any value the
 * Builder is not given keeps Java's default of 0, null or false.
 */
package com.zennerel.extension.phoneauth.base.common;

public class AuthSDKConfig {
    /**
     * Selects the provider. Nothing here checks it against the codes below, and a Builder that
     * never calls withChannel leaves it at 0.
     */
    private final int channel;

    /**
     * Channel codes to compare with getChannel(). They are distinct (1 and 2), and neither equals
     * the Builder default of 0.
     */
    public static final int TENCENT = 1;
    public static final int ALIYUN = 2;

    /**
     * Three distinct int codes for a sign-in type: 1 for account, 0 for phone number and -1 for
     * cancel. Nothing in this class reads them.
     */
    public static final int TYPE_SIGN_IN_ACCOUNT = 1;
    public static final int TYPE_SIGN_IN_CANCEL = -1;
    public static final int TYPE_SIGN_IN_PHONE_NUMBER = 0;

    private final String appId;
    private final String appSecret;
    private final String userTreatyUrl;
    private final String userPrivacyUrl;

    private final boolean logoVisible;
    private final String logoPicPath;
    private final int logoWidth;
    private final int logoHeight;

    private final String dialogBackgroundPath;
    private final String loginButtonBackgroundPath;

    private final String accountLoginPicPath;
    private final String phoneLoginPicPath;

    private final String treatyCheckboxImagePath;

    private final int normalTextColor;
    private final int themeColor;

    private final boolean showPrivacyAlert;
    private final boolean agreedPrivacyAlertWithAutoLogin;

    /**
     * Stores each argument exactly as passed, with no checks, so null paths, zero sizes or an
     * unknown channel reach the getters unchanged. Neighbouring parameters share types: the two
     * logo ints, the many String paths, the two colours and the two flags. A swapped pair
     * therefore still compiles, so build() must keep this exact order.
     */
    public AuthSDKConfig(int channel, String appId, String appSecret, String userTreatyUrl, String userPrivacyUrl, boolean logoVisible, String logoPicPath, int logoWidth, int logoHeight, String dialogBackgroundPath, String loginButtonBackgroundPath, String accountLoginPicPath, String phoneLoginPicPath, String treatyCheckboxImagePath, int normalTextColor, int themeColor, boolean showPrivacyAlert, boolean agreedPrivacyAlertWithAutoLogin) {
        this.channel = channel;
        this.appId = appId;
        this.appSecret = appSecret;
        this.userTreatyUrl = userTreatyUrl;
        this.userPrivacyUrl = userPrivacyUrl;
        this.logoVisible = logoVisible;
        this.logoPicPath = logoPicPath;
        this.logoWidth = logoWidth;
        this.logoHeight = logoHeight;
        this.dialogBackgroundPath = dialogBackgroundPath;
        this.loginButtonBackgroundPath = loginButtonBackgroundPath;
        this.accountLoginPicPath = accountLoginPicPath;
        this.phoneLoginPicPath = phoneLoginPicPath;
        this.treatyCheckboxImagePath = treatyCheckboxImagePath;
        this.normalTextColor = normalTextColor;
        this.themeColor = themeColor;
        this.showPrivacyAlert = showPrivacyAlert;
        this.agreedPrivacyAlertWithAutoLogin = agreedPrivacyAlertWithAutoLogin;
    }

    public int getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getUserPrivacyUrl() {
        return userPrivacyUrl;
    }

    public String getUserTreatyUrl() {
        return userTreatyUrl;
    }

    /**
     * The visibility flag is stored apart from logoPicPath and the logo size, so a hidden logo can
     * still carry a path and dimensions.
     */
    public boolean isLogoVisible() {
        return logoVisible;
    }

    public String getLogoPicPath() {
        return logoPicPath;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public String getDialogBackgroundPath() {
        return dialogBackgroundPath;
    }

    public String getLoginButtonBackgroundPath() {
        return loginButtonBackgroundPath;
    }

    public String getAccountLoginPicPath() {
        return accountLoginPicPath;
    }

    public String getPhoneLoginPicPath() {
        return phoneLoginPicPath;
    }

    public String getTreatyCheckboxImagePath() {
        return treatyCheckboxImagePath;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    /**
     * The two privacy flags are independent, and nothing here enforces any relation between them.
     */
    public boolean isShowPrivacyAlert() {
        return showPrivacyAlert;
    }

    public boolean isAgreedPrivacyAlertWithAutoLogin() {
        return agreedPrivacyAlertWithAutoLogin;
    }

    /**
     * Mutable collector for AuthSDKConfig values. Each with* call overwrites one field and returns
     * the same Builder for chaining, and the last call for a field wins.
     */
    public static class Builder {
        /**
         * Every field starts at its Java default. A Builder that sets nothing builds a config with
         * channel 0, null strings, zero sizes and colours, and every flag false.
         */
        private int nestedChannel;
        private String nestedAppId;
        private String nestedAppSecret;
        private String nestedUserTreatyUrl;
        private String nestedUserPrivacyUrl;
        private boolean nestedLogoVisible;
        private String nestedLogoPicPath;
        private int nestedLogoWidth;
        private int nestedLogoHeight;
        private String nestedDialogBackgroundPath;
        private String nestedLoginButtonBackgroundPath;
        private String nestedAccountLoginPicPath;
        private String nestedPhoneLoginPicPath;
        private String nestedTreatyCheckboxImagePath;
        private int nestedNormalTextColor;
        private int nestedThemeColor;
        private boolean nestedShowPrivacyAlert;
        private boolean nestedAgreedPrivacyAlertWithAutoLogin;

        public Builder withChannel(int channel) {
            this.nestedChannel = channel;
            return this;
        }

        public Builder withAppId(String appId) {
            this.nestedAppId = appId;
            return this;
        }

        public Builder withAppSecret(String appSecret) {
            this.nestedAppSecret = appSecret;
            return this;
        }

        public Builder withUserTreatyUrl(String userTreatyUrl) {
            this.nestedUserTreatyUrl = userTreatyUrl;
            return this;
        }

        public Builder withUserPrivacyUrl(String userPrivacyUrl) {
            this.nestedUserPrivacyUrl = userPrivacyUrl;
            return this;
        }

        public Builder withLogoVisible(boolean logoVisible) {
            this.nestedLogoVisible = logoVisible;
            return this;
        }

        public Builder withLogoPicPath(String logoPicPath) {
            this.nestedLogoPicPath = logoPicPath;
            return this;
        }

        /**
         * Width and height are set by separate calls, so leaving either out keeps that dimension
         * at 0.
         */
        public Builder withLogoWidth(int logoWidth) {
            this.nestedLogoWidth = logoWidth;
            return this;
        }

        public Builder withLogoHeight(int logoHeight) {
            this.nestedLogoHeight = logoHeight;
            return this;
        }

        public Builder withDialogBackgroundPath(String dialogBackgroundPath) {
            this.nestedDialogBackgroundPath = dialogBackgroundPath;
            return this;
        }

        public Builder withLoginButtonBackgroundPath(String loginButtonBackgroundPath) {
            this.nestedLoginButtonBackgroundPath = loginButtonBackgroundPath;
            return this;
        }

        public Builder withAccountLoginPicPath(String accountLoginPicPath) {
            this.nestedAccountLoginPicPath = accountLoginPicPath;
            return this;
        }

        public Builder withPhoneLoginPicPath(String phoneLoginPicPath) {
            this.nestedPhoneLoginPicPath = phoneLoginPicPath;
            return this;
        }

        public Builder withTreatyCheckboxImagePath(String treatyCheckboxImagePath) {
            this.nestedTreatyCheckboxImagePath = treatyCheckboxImagePath;
            return this;
        }

        public Builder withNormalTextColor(int normalTextColor) {
            this.nestedNormalTextColor = normalTextColor;
            return this;
        }

        public Builder withThemeColor(int themeColor) {
            this.nestedThemeColor = themeColor;
            return this;
        }

        public Builder withShowPrivacyAlert(boolean showPrivacyAlert) {
            this.nestedShowPrivacyAlert = showPrivacyAlert;
            return this;
        }

        public Builder withAgreedPrivacyAlertWithAutoLogin(boolean agreedPrivacyAlertWithAutoLogin) {
            this.nestedAgreedPrivacyAlertWithAutoLogin = agreedPrivacyAlertWithAutoLogin;
            return this;
        }

        /**
         * Copies the current values into a new AuthSDKConfig, and the Builder stays usable
         * afterwards. Calling build again after more with* calls yields a second config and leaves
         * the first unchanged, because its fields are final.
         */
        public AuthSDKConfig build() {
            return new AuthSDKConfig(
                    nestedChannel,
                    nestedAppId,
                    nestedAppSecret,
                    nestedUserTreatyUrl,
                    nestedUserPrivacyUrl,
                    nestedLogoVisible,
                    nestedLogoPicPath,
                    nestedLogoWidth,
                    nestedLogoHeight,
                    nestedDialogBackgroundPath,
                    nestedLoginButtonBackgroundPath,
                    nestedAccountLoginPicPath,
                    nestedPhoneLoginPicPath,
                    nestedTreatyCheckboxImagePath,
                    nestedNormalTextColor,
                    nestedThemeColor,
                    nestedShowPrivacyAlert,
                    nestedAgreedPrivacyAlertWithAutoLogin);
        }
    }
}
