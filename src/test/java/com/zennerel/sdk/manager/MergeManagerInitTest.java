/*
 * Checks MergeSdk.initSdk: the config check, the channel info taken from the server, and the
 * activation sent once per install. Before each test, freshProcess(host.app) clears the SDK
 * singletons and repeats the application proxy calls, as a new process would. After each test, the
 * host is closed and the singletons are cleared again without an app, so no state carries into the
 * next test.
 */
package com.zennerel.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennerel.sdk.SdkTestSupport;
import com.zennerel.sdk.models.SdkParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import start.AppDriver;

/** MergeSdk.initSdk: the config check, the channel info from the server, the activation. */
@RunWith(RobolectricTestRunner.class)
public class MergeManagerInitTest {

    private AppDriver host;
    private final SdkTestSupport.Events events = new SdkTestSupport.Events();

    @Before
    public void start() {
        host = new AppDriver();
        SdkTestSupport.freshProcess(host.app);
    }

    @After
    public void stop() {
        host.close();
        SdkTestSupport.freshProcess(null);
    }

    @Test
    public void initTakesChannelInfoFromServerAndActivatesOncePerInstall() {
        // The server answers channel info with these values, and the manager's getters return them
        // after init.
        host.server.merge.sdkChannelId = 7;
        host.server.merge.subChannelId = "12";
        SdkTestSupport.initGame(host, events);
        MergeManager manager = MergeManager.getInstance();
        assertEquals(7, manager.getSdkChannelId());
        assertEquals("12", manager.getSdkSubChannelId());
        assertTrue(manager.isSwitchLogin());
        assertEquals(1, host.server.merge.activations.size());

        // onReInit asks for channel info again; the log, never drained since init, holds two
        // channel-info lines, while activations stay at one.
        manager.onReInit();
        host.idle(1);
        List<String> log = host.server.takeLog();
        assertEquals(2, log.stream().filter(l -> l.startsWith("merge.channel.info")).count());
        assertEquals(1, host.server.merge.activations.size());
    }

    @Test
    public void initWithoutMergeChannelReports404101() throws Exception {
        // Replaces the manager's mSdkParams through reflection with a config that holds only
        // GAME_VERSION. The config check then fails before any request, so the server's log stays
        // empty.
        Field params = MergeManager.class.getDeclaredField("mSdkParams");
        params.setAccessible(true);
        HashMap<String, String> config = new HashMap<>();
        config.put("GAME_VERSION", "1");
        params.set(MergeManager.getInstance(), new SdkParams(config));

        SdkTestSupport.initGame(host, events);
        assertEquals(List.of("404101 缺少配置参数,请检查merge_developer_config.properties文件"), events.seen);
        assertTrue(host.server.takeLog().isEmpty());
    }

    @Test
    public void refusedChannelInfoReports404101() {
        // A wrong key for app 1024 makes the server refuse the sign, and init reports 404101 with
        // the server's message.
        host.server.merge.appKeys.put("1024", "another-key");
        SdkTestSupport.initGame(host, events);
        assertEquals(List.of("404101 签名错误"), events.seen);
    }
}
