// The remote data source OpinionRepository implements.
package com.zenveria.opinion.model.datasource;

import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ReqContactSync;
import com.zenveria.opinion.model.pojo.ReqWriteOpinion;

import java.util.HashMap;

public interface OpinionContract {
    interface OpinionDataSource {
        void getAppConfig(HashMap<String, String> params, ResponseCallback callback);

        void getProfile(HashMap<String, String> params, ResponseCallback callback);

        void syncContacts(ReqContactSync params, ResponseCallback callback);

        void getRatingsSummary(HashMap<String, String> params, ResponseCallback callback);

        void getOpinions(HashMap<String, String> params, ResponseCallback callback);

        void updateProfile(HashMap<String, String> params, ResponseCallback callback);

        void writeOpinion2(ReqWriteOpinion params, ResponseCallback callback);

        void registerDevice2(HashMap<String, String> params, ResponseCallback callback);

        void requestOtp(HashMap<String, String> params, ResponseCallback callback);

        void getProductList(HashMap<String, String> params, ResponseCallback callback);

        void submitFeedback(HashMap<String, String> map, ResponseCallback callback);

        void getNotifications(HashMap<String, String> params, ResponseCallback callback);

        void fetchRecommendations(HashMap<String, String> params, ResponseCallback callback);

        void getBrands(HashMap<String, String> params, ResponseCallback callback);

        void getCategories(HashMap<String, String> params, ResponseCallback callback);

        void logout();
    }
}
