/*
 * Robolectric tests that call the game page's JavaScript bridge directly, after a fresh process
 * and a phone login. They check what reaches the test server, the screen and the page. start()
 * records the logged-in user's id, so a call can pass either that id or another value.
 */
package com.cynovia.base.web.scripts;

import static com.cynovia.game.merge.ShellTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.base.web.GameWebView;
import com.cynovia.game.merge.R;
import com.cynovia.game.merge.ShellTestSupport;
import com.fenvatro.sdk.ChannelSteps;
import com.zennerel.sdk.manager.MergeManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** window.HGClientMethod as the game page calls it, once the user has logged in. */
@RunWith(RobolectricTestRunner.class)
public class GameJavaScriptBridgeTest {

    /**
     * A JavaScript-style object literal with unquoted keys and single quotes, as a page would send
     * it. Price 1999 shows in the pay dialog as 19.99元, which is the price divided by 100.
     */
    private static final String PAY = "{coinNumber: 199, ratio: 10, productId: 'p1', productName: '元宝', productDesc: '199元宝', price: '1999',"
            + " productNumber: 1, roleId: 'r1', roleName: '勇者', roleLevel: '3', serverId: 's1', serverName: '一区', roleVipLevel: '1',"
            + " notifyUrl: 'http://127.0.0.1/notify', extension: 'ext', cpOrder: 'cp-1'}";
    private static final String ROLE = "{roleId: 'r1', roleName: '勇者', roleLevel: '3', roleCreateTime: '', roleVipLevel: '1',"
            + " serverId: 's1', serverName: '一区', extension: 'e'}";

    private AppDriver host;
    private Activity game;
    private GameJavaScriptBridge page;
    private String uid;

    @Before
    public void start() {
        host = new AppDriver();
        ShellTestSupport.freshProcess(host);
        game = ShellTestSupport.login(host, ChannelSteps.PHONE);
        page = ShellTestSupport.bridge(game);
        // Captured after login. Each test passes this id so the bridge's user check succeeds, or
        // passes another value so the call is refused.
        uid = MergeManager.getInstance().getCurrentUser().getUserId();
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void h5PayOfAnotherUidIsRefusedTheUsersOrderIsPlacedInYuanAndItsResultReachesThePage() throws Exception {
        host.server.channel.payState = "2";
        page.h5Pay("someone-else", PAY);
        host.idle(1);
        assertEquals("用户信息异常", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.merge.orders.isEmpty());

        page.h5Pay(uid, PAY);
        host.idle(2);
        JSONObject order = host.server.merge.orders.values().iterator().next();
        assertEquals("1999", order.getString("money"));
        assertEquals("p1 r1 s1 cp-1 http://127.0.0.1/notify", order.getString("productId") + " " + order.getString("roleId") + " "
                + order.getString("serverId") + " " + order.getString("gameOrder") + " " + order.getString("notifyUrl"));
        assertEquals("元宝 19.99元", host.<TextView>find("faw_product_name_tv").getText() + " " + host.<TextView>find("faw_amount_tv").getText());

        // paid on the channel's H5 pay page: the result reaches the game page
        String orderId = order.getString("orderID");
        host.tap("faw_pay_btn");
        // The channel's H5 pay page is the WebView in the newest window. Feeding it the pay-scheme
        // URL leads to the outside activity whose result is delivered below.
        WebView payPage = AppDriver.find(host.windows().get(host.windows().size() - 1), WebView.class);
        shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, "weixin://wap/pay?prepayid=P100000");
        host.idle(0.3);
        host.server.channel.markPaid(orderId);
        // The outside activity comes back with RESULT_CANCELED, yet the page still gets 1, because
        // the order was marked paid on the channel server just before.
        shadowOf(host.activity()).receiveResult(host.outside.get(host.outside.size() - 1), Activity.RESULT_CANCELED, null);
        host.idle(1.5);
        assertEquals("javascript:callPayResult(1, \"" + orderId + "\")",
                shadowOf((GameWebView) game.findViewById(R.id.shell_game_web)).getLastEvaluatedJavascript());
    }

    @Test
    public void h5SubmitSendsTheRoleWithItsDataType() throws Exception {
        // Type strings 1 to 6 map, in order, to these data types; for example, "3" maps to
        // EnterGame and "6" to an empty type. Each round overwrites the role stored under s1/r1.
        String[] types = {"SelectServer", "CreateRole", "EnterGame", "LevelUp", "ExitGame", ""};
        for (int i = 0; i < types.length; i++) {
            page.h5Submit(uid, String.valueOf(i + 1), ROLE);
            host.idle(1);
            JSONObject role = host.server.merge.roles.get("s1/r1");
            assertEquals(types[i], role.getString("dataType"));
            assertEquals("勇者 3 1 一区 e", role.getString("roleName") + " " + role.getString("roleLevel") + " "
                    + role.getString("roleVipLevel") + " " + role.getString("serverName") + " " + role.getString("extension"));
        }
    }

    @Test
    public void h5LogoutEndsTheSessionTellsThePageAndTheLoginPageLogsInAgain() {
        page.h5Logout();
        host.idle(1);
        assertEquals("javascript:callLogout()", shadowOf((GameWebView) game.findViewById(R.id.shell_game_web)).getLastEvaluatedJavascript());
        // The background shows the login page's drawable again and the stored user is cleared. The
        // loading text shows auto-login starting with the same phone.
        assertEquals(R.drawable.shell_game_bg, page(game));
        assertNull(MergeManager.getInstance().getCurrentUser());
        assertEquals("账号 : " + ChannelSteps.PHONE + " , 自动登录中...", host.<TextView>find("faw_loading_tv").getText().toString());
    }

    @Test
    public void h5ExitAndTheBackKeyOpenTheExitPromptWhoseExitEndsTheApp() {
        page.h5Exit();
        host.idle(0.5);
        // Cancelling closes the prompt and leaves the game page in place (page 0).
        host.tap("faw_cancel_btn");
        assertNull(host.find("faw_exit_btn"));
        assertEquals(0, page(game));

        host.back();
        host.tap("faw_exit_btn");
        assertEquals(Integer.valueOf(0), host.exitStatus);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aPayFromThePageOfAnEarlierLoginIsRefusedAsAnotherAccount() {
        page.h5Logout();
        host.idle(1);
        host.tap("faw_switch_login_btn");
        ChannelSteps.phoneLogin(host, "13900002222");
        ChannelSteps.realName(host);
        // A new login builds a new bridge. The old bridge, still held in page, is then called with
        // the first user's uid.
        assertNotSame(page, ShellTestSupport.bridge(game));

        page.h5Pay(uid, PAY);
        host.idle(1);
        // This refusal has its own toast, different from the one shown for a uid that does not
        // match.
        assertEquals("账号异常", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.merge.orders.isEmpty());
    }

    @Test
    public void pageDataThatIsNoJsonOrHasNoNumericTypeIsDropped() {
        // Each of the three calls breaks one rule: the pay body is not JSON, the role is not JSON,
        // and the type is not a number.
        page.h5Pay(uid, "price=1999");
        page.h5Submit(uid, "3", "role r1");
        page.h5Submit(uid, "enter", ROLE);
        host.idle(2);
        assertTrue(host.server.merge.orders.isEmpty());
        assertTrue(host.server.merge.roles.isEmpty());
    }
}
