/*
 * Declares the server endpoints as Retrofit POST calls; ApiServiceProvider turns this interface
 * into a working proxy bound to its base URL and Gson converter. Most requests send a flat string
 * map as the JSON body, while writeOpinion and syncContact send typed request objects. Each
 * returned Call is run by its caller.
 */
package com.zenveria.opinion.model.networkmodule;

import com.zenveria.opinion.model.pojo.ReqContactSync;
import com.zenveria.opinion.model.pojo.ReqWriteOpinion;
import com.zenveria.opinion.model.pojo.ResContactSync;
import com.zenveria.opinion.model.pojo.ResDeviceRegistration;
import com.zenveria.opinion.model.pojo.ResHomeProductList;
import com.zenveria.opinion.model.pojo.ResMoreOpinion;
import com.zenveria.opinion.model.pojo.ResProductList;
import com.zenveria.opinion.model.pojo.ResProductSearch;
import com.zenveria.opinion.model.pojo.ResProductWishList;
import com.zenveria.opinion.model.pojo.ResSignInUp;
import com.zenveria.opinion.model.pojo.ResUserProfileInfo;
import com.zenveria.opinion.model.pojo.ResVerifyOTP;
import com.zenveria.opinion.model.pojo.ResWishlistIhave;
import com.zenveria.opinion.model.pojo.ResWriteOpinion;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Interface for Retrofit class. It holds all the network api data.
 */

public interface OpinionApi {
    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path; Retrofit only
     * accepts a base URL that ends with "/".
     */
    @POST("device_register/")
    Call<ResDeviceRegistration> registerDevice(@Body HashMap<String, String> reqDeviceRegister);

    @POST("signin/")
    Call<ResSignInUp> performSignIn(@Body HashMap<String, String> reqSignIn);

    @POST("verify_otp/")
    Call<ResVerifyOTP> verifyOtp(@Body HashMap<String, String> reqOTP);

    @POST("autocomplete/")
    Call<ResProductSearch> searchProduct(@Body HashMap<String, String> reqSearch);

    @POST("v2/landing/")
    Call<ResHomeProductList> getHomeProductList(@Body HashMap<String, String> reqHomePageList);

    @POST("wishlist/")
    Call<ResProductWishList> getWishListedProduct(@Body HashMap<String, String> reqWishListedProduct);

    @POST("profileinfo/")
    Call<ResUserProfileInfo> getProfileInfo(@Body HashMap<String, String> reqProfileInfo);

    /**
     * product_list, search_results and friend_opinions all answer with the same ResProductList
     * shape, so one item type serves all three.
     */
    @POST("product_list/")
    Call<ResProductList> getProductList(@Body HashMap<String, String> reqProductList);


    /**
     * The body is returned raw rather than converted by Gson, so the caller parses it itself and
     * must close it.
     */
    @POST("product_info/")
    Call<ResponseBody> getProductInfo(@Body HashMap<String, String> reqProductInfo);

    @POST("search_results/")
    Call<ResProductList> getProductSearchResult(@Body HashMap<String, String> reqProductSearchInfo);

    @POST("friend_opinions/")
    Call<ResProductList> getAllFriendsOpinion(@Body HashMap<String, String> reqAllFriendsOpinion);

    @POST("write_review/")
    Call<ResWriteOpinion> writeOpinion(@Body ReqWriteOpinion reqWriteOpinion);

    @POST("sync_contacts/")
    Call<ResContactSync> syncContact(@Body ReqContactSync reqContactSync);

    @POST("view_more_opinion/")
    Call<ResMoreOpinion> getMoreOpinion(@Body HashMap<String, String> reqMoreOpinion);

    @POST("ihave_wishlist/")
    Call<ResWishlistIhave> actionWishListIHave(@Body HashMap<String, String> reqWishlistIhave);
}
