/*
 * Defines the presenter and view pair for paged product lists, implemented by both the filter and
 * the list presenters; the presenter gets connectivity and lifecycle callbacks and the view gets
 * presenter wiring and shared view actions.
 */
package com.zenveria.opinion.productlist;

import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.model.pojo.ResProductList;
import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

public interface ProductListContract {

    interface ProductListPresenter extends ConnectivityListener, PresenterLifecycle {
        void loadProducts();

        void openProduct(ResProductList.ItemListBean bean);

        String getType();
    }

    interface ProductListView extends ResultCallback<ProductListPresenter>, OpinionView {
        void showError(String message);

        /**
         * The list may end with a null entry meaning more pages remain, so implementations must
         * accept a null item.
         */
        void showProducts(List<ResProductList.ItemListBean> products);

        void onProductClicked(ResProductList.ItemListBean bean);

        void showProgress();

        void showProgressMessage(String message);

        void showOffline();

        void hideOffline();

        /**
         * Shows the type name of each successful list response as the screen title.
         */
        void setTitle(String title);

        void hideProgress();

        void openProduct(String productId);

        /**
         * Used instead of showProducts when the list type is FRIEND.
         */
        void showFriendProducts(List<ResProductList.ItemListBean> products);

        void hideError();

        void hideContent();
    }

}
