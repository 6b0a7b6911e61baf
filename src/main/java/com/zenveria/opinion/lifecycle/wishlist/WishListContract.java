/*
 * Declares how the wishlist screen and its presenter talk. The view shows items, progress, errors
 * and the offline and empty states, and opens products. The presenter loads pages and handles item
 * and remove taps.
 */
package com.zenveria.opinion.lifecycle.wishlist;

import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.model.pojo.ResProductWishList;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

public interface WishListContract {
    interface View extends ResultCallback<Presenter>,OpinionView {
        void openProduct(String productId);
        void showProgress();
        void hideProgress();
        void showError(String msg);

        /**
         * The presenter may pass a list ending in a null entry, which marks that another page
         * exists.
         */
        void showItems(List<ResProductWishList.ItemListBean> items);

        void onItemClicked(ResProductWishList.ItemListBean item);

        void onRemoveClicked(ResProductWishList.ItemListBean item);

        /**
         * The presenter calls this together with showEmptyState when the list is empty.
         */
        void hideContent();
        void showEmptyState();
        void hideOffline();

        void showOffline();
        void hideEmptyState();

        void hideError();

        /**
         * Sets the progress text. The presenter calls it before showProgress.
         */
        void showProgressMessage(String msg);

    }

    interface Presenter extends ConnectivityListener, PresenterLifecycle{
        void loadWishlist();
        void onRemoveClicked(ResProductWishList.ItemListBean item);
        void onItemClicked(ResProductWishList.ItemListBean item);
    }
}
