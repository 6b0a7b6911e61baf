/*
 * Loads a paged product list for a term and tag pair and drives a product list view from it. The
 * view's connectivity receiver reports network changes to onConnectivityChanged, which either
 * redraws the products already held or shows progress and calls loadProducts; start and stop
 * register and unregister that receiver. Each successful response is appended to one list that
 * lives as long as the presenter, with a trailing null entry kept after the last item while more
 * pages remain. offset holds the "from" value of the next request.
 */
package com.zenveria.opinion.productfilter;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResProductList;
import com.zenveria.opinion.productlist.ProductListContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductFilterPresenterImpl implements ProductListContract.ProductListPresenter {

    private String term, tag;
    private List<ResProductList.ItemListBean> products;
    private ProductListContract.ProductListView view;
    /**
     * Starts at 1 and grows by 10 after each page that leaves more to load; it is sent as the
     * "from" parameter.
     */
    private int offset = 1;
    private int total;

    public ProductFilterPresenterImpl(ProductListContract.ProductListView view, String term,
                                      String tag) {
        this.term = term;
        this.tag = tag;
        this.view = view;
        products = new ArrayList<>();
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.registerConnectivityReceiver(this);
    }

    @Override
    public void openProduct(ResProductList.ItemListBean bean) {
        view.openProduct(bean.getId());
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            view.hideOffline();
            view.dismissSnackbar();
            view.hideError();
            // Reconnecting with products held redraws them without a new request; only an empty
            // list triggers a load.
            if (products != null && products.size() > 0) {
                view.showProducts(products);
            } else {
                view.showProgressMessage("Getting Products");
                view.showProgress();
                loadProducts();
            }
        } else {
            // With nothing loaded, the list is hidden and the offline panel shown; otherwise the
            // loaded products stay and only the snackbar appears.
            if ((products == null || products.size() == 0)) {
                view.hideContent();
                view.showOffline();
                view.showSnackbar("No Internet Connection");
                view.hideProgress();
            } else {
                view.showSnackbar("No Internet Connection");
            }
        }
    }

    @Override
    public void stop() {
        view.unregisterConnectivityReceiver();
    }

    @Override
    public void loadProducts() {
        HashMap<String, String> param = new HashMap<>();
        param.put("term", term);
        param.put("user_id", OpinionApplication.getInstance().getRepository().getUserId());
        param.put("screen_density", OpinionApplication.getInstance().getRepository()
                .getScreenDensity());
        param.put("from", offset + "");
        param.put("tag", tag);
        OpinionApplication.getInstance().getRepository()
                .getTaggedProducts(param, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Responses that arrive after the view is stopped are ignored.
                        if (view.isActive()) {
                            view.hideProgress();
                            ResProductList object = (ResProductList) response;
                            if (object.getResult()) {
                                total = object.getTotal();
                                // The previous page's null marker is removed first so the new
                                // items follow the last real product.
                                if (products.size() > 0 && products.get(products.size() - 1) == null) {
                                    products.remove(products.size() - 1);
                                }

                                products.addAll(object.getItemList());

                                // a trailing null entry marks that more pages remain
                                if (offset < total) {
                                    offset += 10;
                                    products.add(null);
                                }

                                view.showProducts(products);
                                // The response's type name becomes the screen title.
                                view.setTitle(object.getTypeName());
                            } else {
                                view.showError(object.getMessage());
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

    @Override
    public String getType() {
        return null;
    }

}
