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
    interface View2 extends ResultCallback<OpinionContract.Presenter>, OpinionView{
        void showError4(String msg);

        void showOpinions(List<ResProductOpinion> opinions);

        void hideNoInternet();

        void showNoInternet();

        void showProgress();
        void showMessage(String msg);
        void hideProgress();

        void showContent();
        void hideContent();
    }

    interface Presenter extends ConnectivityListener, PresenterLifecycle{
        /**
         * Requests the next page of opinions for the product, starting at the presenter's current
         * offset.
         */
        void loadOpinions();

    }
}
