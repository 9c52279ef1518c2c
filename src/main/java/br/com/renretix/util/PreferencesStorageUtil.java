package br.com.renretix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStorageUtil {

    private final String PREFS_NAME = "Preferences";

    private SharedPreferences storage;
    private SharedPreferences.Editor storageEditor;

    /**
     * Every setter shares this one editor, and nothing is stored until Save or Clear commits it.
     */
    public PreferencesStorageUtil( Context ctx )
    {
        storage = ctx.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE );
        storageEditor = storage.edit( );
    }

    public int getInt( String strName )
    {
        // Integer.MIN_VALUE comes back for a missing key, so an absent key can be told apart from
        // a stored 0.
        return storage.getInt( strName, Integer.MIN_VALUE );
    }

    public void setInt( String strName, int value )
    {
        storageEditor.putInt( strName, value );
    }

    public String getString( String strName )
    {
        return storage.getString( strName, "" );
    }

    public boolean getBoolean( String strName )
    {
        return storage.getBoolean( strName, false );
    }

    public void setBoolean( String strName, boolean value )
    {
        storageEditor.putBoolean( strName, value );
    }

    public void setString( String strName, String value )
    {
        storageEditor.putString( strName, value );
    }

    public void Save( )
    {
        storageEditor.commit( );
    }

    public void Clear( ) {
        // Removes every key in this preferences file, including edits that were staged but not yet
        // saved: the editor that holds those is replaced, as clear() would still commit them.
        storageEditor = storage.edit( );
        storageEditor.clear( );
        storageEditor.commit( );
    }
}
