/*
 * Defines the presenter and view pair for the user profile screen: the presenter loads the profile
 * and reacts to connectivity, and the view shows the profile header, opinion counts and opinion
 * list, along with its progress, error, empty and offline states.
 */
package com.zenveria.opinion.userprofile;

import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.model.pojo.UserOpinionsItem;
import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

public interface UserProfileContract {

    interface UserProfilePresenter extends ConnectivityListener, PresenterLifecycle {
        void loadProfile();
    }

    interface UserProfileView extends ResultCallback<UserProfilePresenter>, OpinionView {
        /**
         * Receives the full user name from the presenter, not a single character.
         */
        void setFirstLetter(String name);

        void setUserName(String name);

        void setUserRank(String userRank);

        void setApprovedOpinion(String approvedOpinion);

        void setRejectedOpinion(String rejectedOpinion);

        void setPendingOpinion(String pendingOpinion);

        void showProfileHeader();

        void showOffline();

        void hideProgress();

        void hideError();

        /**
         * The list may end with a null entry marking that more opinions remain.
         */
        void showOpinions(List<UserOpinionsItem> opinions);

        void showEmptyState();

        void showError(String errorMessage);

        void hideOffline();

        void showProgress();

        void hideProfileHeader();

        void showProgressMessage(String text);

        void openProduct(String productId);
    }

}
