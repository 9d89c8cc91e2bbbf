package com.cyvatix.mergeSdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cynovia.game.merge.ShellTestSupport;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

/** The legacy wd* API of old game code, handed on to MergeSdk. */
@RunWith(RobolectricTestRunner.class)
public class CyvaTixSDKTest {

    private AppDriver host;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void start() {
        host = new AppDriver();
        ShellTestSupport.freshProcess(host);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void wdCallsReachMergeSdk() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CyvaTixSDK sdk = CyvaTixSDK.getInstance();
        sdk.wdSetSdkListener(new CyvaTixListener() {
            public void onInit() {
                seen.add("init");
            }

            public void onResult(int code, String msg) {
                seen.add(code + " " + msg);
            }

            public void onLoginResult(SDKToken token) {
                seen.add("login " + token);
            }

            public void onLogout() {
                seen.add("logout");
            }

            public void onPayResult(String orderId) {
                seen.add("pay " + orderId);
            }
        });
        sdk.wdonCreate(game);
        sdk.wdonResume(game);
        sdk.wdLogin();
        sdk.wdLogout();
        UserExtraData role = new UserExtraData();
        role.setDataType("3");
        sdk.wdSubmitExtraData(role);
        PayParams pay = new PayParams();
        pay.setPrice(6);
        pay.setRatio(10);
        sdk.wdPay(pay, true);
        sdk.wdonPause(game);
        assertEquals(List.of("404000 onCreate , 渠道生命周期插件加载失败", "404000 onResume , 渠道生命周期插件加载失败",
                "404103 Sdk未初始化成功", "404106 Sdk未初始化成功", "404108 Sdk未初始化成功", "404104 Sdk未初始化成功",
                "404000 onPause , 渠道生命周期插件加载失败"), seen);

        seen.clear();
        sdk.wdInital(game, false, "1024", "5aw-shell-game-key");
        host.idle(1);
        assertEquals("1024", host.server.merge.activations.get(0).getString("appId"));
        assertEquals(List.of("404101 init , 渠道用户插件加载失败"), seen);
    }
}
