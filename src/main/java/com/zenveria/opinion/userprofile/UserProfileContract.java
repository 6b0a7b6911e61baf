package com.zenveria.opinion.userprofile;

import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.model.pojo.UserOpinionsItem;
import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

/**
 * Contract between the user profile screen and its presenter.
 */
public interface UserProfileContract {

    interface UserProfilePresenter extends ConnectivityListener, PresenterLifecycle {
        void loadProfile();
    }

    interface UserProfileView extends ResultCallback<UserProfilePresenter>, OpinionView {
        void setUserName(String name);

        void setUserImage(String image);

        void setFollowerCount(String followerCount);

        void setFollowingCount(String followingCount);

        void setOpinionCount(String opinionCount);

        void setBio(String bio);

        void showProfileHeader();

        void clearOpinions();

        void hideProgress();

        void showLoading3();

        /**
         * The list may end with a null entry, which means more opinions remain on the server.
         */
        void showOpinions(List<UserOpinionsItem> opinions);

        /**
         * Shown when there are no opinions and no null marker.
         */
        void showEmptyState();

        /**
         * Shows the server's message or a generic failure text when the profile load fails.
         */
        void showError3(String errorMessage);

        void showContent();

        void showProgress();

        void hideContent();

        void showLoadingText(String text);

        void showWarning(String message);
    }

}
