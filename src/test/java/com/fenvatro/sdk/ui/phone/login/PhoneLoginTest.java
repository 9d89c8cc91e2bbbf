/*
 * First login by phone code. The first login tap asks for agreement, a ten-digit number is
 * refused, and a valid number gets a code whose screen names the number with +86. A wrong code is
 * refused, and the right one leads to the real-name form.
 */
package com.fenvatro.sdk.ui.phone.login;

import static com.fenvatro.sdk.ChannelSteps.PHONE;
import static com.fenvatro.sdk.ChannelSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fenvatro.sdk.ChannelSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void firstLoginByPhoneCode() {
        AppDriver host = ChannelSteps.toLoginDialog();
        try {
            host.type("faw_phone_edt", PHONE);
            host.tap("faw_login_btn");
            host.tap("faw_agree_btn");
            // "1380000111" has ten digits, so the format check refuses it before any code is sent.
            host.type("faw_phone_edt", "1380000111");
            host.tap("faw_login_btn");
            assertEquals("请输入正确的手机号", toast());
            host.type("faw_phone_edt", PHONE);
            host.tap("faw_login_btn");
            host.idle(1);
            String code = host.server.channel.lastCode(PHONE);
            assertEquals("验证码已发送至+86 " + PHONE, host.<android.widget.TextView>find("faw_content_tv").getText().toString());
            host.type("faw_sms_code_edt", code.equals("0000") ? "9999" : "0000");
            host.idle(1);
            assertEquals("验证码错误", toast());
            host.type("faw_sms_code_edt", code);
            host.idle(1);
            assertNotNull(host.screen(), host.find("faw_real_name_btn"));
        } finally {
            host.close();
        }
    }
}
