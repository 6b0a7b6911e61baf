/*
 * Runs product searches from the terms the view supplies and shows the results, rerunning the last
 * term when connectivity returns. search records the term, checks the network and, on success,
 * passes the response's items to the view; connectivity changes from the receiver registered in
 * start reuse that stored term. Result clicks are forwarded to the view with the product id, term,
 * tag and deeplink of the chosen item.
 */
package com.zenveria.opinion.productsearch;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResProductSearch;
import com.zenveria.opinion.device.DeviceUtil;

import java.util.HashMap;

public class ProductSearchPresenterImpl implements ProductSearchContract.ProductSearchPresenter {

    private ProductSearchContract.ProductSearchView view;
    /**
     * Last term passed to search; null until the first search.
     */
    private String searchTerm;

    public ProductSearchPresenterImpl(ProductSearchContract.ProductSearchView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.registerConnectivityReceiver(this);
    }

    @Override
    public void openSearchResult(ResProductSearch.ItemListBean bean) {
        view.openSearchResult(bean.getProductId(), bean.getTerm(), bean.getTag(), bean.getDeeplink());
    }

    @Override
    public void search(String searchTerm) {
        // Stored before the network check, so an attempt made while offline is still retried by
        // onConnectivityChanged.
        this.searchTerm = searchTerm;

        if (DeviceUtil.isNetworkAvailable()) {
            view.dismissSnackbar();
            OpinionApplication.getInstance().getRepository()
                    .cancelRequest();
            HashMap<String, String> param = new HashMap<>();
            param.put("user_id", OpinionApplication.getInstance().getRepository()
                    .getUserId());
            param.put("screen_density", OpinionApplication.getInstance().getRepository()
                    .getScreenDensity());
            param.put("term", searchTerm);
            OpinionApplication.getInstance().getRepository()
                    .searchProducts(param, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // Results that arrive after the view is stopped are ignored.
                            if (view.isActive()) {
                                ResProductSearch object = (ResProductSearch) response;
                                if (object.getResult()) {
                                    view.showResults(object.getItemList());
                                } else {
                                    // A false result gives the view null rather than an empty
                                    // list.
                                    view.showResults(null);
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (view.isActive()) {
                                // Failures show only a snackbar; the view's results are not
                                // changed.
                                view.showSnackbar("Something went wrong");
                            }
                        }
                    });
        } else {
            // While offline no request is made, and the stored term waits for the next reconnect.
            view.showSnackbar("No Internet Connection");
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            view.dismissSnackbar();
            // A null or empty term is not searched; the snackbar is still dismissed.
            if (searchTerm != null && !searchTerm.equals("")) {
                search(searchTerm);
            }
        } else {
            view.showSnackbar("No Internet Connection");
        }
    }

    @Override
    public void stop() {
        view.unregisterConnectivityReceiver();
    }

}
