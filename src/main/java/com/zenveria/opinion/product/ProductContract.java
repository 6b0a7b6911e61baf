package com.zenveria.opinion.product;

import com.zenveria.opinion.model.pojo.ResProductFeature;
import com.zenveria.opinion.model.pojo.ResProductOpinion;
import com.zenveria.opinion.model.pojo.ResProductSpecification;
import com.zenveria.opinion.model.pojo.ResProductVariant;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public interface ProductContract {
    interface ProductView extends ResultCallback<ProductPresenter>, OpinionView {
        void hideProgress();

        void showProgress();

        void showOffline();

        void showProgressMessage(String message);

        void showContent();

        void hideError();

        void hideOffline();

        void showProductName(String name);

        void setWishListed(boolean wishListed);

        void setIHave(boolean iHave);

        void showPrice(String price);

        void showPriceToast(String message);

        void hidePrice();

        void showOpinionCountToast(String message);

        void hideOpinionCount();

        void showOpinionCount(String opinionCount);

        void showRatingToast(String message);

        void hideRating();

        void showRating(String rating);

        void showFriendsCount(String friendCount);

        void hideFriends();

        void showVariants();

        void hideVariants();

        void showVariantList(String title, List<ResProductVariant> variantList);

        void showSpecsSection();

        void hideSpecsSection();

        void hideOpinionPoll();

        void showLikePercentages(int likePercentage, int dislikePercentage);

        void hideLikeKeywords();

        void showLikeKeywords(List<String> likes);

        void hideDislikeKeywords();

        void showDislikeKeywords(List<String> dislikes);

        void showWriteOpinion();

        void hideWriteOpinion();

        void hideUserOpinion();

        void showUserOpinion(ResProductOpinion userOpinion);

        void hideOpinions();

        void showOpinions(List<ResProductOpinion> opinions);

        void showShowMoreOpinion();

        void hideShowMoreOpinion();

        void hideFeatures();

        void showFeatures(List<ResProductFeature> features);

        void openSpecifications(ArrayList<ResProductSpecification> specifications);

        void showProductImages(List<String> productImages);

        void showError(String error);

        void openWriteOpinion(List<ResProductFeature> features, String productName, String productId);

        void hideContent();

        void openShowMoreOpinion(int from, String productId);

        void showFriendsList(String title, List<String> friendsWhoHaveList);

        void showLoginPrompt();
    }

    interface ProductPresenter extends ConnectivityListener, PresenterLifecycle {
        void toggleWishlist();

        void onPriceClicked();

        void onRatingClicked();

        void onOpinionCountClicked();

        void onVariantsClicked();

        void onFriendsWhoHaveClicked();

        void onSpecificationClicked();

        void onShowMoreOpinionClicked();

        void onWriteOpinionClicked();

        void onIHaveClicked();
    }
}
