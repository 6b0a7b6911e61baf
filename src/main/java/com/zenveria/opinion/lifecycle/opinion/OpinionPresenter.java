/*
 * Loads a product's opinions page by page and keeps the list on screen across connectivity
 * changes. start registers the presenter as the view's connectivity listener and stop unregisters
 * it. Each reported change either redraws the cached list, starts a first load, or shows the
 * offline state. loadOpinions sends the product, user, screen density and current offset to the
 * repository. Its callback appends the page, advances the offset and redraws. The opinions list
 * and the offset are shared by the connectivity and loading paths.
 */
package com.zenveria.opinion.lifecycle.opinion;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResMoreOpinion;
import com.zenveria.opinion.model.pojo.ResProductOpinion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpinionPresenter implements OpinionContract.Presenter {

    private OpinionContract.View view;
    private String productId;
    /**
     * Start index sent as "from". Each successful page adds 10, so a presenter built with 0 asks
     * for 0, 10, 20 and so on.
     */
    private int offset;
    private List<ResProductOpinion> opinions;
    /**
     * Server's total count. It starts equal to the initial offset and is replaced by each
     * successful response.
     */
    private int total;

    /**
     * The presenter registers itself with the view here, so the view holds it before start is
     * called.
     */
    public OpinionPresenter(int offset,String productId,OpinionContract.View view) {
        this.productId = productId;
        this.view = view;
        this.offset = offset;
        this.total = offset;
        opinions = new ArrayList<>();
        this.view.setPresenter(this);
    }


    @Override
    public void start() {
        view.registerConnectivityReceiver(this);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected){
            view.hideOffline();
            view.dismissSnackbar();
            view.hideError();
            // A reconnect with data already loaded only redraws it. Only an empty list triggers a
            // network load.
            if (opinions != null && opinions.size() > 0){
                view.showOpinions(opinions);
            }else {
                loadOpinions();
            }
        }else {
            // The list is hidden only when nothing has loaded. Otherwise the existing list stays on
            // screen and only the error shows.
            if (opinions == null || opinions.size() == 0){
                view.hideOpinions();
                view.showOffline();
                view.showSnackbar("No Internet Connection");
                view.hideProgress();
            }else {
                view.showSnackbar("No Internet Connection");
            }

        }
    }

    @Override
    public void stop() {
        view.unregisterConnectivityReceiver();
    }

    @Override
    public void loadOpinions() {
        view.showProgressMessage("Getting Opinion");
        view.showProgress();
        HashMap<String,String> map = new HashMap<>();
        map.put("product_id",productId);
        map.put("user_id",OpinionApplication.getInstance().getRepository().getUserId());
        map.put("screen_density",OpinionApplication.getInstance().getRepository().getScreenDensity());
        // The offset goes out as a decimal string, such as "20" for the third page when starting
        // from 0.
        map.put("from",""+offset);
        OpinionApplication.getInstance().getRepository().getProductOpinions(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // Responses are handled only while view.isActive() is true. Otherwise they are
                // dropped, progress included.
                if (view.isActive()){
                    view.hideProgress();
                    ResMoreOpinion res = (ResMoreOpinion) o;
                    if (res.getResult()){
                        total = res.getTotal();
                        // A trailing null entry marks that another page can be loaded
                        if (opinions.size() > 0){
                            if (opinions.get(opinions.size() - 1) == null){
                                opinions.remove(opinions.size() - 1);
                            }
                        }
                        opinions.addAll(res.getResProductOpinionList());
                        // Example: offset 0 and total 25 give offset 10 and a trailing null. After
                        // the third page the offset is 30, which is not below 25, so no null is
                        // added.
                        offset += 10;
                        if (offset < total){
                            opinions.add(null);
                        }
                        view.showOpinions(opinions);
                    }else {
                        view.showError(res.getMessage());
                    }
                }
            }

            @Override
            public void onFailure() {
                if (view.isActive()){
                    view.hideProgress();
                    view.showError("Something went wrong");
                }
            }
        });
    }
}
