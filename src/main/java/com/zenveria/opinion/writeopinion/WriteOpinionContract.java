/*
 * Declares both sides of the write-opinion screen: the View supplies the pros and cons text and
 * shows the title, features, errors and progress, and the Presenter keeps the ratings and
 * recommend choice and checks them on submit. View extends ResultCallback<Presenter>, through
 * which the presenter registers itself.
 */
package com.zenveria.opinion.writeopinion;

import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.model.pojo.ResProductFeature;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

/**
 * Contract between the write-opinion screen and its presenter.
 */
public interface WriteOpinionContract {
    interface View extends ResultCallback<Presenter> {
        String getPros();

        String getCons();

        /**
         * Called by each InputRatingAdapter row with its adapter position.
         */
        void updateRating(int position, double rating);

        void setTitle(String title);

        void showFeatures(List<ResProductFeature> features);

        void showRatingError(String msg, int scrollPosition);

        void showOpinionSaved(String msg, String productName);

        void showMessage(String msg);

        void showWarning(String msg);

        void showLoginPrompt(String msg);

        void showProgress(String msg);

        void hideProgress();
    }

    interface Presenter extends PresenterLifecycle {
        void setRating(int position, double rating);

        /**
         * 1 means recommend and 0 means not recommend.
         */
        void setRecommended(int recommended);

        void submit();
    }
}
