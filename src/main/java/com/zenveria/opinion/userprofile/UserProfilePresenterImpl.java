/*
 * Loads the repository user's profile and opinion list and drives the profile view from it.
 * Connectivity changes from the receiver registered in start either redraw a cached profile
 * through showProfile or show progress and call loadProfile; a successful response becomes the
 * cached profile and is drawn. showProfile moves the response's opinions into one list kept across
 * loads, with a trailing null entry while more remain, and page holds the count sent as "from"
 * next time.
 */
package com.zenveria.opinion.userprofile;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResUserProfileInfo;
import com.zenveria.opinion.model.pojo.UserOpinionsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserProfilePresenterImpl implements UserProfileContract.UserProfilePresenter {

    private UserProfileContract.UserProfileView view;
    private ResUserProfileInfo profile;
    private List<UserOpinionsItem> opinions;
    /**
     * page is the number of real opinions held; total is the count reported by the latest profile.
     */
    private int total, page = 0;

    public UserProfilePresenterImpl(UserProfileContract.UserProfileView view) {
        this.view = view;
        profile = null;
        view.setPresenter(this);
        page = 0;
        total = 0;
        opinions = new ArrayList<>();
    }

    /**
     * Requires a non-null profile. The next page is asked from the number of opinions shown.
     */
    private void showProfile() {
        view.showProfileHeader();
        view.setFirstLetter(OpinionApplication.getInstance().getRepository().getUserName());
        view.setUserName(OpinionApplication.getInstance().getRepository().getUserName());
        view.setUserRank(profile.getUserRank());
        view.setApprovedOpinion(profile.getApprovedOpinion());
        view.setRejectedOpinion(profile.getRejectedOpinion());
        view.setPendingOpinion(profile.getPendingOpinion());
        total = profile.getTotal();
        // Drops the earlier null marker before appending, so the marker stays at the end.
        if (opinions.size() > 0 && opinions.get(opinions.size() - 1) == null) {
            opinions.remove(opinions.size() - 1);
        }
        // The page's opinions are appended once; a redraw of the cached profile adds none.
        opinions.addAll(profile.getUserOpinions());
        profile.getUserOpinions().clear();
        // Counted after the marker is removed and before a new one is added, so it covers real
        // opinions only.
        page = opinions.size();
        // a trailing null entry marks that more pages remain
        if (page < total) {
            opinions.add(null);
        }
        // With no opinions and a total of 0, the empty state replaces the list.
        if (opinions.size() > 0) {
            view.showOpinions(opinions);
        } else {
            view.showEmptyState();
        }
    }

    @Override
    public void start() {
        view.registerConnectivityReceiver(this);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            view.hideOffline();
            view.dismissSnackbar();
            view.hideError();
            // A cached profile is redrawn without a new request.
            if(profile != null) {
                showProfile();
            } else {
                view.showProgressMessage("Getting profile information");
                view.showProgress();
                loadProfile();
            }
        } else {
            if(profile == null) {
                view.hideProfileHeader();
                view.showOffline();
                view.showSnackbar("No Internet Connection");
                view.hideProgress();
            } else {
                // When offline with a cached profile, the profile is redrawn first and the snackbar
                // is shown after it.
                showProfile();
                view.showSnackbar("No Internet Connection");
            }
        }
    }

    @Override
    public void stop() {
        view.unregisterConnectivityReceiver();
    }

    @Override
    public void loadProfile() {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", OpinionApplication.getInstance().getRepository()
                .getUserId());
        param.put("screen_density", OpinionApplication.getInstance().getRepository()
                .getScreenDensity());
        // Sends the count of opinions already held, starting at 0.
        param.put("from", page + "");
        OpinionApplication.getInstance().getRepository()
                .getUserProfileInfo(param, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (view.isActive()) {
                            view.hideProgress();
                            // Only a successful profile is kept for later connectivity changes
                            ResUserProfileInfo res = (ResUserProfileInfo) response;
                            if (res.getResult()) {
                                profile = res;
                                showProfile();
                            } else {
                                // The header is hidden even if a cached profile was shown before.
                                view.hideProfileHeader();
                                view.showError(res.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (view.isActive()) {
                            // Failures leave profile unchanged, so a later reconnect still redraws
                            // any cached profile or retries the load.
                            view.hideProgress();
                            view.hideProfileHeader();
                            view.showError("Something went wrong");
                        }
                    }
                });
    }

}
