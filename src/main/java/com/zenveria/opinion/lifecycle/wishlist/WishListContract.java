package com.zenveria.opinion.lifecycle.wishlist;

import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.model.pojo.ResProductWishList;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

/**
 * Contract for the wishlist screen. The list given to showItems may end with a null entry that
 * marks more pages.
 */
public interface WishListContract {
    interface View2 extends ResultCallback<Presenter>,OpinionView {
        void openProduct(String productId);
        void showRefreshing();
        void hideRefreshing();
        void showError6(String msg);

        void showItems(List<ResProductWishList.ItemListBean> items);

        void removeItemFromList(ResProductWishList.ItemListBean item);

        void updateItem(ResProductWishList.ItemListBean item);

        void showEmptyState();
        void hideEmptyState();
        void hideLoading3();

        void showOfflineView();
        void hideOfflineView();

        void showContent();

        void showMessage(String msg);

    }

    interface Presenter extends ConnectivityListener, PresenterLifecycle{
        /**
         * Fetches the next page from the presenter's current offset.
         */
        void loadWishlist();
        void onRemoveClicked(ResProductWishList.ItemListBean item);
        void onItemClicked(ResProductWishList.ItemListBean item);
    }
}
