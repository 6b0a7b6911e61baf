// The remote data source OpinionRepository implements.
package com.zenveria.opinion.model.datasource;

import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ReqContactSync;
import com.zenveria.opinion.model.pojo.ReqWriteOpinion;

import java.util.HashMap;

/**
 * The outer interface only groups OpinionDataSource and declares nothing itself.
 */
public interface OpinionContract {
    /**
     * Each request method returns before the answer arrives and reports through the given
     * ResponseCallback, whose onSuccess body is an Object the caller casts.
     */
    interface OpinionDataSource {
        void getTaggedProducts(HashMap<String, String> params, ResponseCallback callback);

        void getProductInfo(HashMap<String, String> params, ResponseCallback callback);

        /**
         * syncContacts and writeOpinion take typed request objects; every other request takes a
         * string map of parameters.
         */
        void syncContacts(ReqContactSync params, ResponseCallback callback);

        void getUserProfileInfo(HashMap<String, String> params, ResponseCallback callback);

        void getFriendProducts(HashMap<String, String> params, ResponseCallback callback);

        void updateProductAction(HashMap<String, String> params, ResponseCallback callback);

        void writeOpinion(ReqWriteOpinion params, ResponseCallback callback);

        /**
         * DataRepository routes both registerDevice and registerFcmId here.
         */
        void registerDevice(HashMap<String, String> params, ResponseCallback callback);

        void getHomeProductList(HashMap<String, String> params, ResponseCallback callback);

        void getProductList(HashMap<String, String> params, ResponseCallback callback);

        void verifyOtp(HashMap<String, String> params, ResponseCallback callback);

        void getProductOpinions(HashMap<String, String> params, ResponseCallback callback);

        void signInUp(HashMap<String, String> params, ResponseCallback callback);

        void searchProducts(HashMap<String, String> params, ResponseCallback callback);

        void getWishList(HashMap<String, String> params, ResponseCallback callback);

        /**
         * Takes no argument, so it cannot name which request to stop; the implementation picks.
         */
        void cancelRequest();
    }
}
