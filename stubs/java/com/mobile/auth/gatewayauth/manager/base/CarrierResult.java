// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.manager.base;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

/**
 * Outcome of one carrier request.
 */
public class CarrierResult {

    private final String code;
    private final String message;
    private final String resultData;
    private final String extraData;
    private final String detail;
    private final boolean cached;
    private final LoginPhoneInfo loginPhoneInfo;

    public CarrierResult(String code, String message, String resultData, String extraData, String detail, boolean cached, LoginPhoneInfo loginPhoneInfo) {
        this.code = code;
        this.message = message;
        this.resultData = resultData;
        this.extraData = extraData;
        this.detail = detail;
        this.cached = cached;
        this.loginPhoneInfo = loginPhoneInfo;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResultData() {
        return resultData;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isCached() {
        return cached;
    }

    public LoginPhoneInfo getLoginPhoneInfo() {
        return loginPhoneInfo;
    }
}
