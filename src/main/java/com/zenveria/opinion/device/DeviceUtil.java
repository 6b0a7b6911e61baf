// Network state, phone contacts and device id, read
// through OpinionApplication's context.
package com.zenveria.opinion.device;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.pojo.ContactsDetail;

import java.util.ArrayList;

/**
 * Every method reaches the system through OpinionApplication.getInstance() instead of taking a
 * Context, and each call asks the system anew, since nothing is cached here.
 */
public class DeviceUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) OpinionApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, so that check comes
        // first; a network that exists but is still connecting also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    // Needs READ_CONTACTS
    public static ArrayList<ContactsDetail> getContacts() {
        ArrayList<ContactsDetail> contacts = new ArrayList<>();
        // Rows come from the phone-number table, so a contact with two numbers gives two entries
        // with the same name and a contact with no number gives none; the projection fixes column
        // 0 as the name and column 1 as the number.
        Cursor cursor = OpinionApplication.getInstance().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives an empty list, never null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new ContactsDetail(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return contacts;
    }

    // Needs READ_PHONE_STATE
    public static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) OpinionApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
}
