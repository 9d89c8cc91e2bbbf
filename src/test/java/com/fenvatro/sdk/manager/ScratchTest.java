package com.fenvatro.sdk.manager;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IUser;
import com.zennerel.sdk.plugin.PluginFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void flow() {
        AppDriver host = new AppDriver();
        try {
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            IUser user = (IUser) PluginFactory.getInstance().initPlugin(1);
            user.init(a);
            host.idle(2);
            System.out.println(host.screen());
            user.login();
            host.idle(1);
            System.out.println(host.screen());
            host.type("faw_phone_edt", "13800001111");
            host.tap("faw_login_btn");
            System.out.println(host.screen());
            host.tap("faw_agree_btn");
            host.tap("faw_login_btn");
            host.idle(1);
            System.out.println(host.screen());
            host.type("faw_sms_code_edt", host.server.channel.lastCode("13800001111"));
            host.idle(1);
            System.out.println(host.screen());
            for (String l : host.server.takeLog()) System.out.println("server: " + l);
        } finally {
            host.close();
        }
    }
}
