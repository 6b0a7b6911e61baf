/*
 * Wraps the app's REST endpoints behind the OpinionDataSource contract, one method per endpoint,
 * and keeps one shared instance created through getInstance. Every request method builds a
 * Retrofit Call from apiService.getApi(), stores it in the shared call field and enqueues it. The
 * response then goes to the caller's ResponseCallback. Most endpoints are bound to typed response
 * classes. Product info instead arrives as a raw body and goes through parseProductInfo, which
 * turns its dynamic-key JSON objects into lists of name/value model objects. Because every request
 * overwrites the same field, cancelRequest can reach only the latest request started through this
 * instance.
 */
package com.zenveria.opinion.model.datasource;

import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.networkmodule.ApiServiceProvider;
import com.zenveria.opinion.model.pojo.ReqContactSync;
import com.zenveria.opinion.model.pojo.ReqWriteOpinion;
import com.zenveria.opinion.model.pojo.ResContactSync;
import com.zenveria.opinion.model.pojo.ResDeviceRegistration;
import com.zenveria.opinion.model.pojo.ResHomeProductList;
import com.zenveria.opinion.model.pojo.ResMoreOpinion;
import com.zenveria.opinion.model.pojo.ResProductFeature;
import com.zenveria.opinion.model.pojo.ResProductInfo;
import com.zenveria.opinion.model.pojo.ResProductList;
import com.zenveria.opinion.model.pojo.ResProductOpinion;
import com.zenveria.opinion.model.pojo.ResProductSearch;
import com.zenveria.opinion.model.pojo.ResProductSpecification;
import com.zenveria.opinion.model.pojo.ResProductVariant;
import com.zenveria.opinion.model.pojo.ResProductWishList;
import com.zenveria.opinion.model.pojo.ResSignInUp;
import com.zenveria.opinion.model.pojo.ResSpecificationNameValue;
import com.zenveria.opinion.model.pojo.ResUserProfileInfo;
import com.zenveria.opinion.model.pojo.ResVerifyOTP;
import com.zenveria.opinion.model.pojo.ResWishlistIhave;
import com.zenveria.opinion.model.pojo.ResWriteOpinion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single data source for the app's network calls. Each method starts one Retrofit request and
 * reports back through ResponseCallback: onSuccess with the response body for HTTP 200, and
 * onFailure for any other status, a transport error or a product info body that cannot be read.
 */
public class OpinionRepository implements OpinionContract.OpinionDataSource {

    /**
     * Created lazily by the first getInstance call and then reused for the life of the process.
     */
    private static OpinionRepository instance;
    /**
     * Kept from the first getInstance call. Each request asks it for getApi() again instead of
     * caching the API object here.
     */
    private ApiServiceProvider apiService;
    /**
     * Raw Call type, so it can hold the differently typed calls of every method. Each new request
     * replaces it, so an earlier in-flight request can no longer be cancelled through
     * cancelRequest.
     */
    private Call call;

    /**
     * Private, so instances come only from getInstance.
     */
    private OpinionRepository(ApiServiceProvider apiService) {
        this.apiService = apiService;
    }

    /**
     * Only the first call's apiService is used. Later calls return the existing instance and do
     * not use their argument. The return type is the contract interface, so callers depend only on
     * OpinionDataSource.
     */
    public static OpinionContract.OpinionDataSource getInstance(ApiServiceProvider apiService) {
        if (instance == null) {
            instance = new OpinionRepository(apiService);
        }
        return instance;
    }

    // Parses the raw product info JSON by hand, since its specification and variant maps have dynamic keys
    private ResProductInfo parseProductInfo(String jsonString) throws IOException {
        // A missing key or a value of the wrong type throws JSONException, and the whole response
        // fails: the caller never gets a partly filled object.
        ResProductInfo productInfo = new ResProductInfo();
        // JSONException is caught once around the whole parse and rethrown as IOException below,
        // so every JSON error reaches the caller as a single exception type.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // The result flag is read first because it decides which keys must be present. When it
            // is true, the full product payload is required; when it is false, only message is.
            productInfo.setResult(jsonObject.getBoolean("result"));
            if (productInfo.getResult()) {
                productInfo.setWishListed(jsonObject.getBoolean("is_wishlisted"));
                productInfo.setHasUserOpinion(jsonObject.getBoolean("has_user_opinion"));
                productInfo.setProductRating(jsonObject.getString("product_rating"));
                productInfo.setProductName(jsonObject.getString("product_name"));
                productInfo.setNoOfOpinion(jsonObject.getString("no_of_opinions"));
                productInfo.setProductPrice(jsonObject.getString("product_price"));
                productInfo.setLikesPercentage(jsonObject.getInt("likes_percentage"));
                productInfo.setDislikePercentage(jsonObject.getInt("dislikes_percentage"));
                productInfo.setIHave(jsonObject.getBoolean("is_have_product"));

                // Image URLs or names are copied as strings in array order. An empty array gives
                // an empty list rather than null.
                JSONArray productImagesArray = jsonObject.getJSONArray("product_images");
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < productImagesArray.length(); i++) {
                    imageList.add(productImagesArray.getString(i));
                }
                productInfo.setProductImagesList(imageList);

                // Each opinion element must be an object with every listed key. getJSONObject(i)
                // is looked up again for each field, but it returns the same element each time.
                // The three trailing booleans are always passed as false here.
                JSONArray productOpinionsArray = jsonObject.getJSONArray("product_opinion");
                List<ResProductOpinion> opinionList = new ArrayList<>();
                for (int i = 0; i < productOpinionsArray.length(); i++) {
                    opinionList.add(new ResProductOpinion(
                            productOpinionsArray.getJSONObject(i).getDouble("rating"),
                            productOpinionsArray.getJSONObject(i).getString("cons"),
                            productOpinionsArray.getJSONObject(i).getInt("spam_count"),
                            productOpinionsArray.getJSONObject(i).getString("user_rank"),
                            productOpinionsArray.getJSONObject(i).getString("date"),
                            productOpinionsArray.getJSONObject(i).getInt("helpful_count"),
                            productOpinionsArray.getJSONObject(i).getString("first_name"),
                            productOpinionsArray.getJSONObject(i).getString("last_name"),
                            productOpinionsArray.getJSONObject(i).getString("pros"),
                            productOpinionsArray.getJSONObject(i).getInt("not_helpful_count"),
                            productOpinionsArray.getJSONObject(i).getString("opinion_id"),
                            false,
                            false,
                            false
                    ));
                }
                productInfo.setResProductOpinionList(opinionList);

                // product_specification is an object of groups, each group an object of name to
                // value. For example, {"Display":{"Size":"6.1"}} becomes one
                // ResProductSpecification named "Display" holding one ResSpecificationNameValue of
                // ("Size", "6.1").
                Iterator<String> keys = jsonObject.getJSONObject("product_specification").keys();
                List<ResProductSpecification> specificationList = new ArrayList<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Looks product_specification up again for each group key. This reaches the
                    // same object found on the line above the loop.
                    JSONObject specificationObject = jsonObject.getJSONObject("product_specification").getJSONObject(key);
                    Iterator<String> specificationKeys = specificationObject.keys();
                    List<ResSpecificationNameValue> specificationNameValueList = new ArrayList<>();
                    while (specificationKeys.hasNext()) {
                        String specificationKey = specificationKeys.next();
                        // Each value is read with getString, so every specification entry is
                        // stored as a name/value pair of strings.
                        specificationNameValueList.add(new ResSpecificationNameValue(specificationKey, specificationObject.getString(specificationKey)));
                    }
                    specificationList.add(new ResProductSpecification(key, specificationNameValueList));
                }
                productInfo.setResProductSpecificationList(specificationList);

                // likes and dislikes are plain string arrays copied in order into two separate
                // keyword lists.
                List<String> likeKeywordList = new ArrayList<>();
                JSONArray likesKeywordArray = jsonObject.getJSONArray("likes");
                for (int i = 0; i < likesKeywordArray.length(); i++) {
                    likeKeywordList.add(likesKeywordArray.getString(i));
                }
                productInfo.setLikeKeywordList(likeKeywordList);

                List<String> dislikeKeywordList = new ArrayList<>();
                JSONArray dislikesKeywordArray = jsonObject.getJSONArray("dislikes");
                for (int i = 0; i < dislikesKeywordArray.length(); i++) {
                    dislikeKeywordList.add(dislikesKeywordArray.getString(i));
                }
                productInfo.setDislikeKeyWordList(dislikeKeywordList);

                // friends_who_have is an object, but only its values are kept. Its keys are
                // dropped, so the list carries no link back to them.
                JSONObject friendsWhoHaveObject = jsonObject.getJSONObject("friends_who_have");
                Iterator<String> whoHaveKeys = friendsWhoHaveObject.keys();
                List<String> whoHaveList = new ArrayList<>();
                while (whoHaveKeys.hasNext()) {
                    String whoHaveKey = whoHaveKeys.next();
                    whoHaveList.add(friendsWhoHaveObject.getString(whoHaveKey));
                }
                productInfo.setFriendsWhoHaveList(whoHaveList);

                // Each feature element needs feature_name, rating and feature_id. They are passed
                // to ResProductFeature in that order.
                JSONArray productFeaturesArray = jsonObject.getJSONArray("product_feature");
                List<ResProductFeature> featureList = new ArrayList<>();
                for (int i = 0; i < productFeaturesArray.length(); i++) {
                    featureList.add(new ResProductFeature(
                            productFeaturesArray.getJSONObject(i).getString("feature_name"),
                            productFeaturesArray.getJSONObject(i).getDouble("rating"),
                            productFeaturesArray.getJSONObject(i).getString("feature_id")
                    ));
                }
                productInfo.setResProductFeatureList(featureList);

                // product_variant is read like a flat map: each key and its string value become
                // one ResProductVariant pair.
                JSONObject productVariantObject = jsonObject.getJSONObject("product_variant");
                Iterator<String> variantKeys = productVariantObject.keys();
                List<ResProductVariant> variantList = new ArrayList<>();
                while (variantKeys.hasNext()) {
                    String variantKey = variantKeys.next();
                    variantList.add(new ResProductVariant(variantKey, productVariantObject.getString(variantKey)));
                }
                productInfo.setResProductVariantList(variantList);

                // user_opinion is read only when has_user_opinion is true, so the key may be
                // absent otherwise. In that case this method does not set the user opinion at all.
                if (productInfo.getHasUserOpinion()) {
                    JSONObject myOpinionObject = jsonObject.getJSONObject("user_opinion");
                    // Built with the same field-to-constructor order as the opinions in
                    // product_opinion, including the three false flags.
                    ResProductOpinion resProductOpinion = new ResProductOpinion(
                            myOpinionObject.getDouble("rating"),
                            myOpinionObject.getString("cons"),
                            myOpinionObject.getInt("spam_count"),
                            myOpinionObject.getString("user_rank"),
                            myOpinionObject.getString("date"),
                            myOpinionObject.getInt("helpful_count"),
                            myOpinionObject.getString("first_name"),
                            myOpinionObject.getString("last_name"),
                            myOpinionObject.getString("pros"),
                            myOpinionObject.getInt("not_helpful_count"),
                            myOpinionObject.getString("opinion_id"),
                            false,
                            false,
                            false
                    );
                    productInfo.setResUserOpinion(resProductOpinion);
                }
                // Returned only after every section above has parsed without error.
                return productInfo;
            } else {
                // When result is false, only message is read. Every other field of the returned
                // object stays as the constructor left it.
                productInfo.setMessage(jsonObject.getString("message"));
                return productInfo;
            }
        } catch (JSONException e) {
            // Wrapping the JSONException lets getProductInfo handle a bad payload and a failed
            // body read in the same catch.
            throw new IOException(e);
        }
    }

    @Override
    public void getTaggedProducts(HashMap<String, String> params, ResponseCallback callback) {
        // Uses the getProductSearchResult endpoint with a ResProductList response. This is a
        // different endpoint and type from searchProducts, which uses searchProduct and
        // ResProductSearch.
        call = apiService.getApi().getProductSearchResult(params);
        call.enqueue(new Callback<ResProductList>() {
            @Override
            public void onResponse(Call<ResProductList> call, Response<ResProductList> response) {
                // Only exactly 200 counts as success, so other 2xx codes such as 201 or 204 go to
                // onFailure. The body is handed over as Retrofit converted it, without further
                // checks.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResProductList> call, Throwable t) {
                // Reached on transport errors and also when the call is cancelled through
                // cancelRequest. The caller gets the same onFailure in both cases.
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void getProductInfo(HashMap<String, String> params, ResponseCallback callback) {
        // Requests a raw ResponseBody instead of a converted type, because the product
        // specification and variant sections have server-chosen keys that parseProductInfo must
        // walk by hand.
        call = apiService.getApi().getProductInfo(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body at once, and it can be read only once. A
                        // read error or a parse error both land in the catch, so the caller sees
                        // onFailure and never a partial result.
                        callback.onSuccess(parseProductInfo(response.body().string()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onFailure();
                    }
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void syncContacts(ReqContactSync params, ResponseCallback callback) {
        // Sends the ReqContactSync object as the request rather than a parameter map, and expects
        // ResContactSync back.
        call = apiService.getApi().syncContact(params);
        call.enqueue(new Callback<ResContactSync>() {
            @Override
            public void onResponse(Call<ResContactSync> call, Response<ResContactSync> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResContactSync> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void getUserProfileInfo(HashMap<String, String> params, ResponseCallback callback) {
        // Profile lookup through getProfileInfo. The parameter map is passed to the API unchanged.
        call = apiService.getApi().getProfileInfo(params);
        call.enqueue(new Callback<ResUserProfileInfo>() {
            @Override
            public void onResponse(Call<ResUserProfileInfo> call, Response<ResUserProfileInfo> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResUserProfileInfo> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void getFriendProducts(HashMap<String, String> params, ResponseCallback callback) {
        // Calls the getAllFriendsOpinion endpoint but reports a ResProductList, the same response
        // type as getTaggedProducts and getProductList.
        call = apiService.getApi().getAllFriendsOpinion(params);
        call.enqueue(new Callback<ResProductList>() {
            @Override
            public void onResponse(Call<ResProductList> call, Response<ResProductList> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResProductList> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void updateProductAction(HashMap<String, String> params, ResponseCallback callback) {
        // One endpoint, actionWishListIHave, serves this action. Which action is applied depends
        // only on what the caller puts in params.
        call = apiService.getApi().actionWishListIHave(params);
        call.enqueue(new Callback<ResWishlistIhave>() {
            @Override
            public void onResponse(Call<ResWishlistIhave> call, Response<ResWishlistIhave> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResWishlistIhave> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void writeOpinion(ReqWriteOpinion params, ResponseCallback callback) {
        // Sends the ReqWriteOpinion object itself, not a parameter map, and expects
        // ResWriteOpinion back.
        call = apiService.getApi().writeOpinion(params);
        call.enqueue(new Callback<ResWriteOpinion>() {
            @Override
            public void onResponse(Call<ResWriteOpinion> call, Response<ResWriteOpinion> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResWriteOpinion> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void registerDevice(HashMap<String, String> params, ResponseCallback callback) {
        // Device registration result arrives as ResDeviceRegistration, using the same 200-only
        // success rule as the other methods.
        call = apiService.getApi().registerDevice(params);
        call.enqueue(new Callback<ResDeviceRegistration>() {
            @Override
            public void onResponse(Call<ResDeviceRegistration> call, Response<ResDeviceRegistration> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResDeviceRegistration> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void getHomeProductList(HashMap<String, String> params, ResponseCallback callback) {
        // The home list has its own response type, ResHomeProductList, unlike the other product
        // list calls that share ResProductList.
        call = apiService.getApi().getHomeProductList(params);
        call.enqueue(new Callback<ResHomeProductList>() {
            @Override
            public void onResponse(Call<ResHomeProductList> call, Response<ResHomeProductList> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResHomeProductList> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void getProductList(HashMap<String, String> params, ResponseCallback callback) {
        // Same flow and response type as getTaggedProducts, but it calls the getProductList
        // endpoint.
        call = apiService.getApi().getProductList(params);
        call.enqueue(new Callback<ResProductList>() {
            @Override
            public void onResponse(Call<ResProductList> call, Response<ResProductList> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResProductList> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void verifyOtp(HashMap<String, String> params, ResponseCallback callback) {
        // OTP verification result arrives as ResVerifyOTP. A non-200 status gives onFailure, so no
        // body is passed on in that case.
        call = apiService.getApi().verifyOtp(params);
        call.enqueue(new Callback<ResVerifyOTP>() {
            @Override
            public void onResponse(Call<ResVerifyOTP> call, Response<ResVerifyOTP> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResVerifyOTP> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void getProductOpinions(HashMap<String, String> params, ResponseCallback callback) {
        // Calls the getMoreOpinion endpoint and expects a ResMoreOpinion response.
        call = apiService.getApi().getMoreOpinion(params);
        call.enqueue(new Callback<ResMoreOpinion>() {
            @Override
            public void onResponse(Call<ResMoreOpinion> call, Response<ResMoreOpinion> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResMoreOpinion> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void signInUp(HashMap<String, String> params, ResponseCallback callback) {
        // One endpoint, performSignIn, serves both sign-in and sign-up. The params decide which
        // the server handles.
        call = apiService.getApi().performSignIn(params);
        call.enqueue(new Callback<ResSignInUp>() {
            @Override
            public void onResponse(Call<ResSignInUp> call, Response<ResSignInUp> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResSignInUp> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void searchProducts(HashMap<String, String> params, ResponseCallback callback) {
        // Calls the searchProduct endpoint with a ResProductSearch response, unlike
        // getTaggedProducts.
        call = apiService.getApi().searchProduct(params);
        call.enqueue(new Callback<ResProductSearch>() {
            @Override
            public void onResponse(Call<ResProductSearch> call, Response<ResProductSearch> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResProductSearch> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void getWishList(HashMap<String, String> params, ResponseCallback callback) {
        // Calls getWishListedProduct and expects a ResProductWishList response.
        call = apiService.getApi().getWishListedProduct(params);
        call.enqueue(new Callback<ResProductWishList>() {
            @Override
            public void onResponse(Call<ResProductWishList> call, Response<ResProductWishList> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResProductWishList> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    // Cancels the most recently started request
    @Override
    public void cancelRequest() {
        // The field is null only before any request has been started on this instance. If the
        // latest request is still in flight, Retrofit reports the cancellation through that
        // Callback's onFailure, so the caller receives onFailure.
        if (call != null) {
            call.cancel();
        }
    }
}
