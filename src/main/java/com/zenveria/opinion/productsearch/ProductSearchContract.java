/*
 * Defines the presenter and view pair for product search: the presenter takes search terms and
 * result clicks, and the view shows results and opens a chosen one.
 */
package com.zenveria.opinion.productsearch;

import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.model.pojo.ResProductSearch;
import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

public interface ProductSearchContract {

    interface ProductSearchPresenter extends ConnectivityListener, PresenterLifecycle {
        void search(String searchTerm);

        void openSearchResult(ResProductSearch.ItemListBean bean);
    }

    interface ProductSearchView extends ResultCallback<ProductSearchPresenter>, OpinionView {
        /**
         * May receive null when a search response reports no result.
         */
        void showResults(List<ResProductSearch.ItemListBean> products);

        void openSearchResult(String productId, String term, String tag, String deeplink);

        void onSearchResultClicked(ResProductSearch.ItemListBean bean, int position);
    }

}
