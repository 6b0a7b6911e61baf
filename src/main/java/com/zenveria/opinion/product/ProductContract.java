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
        void hideContent();

        void resetContent();

        void showOffline();

        void showLoadingMessage(String message);

        void showContent();

        void clearError();

        void hideEmptyState();

        void showProductName(String name);

        void setWishListed(boolean wishListed);

        void setIHave(boolean iHave);

        void showPrice(String price);

        void showPriceLabel(String price);

        void hidePrice();

        void showOpinionCountLabel(String opinionCount);

        void hideOpinionCount();

        void showOpinionCount(String opinionCount);

        void showRatingLabel(String rating);

        void hideRating();

        void showRating(String rating);

        void showFriendsCount(String friendCount);

        void hideFriends();

        void showVariants();

        void hideVariants();

        void showVariantList(String variants, List<ResProductVariant> variantList);

        void showSpecsSection();

        void hideSpecsSection();

        void hideLikesBar();

        void showLikesBar(int like, int dislike);

        void hideLikeKeywords();

        void showLikeKeywords(List<String> likes);

        void hideDislikeKeywords();

        void showDislikeKeywords(List<String> dislikes);

        void hideUserOpinionSection();

        void showUserOpinionSection();

        void hideUserOpinion();

        void showUserOpinion(ResProductOpinion userOpinion);

        void hideOpinions();

        void showOpinions(List<ResProductOpinion> opinions);

        void showWriteOpinionButton();

        void hideWriteOpinionButton();

        void hideFeatures();

        void showFeatures(List<ResProductFeature> features);

        void showSpecifications(ArrayList<ResProductSpecification> specifications);

        void showProductImages(List<String> productImages);

        void showMessage(String error);

        void openFeatures(List<ResProductFeature> features, String productName, String productId);

        void hideProductInfo();

        void showOpinionsCount(int noOfOpinion, String productId);

        void showFriendsList(String s, List<String> resProductFriendList);

        void showLoginPrompt();
    }

    interface ProductPresenter extends ConnectivityListener, PresenterLifecycle {
        void toggleWishlist();

        void showPrice();

        void showRating();

        void showOpinionCount();

        void showVariants();

        void showFriends();

        void loadProduct();

        void showOpinions();

        void showFeatures();

        void onIHaveClicked();
    }
}
