/*
 * Loads a paged product list of a given type and drives a product list view from it, routing
 * FRIEND lists to a separate repository call and view method. Connectivity changes reported
 * through the receiver registered in start either redraw the products already held or show
 * progress and call loadProducts. Each successful response is appended to one list kept across
 * requests; a trailing null entry stays after the last item while more pages remain, and offset
 * holds the "from" value for the next page. Both response handlers run the same steps, so a change
 * to paging or error handling must be made in each.
 */
package com.zenveria.opinion.productlist;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResProductList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListPresenterImpl implements ProductListContract.ProductListPresenter {

    private List<ResProductList.ItemListBean> products;
    private ProductListContract.ProductListView view;
    /**
     * type is sent as "id" and picks the FRIEND or the general request; typeId and title are
     * passed through unchanged.
     */
    private String type, typeId, title;
    /**
     * Starts at 1 and grows by 10 after each page when a further 10 items still fit within total.
     */
    private int offset = 1;
    private int total;

    public ProductListPresenterImpl(ProductListContract.ProductListView view, String type,
                                    String typeId, String title) {
        this.view = view;
        this.type = type;
        this.typeId = typeId;
        this.title = title;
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
            // Reconnecting with products held redraws them with the view method matching the type,
            // without a new request.
            if (products != null && products.size() > 0) {
                // type must be non-null here and in loadProducts, since equals is called on it.
                if (type.equals("FRIEND")) {
                    view.showFriendProducts(products);
                } else {
                    view.showProducts(products);
                }
            } else {
                view.showProgressMessage("Getting Products");
                view.showProgress();
                loadProducts();
            }
        } else {
            // With nothing loaded, the list is hidden and the no-connection panel shown. With
            // products on screen, only the snackbar is shown and the products stay visible.
            if (products == null || products.size() == 0) {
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
        param.put("id", type);
        param.put("user_id", OpinionApplication.getInstance().getRepository().getUserId());
        param.put("screen_density", OpinionApplication.getInstance().getRepository()
                .getScreenDensity());
        param.put("from", offset + "");
        param.put("type_id", typeId);
        param.put("title", title);
        // FRIEND lists use getFriendProducts and showFriendProducts; every other type uses
        // getProducts and showProducts.
        if (type.equals("FRIEND")) {
            OpinionApplication.getInstance().getRepository()
                    .getFriendProducts(param, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // A response that arrives once the view is stopped is dropped, and the
                            // progress panel is left as it is.
                            if (view.isActive()) {
                                view.hideProgress();
                                ResProductList object = (ResProductList) response;
                                if (object.getResult()) {
                                    total = object.getTotal();
                                    // The earlier page's null marker is dropped so the new items
                                    // follow the last real product.
                                    if (products.size() > 0 && products.get(products.size() - 1) == null) {
                                        products.remove(products.size() - 1);
                                    }

                                    products.addAll(object.getItemList());

                                    // a trailing null entry marks that more pages remain
                                    if (offset + 10 <= total) {
                                        offset += 10;
                                        products.add(null);
                                    }

                                    view.showFriendProducts(products);
                                    // The response's type name becomes the screen title.
                                    view.setTitle(object.getTypeName());
                                } else {
                                    view.showError(object.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Failures show a fixed message and keep the products already held.
                            if (view.isActive()) {
                                view.hideProgress();
                                view.showError("Something went wrong");
                            }
                        }
                    });
        } else {
            OpinionApplication.getInstance().getRepository()
                    .getProducts(param, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // Mirrors the FRIEND handler step for step; only the view method that
                            // draws the list differs.
                            if (view.isActive()) {
                                view.hideProgress();
                                ResProductList object = (ResProductList) response;
                                if (object.getResult()) {
                                    total = object.getTotal();
                                    if (products.size() > 0 && products.get(products.size() - 1) == null) {
                                        products.remove(products.size() - 1);
                                    }

                                    products.addAll(object.getItemList());

                                    // a trailing null entry marks that more pages remain
                                    if (offset + 10 <= total) {
                                        offset += 10;
                                        products.add(null);
                                    }

                                    view.showProducts(products);
                                    view.setTitle(object.getTypeName());
                                } else {
                                    // A false result shows the response's message and leaves the
                                    // held products and offset unchanged, so a later load asks for
                                    // the same page.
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
    }

    @Override
    public String getType() {
        return type;
    }
}
