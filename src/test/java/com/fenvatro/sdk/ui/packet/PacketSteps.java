package com.fenvatro.sdk.ui.packet;

import static com.fenvatro.sdk.ChannelSteps.PHONE;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.fenvatro.sdk.ChannelSteps;
import com.fenvatro.sdk.manager.ChannelManager;

import start.AppDriver;

/** The steps of the red-packet tests: a red-packet account in the game on an activity server, and the panel's mine tab. */
final class PacketSteps {

    /** Starts the app and logs in (a phone, or an account with its password), verifies the real name and enters the game on an activity server. */
    static AppDriver inGame(String account) {
        System.setProperty("standin.showRedPacket", "1");
        AppDriver host = ChannelSteps.toLoginDialog();
        host.server.activity.servers.add("s1");
        if (account == null) {
            ChannelSteps.phoneLogin(host, PHONE);
        } else {
            host.tap("faw_account_login_layout");
            host.tap("faw_treaty_img");
            host.type("faw_account_edt", account);
            host.type("faw_password_edt", "pass1234");
            host.tap("faw_login_btn");
            host.idle(1);
            host.tap("faw_ignore_btn");
        }
        ChannelSteps.realName(host);
        host.js("HGClientMethod.h5Submit('" + ChannelManager.getInstance().getCurrentLoginAccount().getUid()
                + "', '3', '{roleId:r7,roleName:勇者,roleLevel:12,serverId:s1,serverName:一区}')");
        return host;
    }

    /** Taps the floating ball and the panel's mine tab. */
    static void mineTab(AppDriver host) {
        host.tap("RedPacketFloatingView");
        host.tap("faw_mine_layout");
        host.idle(1);
    }

    static String text(AppDriver host, String id) {
        TextView v = host.find(id);
        assertNotNull(id + "\n" + host.screen(), v);
        return v.getText().toString();
    }
}
