package com.zenveria.opinion.product;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResProductInfo;
import com.zenveria.opinion.product.ProductContract.ProductPresenter;
import com.zenveria.opinion.product.ProductContract.ProductView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductPresenterImpl implements ProductPresenter {
    private ProductView view;
    private String productId;
    private ResProductInfo product;

    public ProductPresenterImpl(ProductView view, String productId) {
        this.view = view;
        view.setPresenter(this);
        this.productId = productId;
    }

    private void fetchProduct() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OpinionApplication.getInstance().getRepository().getUserId());
        params.put("screen_density", OpinionApplication.getInstance().getRepository().getScreenDensity());
        params.put("login", OpinionApplication.getInstance().getRepository().isLoggedIn() + "");
        params.put("product_id", productId);

        OpinionApplication.getInstance().getRepository().getProductInfo(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (view.isActive()) {
                    view.hideProgress();
                    product = (ResProductInfo) response;
                    if (product.getResult()) {
                        bindProduct();
                    } else {
                        view.showError(product.getMessage());
                    }
                }
            }

            @Override
            public void onFailure() {
                if (view.isActive()) {
                    view.hideProgress();
                    view.showError("Something went wrong");
                }
            }
        });
    }

    private void bindProduct() {
        view.showProductImages(product.getProductImagesList());
        view.showProductName(product.getProductName());
        if (product.getProductPrice() != null && !product.getProductPrice().equals("")) {
            view.showPrice(product.getProductPrice());
        } else view.hidePrice();
        if (product.getNoOfOpinion() != null && !product.getNoOfOpinion().equals("")) {
            view.showOpinionCount(product.getNoOfOpinion());
        } else view.hideOpinionCount();
        if (product.getProductRating() != null && !product.getProductRating().equals("")) {
            view.showRating(product.getProductRating());
        } else view.hideRating();
        if (product.getFriendsWhoHaveList().size() > 0) {
            view.showFriendsCount(product.getFriendsWhoHaveList().size() + "");
        } else {
            view.hideFriends();
        }
        if (product.getResProductVariantList().size() > 0) {
            view.showVariants();
        } else {
            view.hideVariants();
        }
        if (product.getResProductSpecificationList().size() > 0) {
            view.showSpecsSection();
        } else {
            view.hideSpecsSection();
        }
        if (product.getLikesPercentage() == 0 && product.getDislikePercentage() == 0) {
            view.hideOpinionPoll();
        } else {
            view.showLikePercentages(product.getLikesPercentage(), product.getDislikePercentage());
        }
        if (product.getLikeKeywordList().size() > 0) {
            view.showLikeKeywords(product.getLikeKeywordList());
        } else {
            view.hideLikeKeywords();
        }
        if (product.getDislikeKeyWordList().size() > 0) {
            view.showDislikeKeywords(product.getDislikeKeyWordList());
        } else {
            view.hideDislikeKeywords();
        }
        if (product.getResProductFeatureList().size() > 0) {
            view.showFeatures(product.getResProductFeatureList());
        } else {
            view.hideFeatures();
        }
        if (product.getHasUserOpinion()) {
            view.hideWriteOpinion();
            view.showUserOpinion(product.getResUserOpinion());
        } else {
            view.showWriteOpinion();
            view.hideUserOpinion();
        }

        if (product.getResProductOpinionList().size() > 0) {
            view.showOpinions(product.getResProductOpinionList());
        } else {
            view.hideOpinions();
        }

        // The user's own opinion is left out of the count; an empty count is none
        int noOfOpinion = product.getNoOfOpinion() != null && !product.getNoOfOpinion().equals("") ? Integer.parseInt(product.getNoOfOpinion()) : 0;
        if (product.getHasUserOpinion() ? (noOfOpinion - 1) > 5 : noOfOpinion > 5) {
            view.showShowMoreOpinion();
        } else {
            view.hideShowMoreOpinion();
        }

        view.setWishListed(product.getWishListed());

        view.setIHave(product.getIHave());
        view.showContent();
    }

    private void toggleIHave() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OpinionApplication.getInstance().getRepository().getUserId());
        params.put("product_id", productId);
        params.put("type", "IHAVE");
        params.put("value", !product.getIHave() + "");

        product.setIHave(!product.getIHave());
        view.setIHave(product.getIHave());

        OpinionApplication.getInstance().getRepository().updateProductAction(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure() {
                // The server kept the old mark, so the page shows it again
                product.setIHave(!product.getIHave());
                if (view.isActive()) {
                    view.setIHave(product.getIHave());
                    view.showSnackbar("Something went wrong");
                }
            }
        });
    }

    @Override
    public void start() {
        view.registerConnectivityReceiver(this);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            if (product == null || !product.getResult()) {
                view.hideError();
                view.dismissSnackbar();
                view.hideOffline();
                view.showProgressMessage("Getting Information");
                view.showProgress();
                fetchProduct();
            } else {
                bindProduct();
            }
        } else {
            if (product == null) {
                view.showOffline();
                view.showSnackbar("No Internet Connection");
                view.hideProgress();
                view.hideContent();
            } else {
                view.showSnackbar("No Internet Connection");
            }
        }
    }

    @Override
    public void stop() {
        OpinionApplication.getInstance().getRepository().cancelRequest();
        view.unregisterConnectivityReceiver();
    }

    @Override
    public void onSpecificationClicked() {
        view.openSpecifications((ArrayList) product.getResProductSpecificationList());
    }

    @Override
    public void onPriceClicked() {
        view.showPriceToast("Price: " + product.getProductPrice());
    }

    @Override
    public void onRatingClicked() {
        view.showRatingToast("Rating: " + product.getProductRating());
    }

    @Override
    public void onOpinionCountClicked() {
        view.showOpinionCountToast("No Of Opinions: " + product.getNoOfOpinion());
    }

    @Override
    public void onVariantsClicked() {
        view.showVariantList("Variants", product.getResProductVariantList());
    }

    @Override
    public void onFriendsWhoHaveClicked() {
        view.showFriendsList("Friends who have", product.getFriendsWhoHaveList());
    }

    @Override
    public void toggleWishlist() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OpinionApplication.getInstance().getRepository().getUserId());
        params.put("product_id", productId);
        params.put("type", "WISHLIST");
        params.put("value", !product.getWishListed() + "");

        product.setWishListed(!product.getWishListed());
        view.setWishListed(product.getWishListed());

        OpinionApplication.getInstance().getRepository().updateProductAction(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure() {
                // The server kept the old mark, so the page shows it again
                product.setWishListed(!product.getWishListed());
                if (view.isActive()) {
                    view.setWishListed(product.getWishListed());
                    view.showSnackbar("Something went wrong");
                }
            }
        });
    }

    @Override
    public void onIHaveClicked() {
        if (OpinionApplication.getInstance().getRepository().isLoggedIn()) {
            toggleIHave();
        } else {
            view.showLoginPrompt();
        }
    }

    @Override
    public void onShowMoreOpinionClicked() {
        view.openShowMoreOpinion(product.getResProductOpinionList().size(), productId);
    }

    @Override
    public void onWriteOpinionClicked() {
        view.openWriteOpinion(product.getResProductFeatureList(), product.getProductName(), productId);
    }
}
