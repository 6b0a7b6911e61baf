/*
 * Declares the calls between the opinion list screen and its presenter. The view offers show and
 * hide calls for the list, error, offline panel and progress. The presenter reacts to connectivity
 * changes and loads opinions.
 */
package com.zenveria.opinion.lifecycle.opinion;

import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.model.pojo.ResProductOpinion;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

/**
 * Pairs the opinion list screen with its presenter. The view receives the presenter through
 * setPresenter.
 */
public interface OpinionContract {
    interface View extends ResultCallback<OpinionContract.Presenter>, OpinionView{
        void showError(String msg);

        void showOpinions(List<ResProductOpinion> opinions);

        void hideError();

        void showOffline();

        void showProgress();
        /**
         * Sets the text for the progress indicator. The presenter calls it just before
         * showProgress.
         */
        void showProgressMessage(String msg);
        void hideProgress();

        void hideOffline();
        void hideOpinions();
    }

    /**
     * Because the presenter is also a connectivity listener, it can pass itself to the view's
     * connectivity receiver.
     */
    interface Presenter extends ConnectivityListener, PresenterLifecycle{
        void loadOpinions();

    }
}
