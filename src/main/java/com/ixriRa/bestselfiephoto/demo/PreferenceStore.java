package com.ixriRa.bestselfiephoto.demo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide singleton over one SharedPreferences file.
 */
public class PreferenceStore {
    private SharedPreferences prefs;
    private static PreferenceStore instance;

    /**
     * This will initialize an instance of the PreferenceStore
     */
    private PreferenceStore(Context context){
        /* Retrieve a pointer to the instance of SharedPreferences */
        prefs = context.getSharedPreferences("YourCustomNamedPreference", Context.MODE_PRIVATE);
    }

    /**
     * Only the first context passed is used; later calls return the same instance whatever context
     * they pass.
     */
    public static PreferenceStore getInstance(Context context){
        if (instance == null){
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * Returns "" rather than null for a missing key, so callers test isEmpty.
     */
    public String getString(String key){
        if (prefs != null){
            return prefs.getString(key, "");
        }
        else{
            return "";
        }
    }

    /**
     * This is a method to store the value of a string in the Preference Manager
     * @param key This is the key by which you reference the value.  You will need the same key to retrieve the value
     * @param value This is the value you are storing as a String
     */
    public void putString(String key, String value){
        /* To store information to Shared Preferences, you have to create an instance of "Editor" */
        SharedPreferences.Editor editor = prefs.edit();
        /* This is a key/value pair, retrievable by unique key */
        editor.putString(key, value);
        /**
         * The commit() method tells the Editor to store these values to the Preferences
         * Data is only persisted once commit() is called
         */
        editor.commit();
    }
}
