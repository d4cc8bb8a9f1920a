/*
 * Static wrapper over the app's default SharedPreferences for boolean and string values. init must
 * run before any read or write, because every method uses the field it sets.
 */
package com.lannetec.ted_api.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
    private static SharedPreferences mPerferences;


    public Preferences() {

    }

    public static void init(Context context) {
        mPerferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void write_boolean(String Name, boolean value) {
        SharedPreferences.Editor editor = mPerferences.edit();
        editor.putBoolean(Name, value);
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.commit();

    }

    public static boolean read_boolean(String Name, boolean defaut) {
        return mPerferences.getBoolean(Name, defaut);
    }

    public static void write_str(String Name, String value) {
        SharedPreferences.Editor editor = mPerferences.edit();
        editor.putString(Name, value);
        editor.commit();

    }

    public static String read_str(String Name, String defaut) {
        return mPerferences.getString(Name, defaut);
    }


}
