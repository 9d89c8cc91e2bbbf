/*
 * Drives the legacy wd* entry points of CyvaTixSDK inside an AppDriver under Robolectric, and
 * checks what reaches the listener and the driver's server. The single test first calls login,
 * logout, role submit and pay before any initialisation and expects one error callback each. It
 * then initialises, logs in through the channel's phone and real-name screens, and checks the
 * activation, role and order records the server saw. It ends by tapping the exit dialog's button
 * and reading the driver's exit status. The listener appends to the shared seen list, and the test
 * clears that list between the two phases.
 */
package com.cyvatix.mergeSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.game.merge.ShellTestSupport;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;
import com.fenvatro.sdk.ChannelSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

/** The legacy wd* API of old game code, handed on to MergeSdk. */
@RunWith(RobolectricTestRunner.class)
public class CyvaTixSDKTest {

    private AppDriver host;
    /**
     * Every listener callback appends one string here, and the assertions compare it as an ordered
     * list, so the order of the wd calls sets the expected order.
     */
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
        Activity game = host.start(new Intent(host.app, Activity.class));
        CyvaTixSDK sdk = CyvaTixSDK.getInstance();
        sdk.wdSetSdkListener(new CyvaTixListener() {
            public void onInit() {
                seen.add("init");
            }

            public void onResult(int code, String msg) {
                seen.add(code + " " + msg);
            }

            public void onLoginResult(SDKToken token) {
                seen.add("login " + token.getUserId() + " " + token.getSdkUserName());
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
        UserExtraData role = new UserExtraData();
        role.setDataType("3");
        role.setServerID("s1");
        role.setRoleID("r1");
        PayParams pay = new PayParams();
        pay.setPrice(6);
        pay.setBuyNum(1);
        pay.setRatio(10);
        pay.setProductID("p6");
        sdk.wdLogin();
        sdk.wdLogout();
        sdk.wdSubmitExtraData(role);
        sdk.wdPay(pay, true);
        // Before wdInital no init callback arrives, and each call reports its own code with the
        // same message, in call order: login 404103, logout 404106, submit 404108, pay 404104.
        assertEquals(List.of("404103 Sdk未初始化成功", "404106 Sdk未初始化成功", "404108 Sdk未初始化成功", "404104 Sdk未初始化成功"), seen);

        seen.clear();
        sdk.wdInital(host.app, false, "1024", "5aw-shell-game-key");
        host.idle(1);
        assertEquals("1024", host.server.merge.activations.get(0).getString("appId"));
        sdk.wdLogin();
        host.idle(1);
        assertNotNull(host.find("faw_phone_edt"));
        ChannelSteps.phoneLogin(host, ChannelSteps.PHONE);
        ChannelSteps.realName(host);
        sdk.wdSubmitExtraData(role);
        sdk.wdPay(pay, true);
        host.idle(1);
        assertEquals("EnterGame", host.server.merge.roles.get("s1/r1").getString("dataType"));
        // Only one pay reached the server, so the first stored order is the one to check; price 6
        // with buy count 1 arrives as money 600.
        assertEquals("600 p6", host.server.merge.orders.values().iterator().next().getString("money") + " "
                + host.server.merge.orders.values().iterator().next().getString("productId"));
        sdk.wdLogout();
        sdk.wdonPause(game);
        host.idle(1);
        String sdkUser = host.server.merge.users.values().iterator().next().getString("sdkUserName");
        // containsAll rather than equals lets other callbacks sit in seen as well; the login line
        // must carry user id 100001 and the user name the server stored.
        assertTrue(seen.toString(), seen.containsAll(List.of("init", "login 100001 " + sdkUser, "logout")));

        sdk.wdExit();
        host.idle(0.5);
        host.tap("faw_exit_btn");
        // Exit status 0 is read only after the exit dialog's button is tapped, following wdExit
        // and a half-second idle.
        assertEquals(Integer.valueOf(0), host.exitStatus);
    }
}
