/*
 * Logs a user in through the channel before the test, using ChannelSteps for the phone login and
 * the real-name step, and closes the host after it. The test calls showRewardVideo twice and share
 * once. It checks that the ad listener receives the server's error answers, that the ad request
 * carries the slot id and the reward type, and that share reaches SharePlugin.
 */
package com.zennerel.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvatro.sdk.ChannelSteps;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.models.MergeShareParams;
import com.zennerel.sdk.plugin.standin.SharePlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

/** MergeSdk.showRewardVideo and MergeSdk.share after a login through the channel. */
@RunWith(RobolectricTestRunner.class)
public class MergeManagerAdShareTest {

    private AppDriver host;

    @Before
    public void login() {
        host = ChannelSteps.toLoginDialog();
        ChannelSteps.phoneLogin(host, ChannelSteps.PHONE);
        ChannelSteps.realName(host);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void rewardVideoAndShareReachTheirPluginsAfterTheServer() {
        List<String> heard = new ArrayList<>();
        ICpConcernedADListener listener = new ICpConcernedADListener() {
            @Override
            public void onRewarded(String userId, String sdkUserId) {
                heard.add("rewarded " + userId);
            }

            @Override
            public void onClose() {
                heard.add("close");
            }

            @Override
            public void onError(int code, String msg) {
                heard.add(code + " " + msg);
            }
        };
        // The result is dropped, which clears what login left, so the log read after the ad call
        // holds only its own requests.
        host.server.takeLog();
        MergeSdk.getInstance().showRewardVideo(host.activity(), "slot-1", "ext", listener);
        host.idle(1);
        // The server had no ad to show, so the listener got onError with code 404110 and the
        // server's message; onRewarded and onClose never ran.
        assertEquals(List.of("404110 暂无可展示的广告"), heard);
        String log = String.join("\n", host.server.takeLog());
        assertTrue(log, log.contains("merge.ad.params") && log.contains("\"adId\":\"slot-1\"") && log.contains("\"adType\":\"AD_TYPE_REWARD\""));

        // a refused request is reported to the ad's listener
        host.server.merge.appKeys.put("1024", "another-key");
        // The server now refuses the sign, and this call reports the refusal through the same
        // onError with code 404110 but with the sign-error message.
        MergeSdk.getInstance().showRewardVideo(host.activity(), "slot-1", "ext", listener);
        host.idle(1);
        assertEquals(List.of("404110 暂无可展示的广告", "404110 签名错误"), heard);

        MergeShareParams params = new MergeShareParams();
        params.setTitle("5aw");
        params.setUrl("http://127.0.0.1/share");
        // No idle follows this call, so the success callback must arrive within the share call
        // itself.
        MergeSdk.getInstance().share(host.activity(), params, new IShareCallback() {
            @Override
            public void onSuccess() {
                heard.add("shared");
            }

            @Override
            public void onFailed(String msg) {
                heard.add("share failed " + msg);
            }
        });
        // SharePlugin.SHARED records the params it received; List.of(params) means exactly this
        // one object reached it.
        assertEquals(List.of(params), SharePlugin.SHARED);
        assertEquals("shared", heard.get(heard.size() - 1));
    }
}
