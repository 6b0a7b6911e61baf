/*
 * Reacts to each Firebase token refresh by reading the new token, storing it through the app
 * repository, and then sending it to the server registration call with an empty device id.
 */
package com.zenveria.opinion.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;

import java.util.HashMap;

public class FCMIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String fcmId = FirebaseInstanceId.getInstance().getToken();
        OpinionApplication.getInstance().getRepository().saveFcmId(fcmId);
        HashMap<String, String> params = new HashMap<>();
        params.put("fcm_id", fcmId);
        params.put("device_id", "");
        Log.d("FCMID", fcmId);
        // Both callback branches are empty, so a failed registration is neither reported nor
        // retried here, and the locally saved token stays as it is.
        OpinionApplication.getInstance().getRepository().registerFcmId(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object model) {
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
