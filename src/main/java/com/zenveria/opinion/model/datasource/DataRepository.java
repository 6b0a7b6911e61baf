// What the screens call, handed on to the
// remote data source (OpinionRepository) or the local one (LocalSourceImpl).
package com.zenveria.opinion.model.datasource;

import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ReqContactSync;
import com.zenveria.opinion.model.pojo.ReqWriteOpinion;

import java.util.HashMap;

/**
 * Pure delegation with no state of its own: network methods return at once and report later
 * through the ResponseCallback, while preference methods read or write SharedPreferences
 * synchronously through localSource.
 */
public class DataRepository {

    private LocalSourceImpl localSource;
    /**
     * Held as the interface, so any OpinionDataSource implementation can be passed in; the local
     * side is the concrete LocalSourceImpl.
     */
    private OpinionContract.OpinionDataSource remoteSource;

    private DataRepository(LocalSourceImpl localSource, OpinionContract.OpinionDataSource remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Called once per application start; a new repository each time, so it never holds an earlier
     * Application's preferences.
     */
    public static DataRepository getInstance(LocalSourceImpl localSource, OpinionContract.OpinionDataSource remoteSource) {
        // Nothing is cached, so two calls give repositories that share only the sources passed in.
        return new DataRepository(localSource, remoteSource);
    }

    // device_register/
    public void registerDevice(HashMap<String, String> params, ResponseCallback callback) {
        // Returns before the request completes; the answer arrives later through the callback.
        remoteSource.registerDevice(params, callback);
    }

    // device_register/ with fcm_id and device_id
    public void registerFcmId(HashMap<String, String> params, ResponseCallback callback) {
        // Same remote call as registerDevice; nothing here adds or checks entries, so the caller
        // must put the ids into params itself.
        remoteSource.registerDevice(params, callback);
    }

    // sync_contacts/
    public void syncContacts(ReqContactSync params, ResponseCallback callback) {
        // One of two calls, with writeOpinion, that send a typed request object instead of a
        // string map.
        remoteSource.syncContacts(params, callback);
    }

    // v2/landing/
    public void getHomeProductList(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.getHomeProductList(params, callback);
    }

    // product_info/
    public void getProductInfo(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.getProductInfo(params, callback);
    }

    // ihave_wishlist/
    public void updateProductAction(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.updateProductAction(params, callback);
    }

    // search_results/
    public void getTaggedProducts(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.getTaggedProducts(params, callback);
    }

    // friend_opinions/
    public void getFriendProducts(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.getFriendProducts(params, callback);
    }

    // product_list/
    public void getProducts(HashMap<String, String> params, ResponseCallback callback) {
        // Named getProducts here but getProductList on the data source; a rename on one side does
        // not carry over to the other.
        remoteSource.getProductList(params, callback);
    }

    // profileinfo/
    public void getUserProfileInfo(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.getUserProfileInfo(params, callback);
    }

    // autocomplete/
    public void searchProducts(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.searchProducts(params, callback);
    }

    // verify_otp/
    public void verifyOtp(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.verifyOtp(params, callback);
    }

    // signin/
    public void signInUp(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.signInUp(params, callback);
    }

    // wishlist/
    public void getWishList(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.getWishList(params, callback);
    }

    // view_more_opinion/
    public void getProductOpinions(HashMap<String, String> params, ResponseCallback callback) {
        remoteSource.getProductOpinions(params, callback);
    }

    // write_review/
    public void writeOpinion(ReqWriteOpinion params, ResponseCallback callback) {
        remoteSource.writeOpinion(params, callback);
    }

    // Cancels the request in flight
    public void cancelRequest() {
        // Only the remote source is touched; preference reads and writes are unaffected.
        remoteSource.cancelRequest();
    }

    public String getUserId() {
        // From here on every method goes to localSource and answers at once from stored
        // preferences, with null or false for keys never written.
        return localSource.getUserId();
    }

    public void setUserId(String userId) {
        localSource.setUserId(userId);
    }

    public boolean isContactsSync() {
        return localSource.isContactsSync();
    }

    public void setContactsSync(boolean contactsSync) {
        localSource.setContactsSync(contactsSync);
    }

    public boolean isLoggedIn() {
        return localSource.isLoggedIn();
    }

    public void setLoggedIn(boolean loggedIn) {
        // Written with commit, so the flag is stored before this returns.
        localSource.setLoggedIn(loggedIn);
    }

    public void setFirstName(String firstName) {
        localSource.setFirstName(firstName);
    }

    public void setLastName(String lastName) {
        localSource.setLastName(lastName);
    }

    public String getUserName() {
        // Built from the stored first and last names joined by a space, so a missing part shows as
        // the text "null".
        return localSource.getUserName();
    }

    public void setMobileNo(String mobileNo) {
        localSource.setMobileNo(mobileNo);
    }

    public String getMobileNumber() {
        return localSource.getMobileNumber();
    }

    public void saveFcmId(String fcmId) {
        // Only stores the id locally; telling the backend about it is the separate registerFcmId
        // call.
        localSource.saveFcmId(fcmId);
    }

    public String getFcmId() {
        return localSource.getFcmId();
    }

    public String getScreenDensity() {
        // The one local getter with no setter: its value comes from the device, not from
        // preferences.
        return localSource.getScreenDensity();
    }
}
