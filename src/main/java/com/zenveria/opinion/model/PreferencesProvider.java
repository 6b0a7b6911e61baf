// Opens the app's SharedPreferences file.
package com.zenveria.opinion.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesProvider {

    private SharedPreferences preferences;

    private PreferencesProvider(Context context, String fileName) {
        // MODE_PRIVATE keeps the file to this app; Android hands back the same SharedPreferences
        // object for the same file name within a process, so several providers share state.
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Called once per application start; a new provider each time, so it never holds an earlier
     * Application's context.
     */
    public static PreferencesProvider getInstance(Context context, String fileName) {
        return new PreferencesProvider(context, fileName);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
