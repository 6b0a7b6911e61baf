// The values the app keeps between starts.
package com.zenveria.opinion.model;

import android.content.SharedPreferences;

import com.zenveria.opinion.OpinionApplication;

public class AppPreferences {

    /**
     * These keys name the entries in the stored file, so a renamed key reads as its default until
     * it is written again.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_MOBILE_NO = "mobile_no";
    private static final String KEY_CONTACTS_SYNC = "contacts_sync";
    private static final String KEY_FCM_ID = "fcm_id";
    private static final String KEY_INTRO_SHOWN = "intro_shown";

    private SharedPreferences preferences;

    private AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Builds a new wrapper on every call; all state lives in the SharedPreferences passed in, so
     * wrappers over the same preferences see each other's writes.
     */
    public static AppPreferences getInstance(SharedPreferences preferences) {
        return new AppPreferences(preferences);
    }

    public String getUserId() {
        // Getters return null or false for keys never written, so a fresh install reads as logged
        // out with no user id.
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        // commit writes to disk before returning, so a value set here is stored even if the
        // process ends right after.
        preferences.edit().putString(KEY_USER_ID, userId).commit();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).commit();
    }

    public void setFirstName(String firstName) {
        preferences.edit().putString(KEY_FIRST_NAME, firstName).commit();
    }

    public void setLastName(String lastName) {
        preferences.edit().putString(KEY_LAST_NAME, lastName).commit();
    }

    public String getUserName() {
        // Java string concatenation turns a missing part into the text "null": with only the first
        // name "Sam" stored this returns "Sam null".
        return preferences.getString(KEY_FIRST_NAME, null) + " " + preferences.getString(KEY_LAST_NAME, null);
    }

    public void setMobileNo(String mobileNo) {
        preferences.edit().putString(KEY_MOBILE_NO, mobileNo).commit();
    }

    public String getMobileNumber() {
        return preferences.getString(KEY_MOBILE_NO, null);
    }

    public boolean isContactsSync() {
        return preferences.getBoolean(KEY_CONTACTS_SYNC, false);
    }

    public void setContactsSync(boolean contactsSync) {
        preferences.edit().putBoolean(KEY_CONTACTS_SYNC, contactsSync).commit();
    }

    public void saveFcmId(String fcmId) {
        preferences.edit().putString(KEY_FCM_ID, fcmId).commit();
    }

    public String getFcmId() {
        return preferences.getString(KEY_FCM_ID, null);
    }

    public void setIntroShown(boolean introShown) {
        preferences.edit().putBoolean(KEY_INTRO_SHOWN, introShown).commit();
    }

    // Not stored: read from the display metrics, sent as "screen_density"
    public String getScreenDensity() {
        // Read afresh on each call from the current display metrics; a density of 2.0 is returned
        // as "2.0".
        return String.valueOf(OpinionApplication.getInstance().getResources().getDisplayMetrics().density);
    }
}
