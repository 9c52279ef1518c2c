/*
 * Runs DataBaseHelper against a Robolectric application database and checks presets by round
 * trips: they go in through addPreset and come back through getAllPresets, getPreset and
 * getPresetsCount. Deletion, table cleaning, the upgrade hook and initInfo are each checked by the
 * row counts and values they leave behind. Every test expects to start from empty tables, so no
 * test depends on another's rows.
 */
package br.com.renretix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.renretix.audiomanager.AudioPresetObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    /**
     * Built for each test instance from the Robolectric application; the empty-table test asserts
     * that a new test sees no presets.
     */
    private final DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Gives each level a distinct offset so a swapped column fails the comparison: level 1 yields
     * alarm 1, media 2, notification 3, ring 4, system 5 and voice call 6.
     */
    private static AudioPresetObject preset(int id, String name, int level) {
        AudioPresetObject preset = new AudioPresetObject();
        preset.setId(id);
        preset.setName(name);
        preset.setAlarm(level);
        preset.setMedia(level + 1);
        preset.setNotification(level + 2);
        preset.setRing(level + 3);
        preset.setSystem(level + 4);
        preset.setVoiceCall(level + 5);
        return preset;
    }

    private static void assertSamePreset(AudioPresetObject expected, AudioPresetObject actual) {
        assertEquals(expected.getId(), actual.getId());
        assertEquals(expected.getName(), actual.getName());
        assertEquals(expected.getAlarm(), actual.getAlarm());
        assertEquals(expected.getMedia(), actual.getMedia());
        assertEquals(expected.getNotification(), actual.getNotification());
        assertEquals(expected.getRing(), actual.getRing());
        assertEquals(expected.getSystem(), actual.getSystem());
        assertEquals(expected.getVoiceCall(), actual.getVoiceCall());
    }

    @Test
    public void addedPresetsAreReadBackWithEveryField() {
        // Id 0 lets the database choose the id, which must come back nonzero and different for
        // each row, while id 42 below must be stored as given.
        helper.addPreset(preset(0, "Quiet", 1));
        helper.addPreset(preset(0, "Loud", 7));
        AudioPresetObject kept = preset(42, "Kept id", 3);
        helper.addPreset(kept);

        List<AudioPresetObject> all = helper.getAllPresets();
        assertEquals(3, all.size());
        assertNotEquals(0, all.get(0).getId());
        assertNotEquals(all.get(0).getId(), all.get(1).getId());
        // The list is expected in insertion order, so the second row is Loud.
        assertEquals("Loud", all.get(1).getName());
        assertSamePreset(kept, helper.getPreset(42));
        assertSamePreset(all.get(0), helper.getPreset(all.get(0).getId()));
    }

    @Test
    public void emptyTableGivesNoPresetsAndCountFollowsTheRows() {
        assertTrue(helper.getAllPresets().isEmpty());
        assertEquals(0, helper.getPresetsCount());

        helper.addPreset(preset(0, "One", 1));
        helper.addPreset(preset(0, "Two", 2));
        assertEquals(2, helper.getPresetsCount());
    }

    @Test
    public void deleteRemovesOnlyTheRowWithThatId() {
        helper.addPreset(preset(1, "One", 1));
        helper.addPreset(preset(2, "Two", 2));

        // Deleting an id that has no row changes nothing, and the next delete matches on the id
        // alone even though the name differs.
        helper.deletePreset(preset(99, "Unknown", 0));
        assertEquals(2, helper.getPresetsCount());

        helper.deletePreset(preset(1, "Other name", 0));
        List<AudioPresetObject> all = helper.getAllPresets();
        assertEquals(1, all.size());
        assertEquals(2, all.get(0).getId());
        // getPreset gives null, not an empty preset, for an id with no row.
        assertNull(helper.getPreset(1));
    }

    @Test
    public void cleanTableAndUpgradeLeaveThePresetsTableEmptyAndUsable() {
        helper.addPreset(preset(0, "One", 1));
        helper.cleanTable(DataBaseHelper.TABLE_PRESETS);
        assertEquals(0, helper.getPresetsCount());

        helper.addPreset(preset(0, "Two", 2));
        assertEquals(1, helper.getPresetsCount());

        SQLiteDatabase db = helper.getWritableDatabase();
        // Calling the upgrade hook directly must leave the presets table usable but empty.
        helper.onUpgrade(db, 1, 2);
        assertEquals(0, helper.getPresetsCount());
    }

    @Test
    public void initInfoStoresTheFirstRowAndCleanTableEmptiesOnlyThatTable() {
        helper.addPreset(preset(0, "One", 1));
        // initInfo must add exactly one info row whose two selected positions are 0.
        helper.initInfo();
        Cursor info = helper.getReadableDatabase().rawQuery(
                "SELECT selected_position, selected_position_pluged FROM " + DataBaseHelper.TABLE_INFO, null);
        assertTrue(info.moveToFirst());
        assertEquals(1, info.getCount());
        assertEquals(0, info.getInt(0));
        assertEquals(0, info.getInt(1));
        info.close();

        // Cleaning the info table must not touch presets, so the one preset added above is still
        // counted.
        helper.cleanTable(DataBaseHelper.TABLE_INFO);
        info = helper.getReadableDatabase().rawQuery("SELECT * FROM " + DataBaseHelper.TABLE_INFO, null);
        assertEquals(0, info.getCount());
        info.close();
        assertEquals(1, helper.getPresetsCount());
    }
}
