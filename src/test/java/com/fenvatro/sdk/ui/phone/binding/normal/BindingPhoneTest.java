package com.fenvatro.sdk.ui.phone.binding.normal;

import static com.fenvatro.sdk.ChannelSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenvatro.sdk.ChannelSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class BindingPhoneTest {

    @Test
    public void afterLoginBindThePhoneVerifyTheNameAndOpenTheGamePage() {
        AppDriver host = ChannelSteps.toLoginDialog();
        try {
            ChannelSteps.accountLogin(host);
            host.tap("faw_binding_phone_btn");
            host.type("faw_phone_edt", "13900002222");
            host.tap("faw_binding_phone_btn");
            host.idle(1);
            String code = host.server.channel.lastCode("13900002222");
            // The wrong code is chosen so that it can never equal the one sent: "9999" when the
            // real code is "0000", otherwise "0000".
            host.type("faw_code_edt", code.equals("0000") ? "9999" : "0000");
            host.idle(1);
            assertEquals("验证码错误", toast());
            host.type("faw_code_edt", code);
            host.idle(1);
            assertEquals("绑定手机成功", toast());
            host.tap("faw_real_name_btn");
            host.type("faw_name_edt", "Tom");
            // The Latin name fails the name check first. Next, "110105194912310021", which differs
            // from the accepted number only in its last character, fails the ID check.
            host.type("faw_id_card_edt", "11010519491231002X");
            host.tap("faw_real_name_btn");
            assertEquals("请输入真实姓名", toast());
            host.type("faw_name_edt", "张三");
            host.type("faw_id_card_edt", "110105194912310021");
            host.tap("faw_real_name_btn");
            assertEquals("请输入正确的身份证号码", toast());
            host.type("faw_id_card_edt", "11010519491231002X");
            host.tap("faw_real_name_btn");
            // Three seconds covers the verification request and the game page load before the web
            // view is looked up.
            host.idle(3);
            WebView game = host.find("shell_game_web");
            assertNotNull(host.screen(), game);
            assertNotNull(shadowOf(game).getLastLoadedUrl());
        } finally {
            host.close();
        }
    }
}
