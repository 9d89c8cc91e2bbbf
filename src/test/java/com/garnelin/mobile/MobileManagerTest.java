/*
 * Calls MobileManager.init once for each of several phone brands, set through Robolectric's Build
 * shadow. It checks which provider class each brand gets and that all four device ids read
 * "unknown" when the vendor's id service is not present.
 */
package com.garnelin.mobile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** MobileManager.init as the shell calls it once the SDK reports init (GamePresenter onInit); the default device: GameActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class MobileManagerTest {

    private Activity game;

    @Before
    public void start() {
        // MobileManager keeps a static instance; clearing it makes getInstance build a new manager
        // in each test.
        MobileManager.instance = null;
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachBrandGetsItsProviderAndReadsUnknownWithoutItsService() {
        String[][] brands = {{"OPPO", "OppoImpl"}, {"Xiaomi", "MiImpl"}, {"HONOR", "HuaWeiImpl"}, {"vivo", "ViVoImpl"},
                {"samsung", "SamSungImpl"}, {"nubia", "NubiaImpl"}, {"Meizu", "MeiZuImpl"}, {"motorola", "LenovoImpl"}, {"asus", "AsusImpl"}};
        for (String[] brand : brands) {
            ShadowBuild.setBrand(brand[0]);
            ShadowBuild.setManufacturer(brand[0]);
            // Cleared again for each brand so that getInstance makes a fresh manager, whose init
            // picks the provider for this brand's Build values.
            MobileManager.instance = null;
            MobileManager ids = MobileManager.getInstance();
            ids.init(game);
            assertEquals(brand[1], ids.provider.getClass().getSimpleName());
            // The brand is the assertion message, so a failure names the brand. The four ids are
            // joined with spaces and must all be "unknown".
            assertEquals(brand[0], "unknown unknown unknown unknown", ids.getOaId() + " " + ids.getVaId() + " " + ids.getAaId() + " " + ids.getUdId());
        }
    }
}
