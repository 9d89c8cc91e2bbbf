/*
 * Sends role data through the game page's JavaScript bridge and checks three outcomes at the
 * channel server. An enter-game submit is recorded with the role's fields. A level-up with an
 * empty level is stored and leaves the game running. A level-up sent after the server has ended
 * the session logs the player out with the server's message and closes the game page. The login is
 * by account, with the phone-binding tip skipped.
 */
package com.fenvatro.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cynovia.base.web.scripts.GameJavaScriptBridge;
import com.fenvatro.sdk.ChannelSteps;
import com.zennerel.sdk.manager.MergeManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class SubmitExtraDataTest {

    @Test
    public void roleDataFromTheGamePageReachesTheChannelServerUntilItEndsTheSession() throws Exception {
        AppDriver host = ChannelSteps.toLoginDialog();
        try {
            ChannelSteps.accountLogin(host);
            host.tap("faw_ignore_btn");
            ChannelSteps.realName(host);
            WebView game = host.find("shell_game_web");
            // The bridge object is taken from the WebView under the name the page uses,
            // HGClientMethod, so h5Submit runs as a call from the page would.
            GameJavaScriptBridge page = (GameJavaScriptBridge) shadowOf(game).getJavascriptInterface("HGClientMethod");
            // Data type 3 reaches the server as the enterGame event; the level-ups below use type
            // 4.
            page.h5Submit(MergeManager.getInstance().getCurrentUser().getUserId(), "3",
                    "{\"roleId\":\"r7\",\"roleName\":\"勇者\",\"roleLevel\":\"12\",\"serverId\":\"s1\",\"serverName\":\"一区\"}");
            host.idle(2);
            JSONObject role = host.server.channel.roles.get(0);
            assertEquals("enterGame player01 r7 勇者 12 s1", String.join(" ", role.getString("event"), role.getString("userName"),
                    role.getString("roleID"), role.getString("roleName"), role.getString("roleLevel"), role.getString("serverId")));

            // a level-up without a level is kept and the game goes on
            page.h5Submit(MergeManager.getInstance().getCurrentUser().getUserId(), "4", "{\"roleId\":\"r7\",\"roleLevel\":\"\",\"serverId\":\"s1\"}");
            host.idle(2);
            assertEquals("", ChannelManager.getInstance().getCurrentUserExtraData().getRoleLevel());
            assertNotNull(host.screen(), host.find("shell_game_web"));

            // the channel's server ends the session: its answer (status above 300) logs the player out with its message
            host.server.channel.endSession("player01");
            page.h5Submit(MergeManager.getInstance().getCurrentUser().getUserId(), "4", "{\"roleId\":\"r7\",\"roleLevel\":\"13\",\"serverId\":\"s1\"}");
            // The toast follows the server's answer, so the loop polls up to ten half-second idles
            // before the final check.
            for (int i = 0; i < 10 && !ShadowToast.showedToast("登录已失效，请重新登录"); i++) host.idle(0.5);
            assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
            assertNull(ChannelManager.getInstance().getCurrentLoginAccount());
            assertNull(host.screen(), host.find("shell_game_web"));
        } finally {
            host.close();
        }
    }
}
