/*
 * Loads the user's wishlist page by page, adding 10 to its offset per page, and keeps the list
 * across connectivity changes. Connectivity events either redraw the cached items, start a first
 * load, or show the offline panel. loadWishlist appends each page and marks further pages with a
 * trailing null. onRemoveClicked edits the same list and offset before telling the server, so the
 * next page request uses the adjusted start index.
 */
package com.zenveria.opinion.lifecycle.wishlist;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.device.DeviceUtil;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResProductWishList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WishListPresenter implements WishListContract.Presenter {
    private WishListContract.View view;
    /**
     * Loaded items, possibly followed by a null marker. Loading, removal and redraws all share
     * this list.
     */
    private List<ResProductWishList.ItemListBean> items;
    private int totalCount;
    /**
     * Start index of the next page, sent as "from". It grows by 10 per page and drops by one per
     * removed item. Example: after two pages it is 20, and removing one item makes it 19.
     */
    private int offset = 0;


    public WishListPresenter(WishListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        items = new ArrayList<>();
    }

    @Override
    public void start() {
        view.registerConnectivityReceiver(this);
    }

    @Override
    public void onItemClicked(ResProductWishList.ItemListBean item) {
        view.openProduct(item.getId());
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            view.hideOffline();
            view.hideEmptyState();
            view.dismissSnackbar();
            view.hideError();
            // Reconnecting with items only redraws them. An empty list gets the progress panel and
            // a first load.
            if (items != null && items.size() > 0) {
                view.showItems(items);
            } else {
                view.showProgressMessage("Getting Products");
                view.showProgress();
                loadWishlist();
            }
        } else {
            if (items == null || items.size() == 0) {
                view.hideContent();
                view.hideEmptyState();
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
    public void onRemoveClicked(ResProductWishList.ItemListBean item) {
        // An offline tap leaves the list and the offset unchanged and only shows the snackbar.
        if (DeviceUtil.isNetworkAvailable()) {
            // List.remove matches by equals. With no match, the list is unchanged but is still
            // redrawn. The server's list moves up by one, and so does the next page's start.
            if (items.remove(item)) {
                offset--;
            }
            view.showItems(items);
            // The server reply is not awaited, and both callbacks in removeFromWishlist are empty,
            // so the local edit stays whatever the response is.
            removeFromWishlist(item);
            if (items.size() == 0) {
                view.hideContent();
                view.showEmptyState();
            }
        } else {
            view.showSnackbar("No Internet Connection");
        }

    }

    @Override
    public void loadWishlist() {
        // Callers show the progress panel before calling. Both callbacks hide it again.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", OpinionApplication.getInstance().getRepository().getUserId());
        map.put("screen_density", OpinionApplication.getInstance().getRepository().getScreenDensity());
        // The current offset, for example "19" after two pages and one removal, goes out as a
        // decimal string.
        map.put("from", "" + offset);
        OpinionApplication.getInstance().getRepository().getWishList(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (view.isActive()) {
                    view.hideProgress();
                    ResProductWishList res = (ResProductWishList) o;
                    if (res.getResult()) {
                        totalCount = res.getTotal();
                        // A trailing null entry marks that another page can be loaded
                        if (items.size() > 0) {
                            if (items.get(items.size() - 1) == null) {
                                items.remove(items.size() - 1);
                            }
                        }
                        items.addAll(res.getItemList());
                        offset += 10;
                        if (offset < totalCount) {
                            items.add(null);
                        }
                        // A first page with no items and no further pages leaves the list empty,
                        // so the empty state shows instead of an empty list.
                        if (items.size() > 0) {
                            view.showItems(items);
                        } else {
                            view.hideContent();
                            view.showEmptyState();
                        }
                    } else {
                        view.showError(res.getMessage());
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


    /**
     * Tells the server to drop one product from the wishlist. The request is sent without waiting
     * for a reply.
     */
    private void removeFromWishlist(ResProductWishList.ItemListBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", OpinionApplication.getInstance().getRepository().getUserId());
        map.put("product_id", item.getId());
        // Sent with value "false" for this product id under the WISHLIST action type.
        map.put("type", "WISHLIST");
        map.put("value", "false");
        OpinionApplication.getInstance().getRepository().updateProductAction(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure() {

            }
        });
    }
}
