package com.fenvatro.sdk;

import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** The user's steps from the app's start to and through the channel's screens (the jobs' tests share them). */
public final class ChannelSteps {

    public static final String PHONE = "13800001111";

    /**
     * Starts the app, agrees to the consent and allows the permissions; returns once the shell's login
     * page shows the channel's login dialog (the shell opens it by itself).
     */
    public static AppDriver toLoginDialog() {
        AppDriver host = new AppDriver();
        host.launch();
        host.tap("author_agree_btn");
        host.answerPermissions(true);
        for (int i = 0; i < 30 && host.find("faw_phone_edt") == null; i++) host.idle(1);
        return host;
    }

    /** The text of the last toast. */
    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** From the login dialog: logs in with a code sent to this phone (the treaty agreed). */
    public static void phoneLogin(AppDriver host, String phone) {
        host.tap("faw_treaty_img");
        host.type("faw_phone_edt", phone);
        host.tap("faw_login_btn");
        host.idle(1);
        host.type("faw_sms_code_edt", host.server.channel.lastCode(phone));
        host.idle(1);
    }

    /** From the login dialog: logs in with the stand-in's account player01 (the treaty agreed). */
    public static void accountLogin(AppDriver host) {
        host.tap("faw_account_login_layout");
        host.tap("faw_treaty_img");
        host.type("faw_account_edt", "player01");
        host.type("faw_password_edt", "pass1234");
        host.tap("faw_login_btn");
        host.idle(1);
    }

    /** In the real-name dialog: verifies with a valid name and id card. */
    public static void realName(AppDriver host) {
        host.tap("faw_real_name_btn");
        host.type("faw_name_edt", "张三");
        host.type("faw_id_card_edt", "11010519491231002X");
        host.tap("faw_real_name_btn");
        host.idle(2);
    }
}
