/*
 * Checks the merge channel adapter in two ways: the order of server calls during start-up until
 * the login dialog shows, and the static mapping from channel result codes and messages to SDK
 * codes.
 */
package com.fenvatro.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenvatro.sdk.ChannelSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class MergeChannelAdapterTest {

    @Test
    public void sdkInitReachesTheChannelAndTheShellOpensTheLoginDialog() {
        AppDriver host = ChannelSteps.toLoginDialog();
        try {
            assertEquals("GameActivity", host.activity().getClass().getSimpleName());
            assertNotNull(host.screen(), host.find("faw_phone_edt"));
            String log = String.join("\n", host.server.takeLog());
            int active = log.indexOf("merge.device.active");
            // Channel info must be fetched before device activation, and activation must come
            // before the switch into the SDK state. indexOf gives -1 for an absent line, so a
            // missing activation or switch line fails the check.
            assertTrue(log, log.indexOf("merge.channel.info") < active && active < log.indexOf("sdk.game.switchState {} -> {\"sdkName\""));
        } finally {
            host.close();
        }
    }

    @Test
    public void channelResultsMapToTheSdkCodes() {
        assertEquals(404101, MergeChannelAdapter.toMergeCode(-1, "init"));
        assertEquals(404103, MergeChannelAdapter.toMergeCode(-2, "Sdk初始化未完成"));
        // The same channel code -2 maps to different SDK codes depending on the message: 404103
        // when initialisation is not done, 4041033 when the account is already logged in.
        assertEquals(4041033, MergeChannelAdapter.toMergeCode(-2, "账号已登录"));
        assertEquals(4041041, MergeChannelAdapter.toMergeCode(-4, "支付取消"));
        assertEquals(404107, MergeChannelAdapter.toMergeCode(-8, "未成年"));
    }
}
