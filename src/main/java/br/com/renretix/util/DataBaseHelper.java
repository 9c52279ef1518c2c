/*
 * Stores audio presets and a position record in a local SQLite database that the platform opens
 * through the helper's constructor. The platform calls onCreate when the database file is first
 * made and onUpgrade when DATABASE_VERSION rises, and both cleanTable and onUpgrade reuse onCreate
 * to rebuild dropped tables. Preset rows become AudioPresetObject instances through
 * FillPresetObject, which getPreset and getAllPresets share.
 */
package br.com.renretix.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.renretix.audiomanager.AudioPresetObject;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes the platform call onUpgrade on the next open, which discards all
     * stored presets.
     */
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "audiomanager";
    public static final String TABLE_PRESETS = "presets";
    public final static String TABLE_INFO = "info";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String CREATE_PRESETS_TABLE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_PRESETS + "(" +
                        "id_preset INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "name_preset TEXT," +
                        "alarm_preset INTEGER," +
                        "media_preset INTEGER," +
                        "notification_preset INTEGER," +
                        "ring_preset INTEGER," +
                        "system_preset INTEGER," +
                        "voice_call_preset INTEGER" +
                        " )";

        final String CREATE_INFO_TABLE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_INFO + "(" +
                        "selected_position INTEGER," +
                        "selected_position_pluged INTEGER" +
                        " )";

        // Both statements use IF NOT EXISTS, so running this again after a drop recreates only the
        // missing table and leaves the other's rows intact.
        db.execSQL(CREATE_PRESETS_TABLE);
        db.execSQL(CREATE_INFO_TABLE);
    }

    /**
     * Each call inserts one more row of zeros, because the info table has no key or uniqueness
     * rule to stop duplicates.
     */
    public void initInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("selected_position", 0);
        values.put("selected_position_pluged", 0);

        db.insert(TABLE_INFO, null, values);
        db.close();
    }

    /**
     * Drops the named table and then runs onCreate, so presets or info come back empty, while any
     * other name is dropped and not recreated.
     */
    public void cleanTable(String table) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Table names cannot be bound as parameters, so quote the identifier instead
        String drop_table =
                "DROP TABLE IF EXISTS \"" + String.valueOf(table).replace("\"", "\"\"") + "\"";

        db.execSQL(drop_table);
        onCreate(db);
    }

    /**
     * Only the presets table is dropped, so info rows survive an upgrade, as onCreate skips the
     * table that still exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String drop_presets_table =
                "DROP TABLE IF EXISTS " + TABLE_PRESETS;

        db.execSQL(drop_presets_table);
        onCreate(db);
    }

    public void addPreset(AudioPresetObject presetObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // An id of 0 means the object has not been stored yet: the column is left out and
        // AUTOINCREMENT assigns the next id, while a nonzero id is written as given, and an id
        // already in use makes insert return -1 with no row added.
        if(presetObject.getId() != 0){
            values.put("id_preset", presetObject.getId());
        }
        values.put("name_preset", presetObject.getName());
        values.put("alarm_preset", presetObject.getAlarm());
        values.put("media_preset", presetObject.getMedia());
        values.put("notification_preset", presetObject.getNotification());
        values.put("ring_preset", presetObject.getRing());
        values.put("system_preset", presetObject.getSystem());
        values.put("voice_call_preset", presetObject.getVoiceCall());

        db.insert(TABLE_PRESETS, null, values);
        db.close();
    }

    /**
     * Queries with the id bound as a parameter, and since id_preset is the primary key, at most
     * one row can match.
     */
    public AudioPresetObject getPreset(int presetId) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PRESETS, null, "id_preset=?",
                new String[] { String.valueOf(presetId) }, null, null, null, null);

        // No row with that id gives null, as FillPresetObject does for no cursor.
        AudioPresetObject presetObject = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                presetObject = FillPresetObject(cursor);
            }
            cursor.close();
        }

        return presetObject;
    }

    /**
     * Reads the row the cursor currently points to, so the caller must have moved it onto a row
     * first. Integer columns are read as text and parsed, so a NULL in any of them makes parseInt
     * throw a NumberFormatException, whereas a NULL name is passed through.
     */
    public AudioPresetObject FillPresetObject(Cursor cursor) {
        AudioPresetObject presetObject = null;

        if (cursor != null) {

            presetObject = new AudioPresetObject();

            presetObject.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id_preset"))));
            presetObject.setName(cursor.getString(cursor.getColumnIndex("name_preset")));
            presetObject.setAlarm(Integer.parseInt(cursor.getString(cursor.getColumnIndex("alarm_preset"))));
            presetObject.setMedia(Integer.parseInt(cursor.getString(cursor.getColumnIndex("media_preset"))));
            presetObject.setNotification(Integer.parseInt(cursor.getString(cursor.getColumnIndex("notification_preset"))));
            presetObject.setRing(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ring_preset"))));
            presetObject.setSystem(Integer.parseInt(cursor.getString(cursor.getColumnIndex("system_preset"))));
            presetObject.setVoiceCall(Integer.parseInt(cursor.getString(cursor.getColumnIndex("voice_call_preset"))));
        }

        return presetObject;
    }

    public List<AudioPresetObject> getAllPresets() {
        List<AudioPresetObject> presetsList = new ArrayList<AudioPresetObject>();

        String selectQuery = "SELECT  * FROM " + TABLE_PRESETS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty table, so the list comes back empty rather than
        // null.
        if (cursor.moveToFirst()) {
            do {
                AudioPresetObject presetObject = FillPresetObject(cursor);

                if (presetObject != null) {
                    presetsList.add(presetObject);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return presetsList;
    }

    /**
     * Counts by fetching every row and asking the cursor for its size, so the cost grows with the
     * number of presets.
     */
    public int getPresetsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_PRESETS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    public void deletePreset(AudioPresetObject presetObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on the object's id only, and an id with no row deletes nothing.
        db.delete(TABLE_PRESETS, "id_preset = ?", new String[] { String.valueOf(presetObject.getId()) });
        db.close();
    }
}
