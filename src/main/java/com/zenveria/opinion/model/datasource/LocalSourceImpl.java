// The local data source over AppPreferences.
package com.zenveria.opinion.model.datasource;

import com.zenveria.opinion.model.AppPreferences;

/**
 * A one-to-one pass-through to AppPreferences: it adds no defaults, checks or caching, so every
 * value and default comes from there.
 */
public class LocalSourceImpl {

    private AppPreferences preferences;

    private LocalSourceImpl(AppPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Each call wraps the given AppPreferences in a new instance; instances over the same
     * preferences share all stored values.
     */
    public static LocalSourceImpl getInstance(AppPreferences preferences) {
        return new LocalSourceImpl(preferences);
    }

    public String getUserId() {
        return preferences.getUserId();
    }

    public void setUserId(String userId) {
        preferences.setUserId(userId);
    }

    public boolean isLoggedIn() {
        return preferences.isLoggedIn();
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.setLoggedIn(loggedIn);
    }

    public void setFirstName(String firstName) {
        preferences.setFirstName(firstName);
    }

    public void setLastName(String lastName) {
        preferences.setLastName(lastName);
    }

    public String getUserName() {
        // The names are joined in AppPreferences with a space, so a missing part appears as the
        // text "null".
        return preferences.getUserName();
    }

    public void setMobileNo(String mobileNo) {
        preferences.setMobileNo(mobileNo);
    }

    public String getMobileNumber() {
        return preferences.getMobileNumber();
    }

    public boolean isContactsSync() {
        return preferences.isContactsSync();
    }

    public void setContactsSync(boolean contactsSync) {
        preferences.setContactsSync(contactsSync);
    }

    public void saveFcmId(String fcmId) {
        preferences.saveFcmId(fcmId);
    }

    public String getFcmId() {
        return preferences.getFcmId();
    }

    public String getScreenDensity() {
        // Passes on a computed value; unlike the other getters it does not come from
        // SharedPreferences.
        return preferences.getScreenDensity();
    }
}
