// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth;

/**
 * Look of the auth page. Image paths are drawable names.
 */
public class AuthUIConfig {

    private final boolean logoHidden;
    private final String logoImgPath;
    private final int logoWidth;
    private final int logoHeight;
    private final String pageBackgroundPath;
    private final String logBtnBackgroundPath;
    private final String checkboxImgPath;
    private final int numberColor;
    private final int privacyBaseColor;
    private final int privacyColor;
    private final String privacyOneName;
    private final String privacyOneUrl;
    private final String privacyTwoName;
    private final String privacyTwoUrl;
    private final boolean switchAccHidden;
    private final boolean privacyAlertIsNeedShow;
    private final boolean privacyAlertIsNeedAutoLogin;

    private AuthUIConfig(Builder b) {
        logoHidden = b.logoHidden;
        logoImgPath = b.logoImgPath;
        logoWidth = b.logoWidth;
        logoHeight = b.logoHeight;
        pageBackgroundPath = b.pageBackgroundPath;
        logBtnBackgroundPath = b.logBtnBackgroundPath;
        checkboxImgPath = b.checkboxImgPath;
        numberColor = b.numberColor;
        privacyBaseColor = b.privacyBaseColor;
        privacyColor = b.privacyColor;
        privacyOneName = b.privacyOneName;
        privacyOneUrl = b.privacyOneUrl;
        privacyTwoName = b.privacyTwoName;
        privacyTwoUrl = b.privacyTwoUrl;
        switchAccHidden = b.switchAccHidden;
        privacyAlertIsNeedShow = b.privacyAlertIsNeedShow;
        privacyAlertIsNeedAutoLogin = b.privacyAlertIsNeedAutoLogin;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public String getPageBackgroundPath() {
        return pageBackgroundPath;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public String getCheckboxImgPath() {
        return checkboxImgPath;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getPrivacyBaseColor() {
        return privacyBaseColor;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }

    public String getPrivacyOneName() {
        return privacyOneName;
    }

    public String getPrivacyOneUrl() {
        return privacyOneUrl;
    }

    public String getPrivacyTwoName() {
        return privacyTwoName;
    }

    public String getPrivacyTwoUrl() {
        return privacyTwoUrl;
    }

    public boolean isSwitchAccHidden() {
        return switchAccHidden;
    }

    public boolean isPrivacyAlertIsNeedShow() {
        return privacyAlertIsNeedShow;
    }

    public boolean isPrivacyAlertIsNeedAutoLogin() {
        return privacyAlertIsNeedAutoLogin;
    }

    public static class Builder {
        private boolean logoHidden;
        private String logoImgPath;
        private int logoWidth;
        private int logoHeight;
        private String pageBackgroundPath;
        private String logBtnBackgroundPath;
        private String checkboxImgPath;
        private int numberColor;
        private int privacyBaseColor;
        private int privacyColor;
        private String privacyOneName;
        private String privacyOneUrl;
        private String privacyTwoName;
        private String privacyTwoUrl;
        private boolean switchAccHidden;
        private boolean privacyAlertIsNeedShow;
        private boolean privacyAlertIsNeedAutoLogin;

        public Builder setLogoHidden(boolean logoHidden) {
            this.logoHidden = logoHidden;
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            this.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            this.logoWidth = logoWidth;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            this.logoHeight = logoHeight;
            return this;
        }

        public Builder setPageBackgroundPath(String pageBackgroundPath) {
            this.pageBackgroundPath = pageBackgroundPath;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            this.logBtnBackgroundPath = logBtnBackgroundPath;
            return this;
        }

        public Builder setCheckboxImgPath(String checkboxImgPath) {
            this.checkboxImgPath = checkboxImgPath;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            this.privacyBaseColor = baseColor;
            this.privacyColor = color;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            this.privacyOneName = name;
            this.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            this.privacyTwoName = name;
            this.privacyTwoUrl = url;
            return this;
        }

        public Builder setSwitchAccHidden(boolean switchAccHidden) {
            this.switchAccHidden = switchAccHidden;
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean privacyAlertIsNeedShow) {
            this.privacyAlertIsNeedShow = privacyAlertIsNeedShow;
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean privacyAlertIsNeedAutoLogin) {
            this.privacyAlertIsNeedAutoLogin = privacyAlertIsNeedAutoLogin;
            return this;
        }

        public AuthUIConfig build() {
            return new AuthUIConfig(this);
        }
    }
}
