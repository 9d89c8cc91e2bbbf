/*
 * Checks how PermissionManager.requestPermission chooses between starting
 * PermissionRequestActivity and answering the callback at once. The choice depends on the manifest
 * meta-data, on which permissions are already granted, and on whether CacheConfig marks the app
 * active. The callback writes each answer as a string into answers, so each test compares the
 * whole sequence at once. meta() changes a meta-data value, and calls made after it in the same
 * test read the new value. The last test drives the request page itself with a permission result.
 */
package com.zennerel.extension.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.permission.interfaces.IPermissionRequestCallback;
import com.zennerel.extension.permission.manager.PermissionManager;
import com.zennerel.extension.permission.ui.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Which answer PermissionManager and its request page give for each case. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    /**
     * With no meta-data changed, these are the permissions asked for, in the order the request
     * intent carries them.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * One entry per callback call, in call order, so toString gives a list such as "[access 8,
     * none]".
     */
    private final List<String> answers = new ArrayList<>();
    private final IPermissionRequestCallback callback = new IPermissionRequestCallback() {
        @Override
        public void onPermissionsAccess(int requestCode) {
            answers.add("access " + requestCode);
        }

        @Override
        public void onPermissionsRefused(int requestCode, List<String> deniedPermissions) {
            // The denied list is printed through List.toString, so a refused phone permission
            // reads "refused 7 [android.permission.READ_PHONE_STATE]".
            answers.add("refused " + requestCode + " " + deniedPermissions);
        }

        @Override
        public void onPermissions() {
            // This is the answer when nothing is left to ask: either the app is already active, or
            // no permission group is switched on.
            answers.add("none");
        }
    };

    /**
     * The activity is built and taken through setup, so the activities it starts are recorded on
     * its shadow and can be read back with getNextStartedActivity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Writes into the metaData bundle of the application info that the shadow package manager
     * holds. The value is always stored as a string, such as "false" or "no".
     */
    private static void meta(String key, String value) {
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        meta.putString(key, value);
    }

    @Test
    public void configuredPermissionsAreAskedOnTheFirstRunOnly() {
        // The app is not active yet, so the manager starts the request page with the permissions
        // and requestCode extras and leaves the callback uncalled.
        PermissionManager.getInstance().requestPermission(activity, 7, callback);
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), asked.getComponent().getClassName());
        assertArrayEquals(new String[]{READ, WRITE, PHONE}, asked.getStringArrayExtra("permissions"));
        assertEquals(7, asked.getIntExtra("requestCode", 0));
        assertTrue(answers.isEmpty());

        // Once the app is active, the same request starts nothing and answers with onPermissions.
        CacheConfig.activeApp(activity);
        PermissionManager.getInstance().requestPermission(activity, 7, callback);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("[none]", answers.toString());

        // permissionRequestJustActive=false asks again though the app is active
        meta("permissionRequestJustActive", "false");
        PermissionManager.getInstance().requestPermission(activity, 7, callback);
        assertEquals(PermissionRequestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingConfiguredOrAllGrantedAnswersAtOnce() {
        // Storage is granted and the phone group is off, so request 8 finds everything it still
        // asks for granted and answers access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        meta("permissionRequestPhoneStatus", "false");
        PermissionManager.getInstance().requestPermission(activity, 8, callback);
        // "no" turns storage off just as "false" turned off the phone group; with nothing
        // configured, request 9 answers none and not access.
        meta("permissionRequestExternalStorage", "no");
        PermissionManager.getInstance().requestPermission(activity, 9, callback);
        assertEquals("[access 8, none]", answers.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void requestPageReportsJustTheRefusedPermissionsAndMarksTheAppActive() {
        PermissionManager.getInstance().requestPermission(activity, 7, callback);
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // The page is built from the intent the manager started; its setup marks the app active
        // and asks the system for all three permissions.
        PermissionRequestActivity page = Robolectric.buildActivity(PermissionRequestActivity.class, asked).setup().get();
        assertTrue(CacheConfig.isAppActived(page));
        assertArrayEquals(new String[]{READ, WRITE, PHONE}, shadowOf(page).getLastRequestedPermission().requestedPermissions);

        // The shadow's grant state is set to match the result array passed next: read and write
        // granted, phone denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PHONE);
        int g = PackageManager.PERMISSION_GRANTED;
        // Only the denied entry of the result is passed to onPermissionsRefused, and the page
        // finishes itself after answering.
        page.onRequestPermissionsResult(7, new String[]{READ, WRITE, PHONE}, new int[]{g, g, PackageManager.PERMISSION_DENIED});
        assertEquals("[refused 7 [" + PHONE + "]]", answers.toString());
        assertTrue(page.isFinishing());
    }
}
