/*
 * Checks the staged-write model of PreferencesStorageUtil: setters only stage values, Save makes
 * them visible to later reads, including from a new instance, and Clear followed by Save removes
 * saved and staged keys alike.
 */
package br.com.renretix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStorageUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedValuesAreReadBackByANewInstance() {
        PreferencesStorageUtil prefs = new PreferencesStorageUtil(context);
        // 0 is stored on purpose, since the int getter's default for a missing key is
        // Integer.MIN_VALUE, so reading 0 proves the saved value came back.
        prefs.setInt("volume", 0);
        prefs.setString("preset", "Night");
        prefs.setBoolean("pluged", true);
        prefs.Save();

        PreferencesStorageUtil other = new PreferencesStorageUtil(context);
        assertEquals(0, other.getInt("volume"));
        assertEquals("Night", other.getString("preset"));
        assertTrue(other.getBoolean("pluged"));
    }

    @Test
    public void missingOrUnsavedKeysGiveTheDefaults() {
        PreferencesStorageUtil prefs = new PreferencesStorageUtil(context);
        prefs.setInt("volume", 5);
        prefs.setString("preset", "Night");
        prefs.setBoolean("pluged", true);

        // Without Save the staged values are not visible even to the same instance, so each getter
        // returns its default.
        assertEquals(Integer.MIN_VALUE, prefs.getInt("volume"));
        assertEquals("", prefs.getString("preset"));
        assertFalse(prefs.getBoolean("pluged"));
    }

    @Test
    public void clearRemovesSavedAndStagedKeys() {
        PreferencesStorageUtil prefs = new PreferencesStorageUtil(context);
        prefs.setInt("volume", 5);
        prefs.Save();
        prefs.setString("preset", "Night");
        // Clear drops both volume, already saved, and preset, only staged; the reads follow the
        // second Save.
        prefs.Clear();
        prefs.Save();

        assertEquals(Integer.MIN_VALUE, prefs.getInt("volume"));
        assertEquals("", prefs.getString("preset"));
    }
}
