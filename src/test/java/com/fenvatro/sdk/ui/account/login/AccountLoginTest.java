package com.fenvatro.sdk.ui.account.login;

import static com.fenvatro.sdk.ChannelSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenvatro.sdk.ChannelSteps;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void accountLoginFromThePhoneDialogThenNeverAskToBindAgain() {
        AppDriver host = ChannelSteps.toLoginDialog();
        try {
            host.tap("faw_account_login_layout");
            host.tap("faw_treaty_img");
            String[][] refused = {
                    {"", "", "请输入账号"}, {"player01", "", "请输入密码"}, {"play", "pass1234", "账号应为6–12个数字,字母"},
                    {"player01", "pass_1234", "密码应为6–12个数字,字母"}, {"player01", "player01", "账号和密码不能一致"},
                    {"player01", "pass9999", "账号或密码错误"}};
            for (String[] input : refused) {
                host.type("faw_account_edt", input[0]);
                host.type("faw_password_edt", input[1]);
                host.tap("faw_login_btn");
                host.idle(1);
                assertEquals(input[2], toast());
            }
            host.type("faw_password_edt", "pass1234");
            host.tap("faw_login_btn");
            host.idle(1);
            host.tap("faw_no_prompt_btn");
            assertNotNull(host.screen(), host.find("faw_real_name_btn"));
            assertTrue(SharedPreferencesUtils.loadCacheData(host.app, "Base5aw", "isAlwaysIgnoreBindingPhoneTip-player01", false));
        } finally {
            host.close();
        }
    }
}
