/*
 * Checks that events recorded on the channel's login screens are uploaded to the driver's server,
 * and that the uploaded rows are removed from the local events database. It logs in by phone, then
 * polls the server's event list once per simulated second, up to 70 times, until the
 * verification-code popup's duration event shows. It then counts what is left in the local table.
 */
package com.fenvatro.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fenvatro.sdk.ChannelSteps;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class EventTrackManagerTest {

    @Test
    public void eventsOfTheLoginScreensAreUploadedAndTheAcknowledgedRowsDeleted() throws Exception {
        AppDriver host = ChannelSteps.toLoginDialog();
        try {
            ChannelSteps.phoneLogin(host, ChannelSteps.PHONE);
            List<String> ids = new ArrayList<>();
            // the tracker uploads once a minute
            for (int i = 0; i < 70 && !ids.contains("verificationCodePopupTotalDuration"); i++) {
                host.idle(1);
                ids.clear();
                for (JSONObject e : host.server.channel.events) ids.add(e.getString("event_id"));
            }
            assertTrue(ids.toString(), ids.containsAll(List.of("mobileLoginPageVisits", "smsLoginButtonTriggers", "smsLoginButtonValidClicks")));
            SQLiteDatabase db = SQLiteDatabase.openDatabase(host.app.getDatabasePath("normal_events.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // Zero rows for the two uploaded ids shows that the acknowledged rows were deleted,
            // not only sent.
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "t_normal_event", "event_id in ('mobileLoginPageVisits', 'smsLoginButtonTriggers')"));
            db.close();
        } finally {
            host.close();
        }
    }
}
