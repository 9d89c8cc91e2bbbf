/*
 * Checks that TreatyManager.getTreatyUrl gives each TreatyType its own page, read from the
 * manifest meta-data under one shared base address. It also checks that a type whose meta-data key
 * is missing yields an empty string.
 */
package com.zennerel.extension.treaty.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zennerel.extension.treaty.models.TreatyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TreatyConfigsTest {

    @Test
    public void eachTreatyTypeHasItsOwnPageAndAnUnsetOneIsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        // All five pages share this prefix.
        String pages = "https://api.gamesdk.example/treaty/";
        assertEquals(pages + "user.html", TreatyManager.getTreatyUrl(app, TreatyType.USER_TREATY));
        assertEquals(pages + "privacy.html", TreatyManager.getTreatyUrl(app, TreatyType.USER_PRIVACY));
        assertEquals(pages + "currency.html", TreatyManager.getTreatyUrl(app, TreatyType.VIRTUAL_CURRENCY));
        assertEquals(pages + "info.html", TreatyManager.getTreatyUrl(app, TreatyType.USER_INFO_MANIFEST));
        assertEquals(pages + "sharing.html", TreatyManager.getTreatyUrl(app, TreatyType.DATA_SHARING));

        // Removing the dataSharingUrl key leaves DATA_SHARING with no value, and getTreatyUrl then
        // returns "" rather than failing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("dataSharingUrl");
        assertEquals("", TreatyManager.getTreatyUrl(app, TreatyType.DATA_SHARING));
    }
}
