package com.zenveria.opinion.home;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ReqContactSync;
import com.zenveria.opinion.model.pojo.ResContactSync;
import com.zenveria.opinion.model.pojo.ResDeviceRegistration;
import com.zenveria.opinion.model.pojo.ResHomeProductList;
import com.zenveria.opinion.home.HomeContract.HomePresenter;
import com.zenveria.opinion.home.HomeContract.HomeView;
import com.zenveria.opinion.device.DeviceUtil;

import java.util.HashMap;
import java.util.List;

public class HomePresenterImpl implements HomePresenter {
    private HomeView view;
    private List<ResHomeProductList.ProductListBean> products;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private void registerDevice(final String deviceId) {
        view.showProgress();
        view.showProgressMessage("Registering Device");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("fcm_id", "");
        OpinionApplication.getInstance().getRepository().registerDevice(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (view.isActive()) {
                    ResDeviceRegistration deviceRegistration = (ResDeviceRegistration) response;
                    if (deviceRegistration.getResult()) {
                        OpinionApplication.getInstance().getRepository().setUserId(deviceRegistration.getUserId());
                        if (!OpinionApplication.getInstance().getRepository().isContactsSync()) {
                            if (!view.hasPermission(Manifest.permission.READ_CONTACTS))
                                view.requestPermission(Manifest.permission.READ_CONTACTS, 11);
                            else
                                syncContacts();
                        }
                    } else {
                        view.hideProgress();
                        view.hideContent();
                        view.showError(deviceRegistration.getMessage());
                    }
                }
            }

            @Override
            public void onFailure() {
                if (view.isActive()) {
                    view.hideProgress();
                    view.hideContent();
                    view.showError("Something went wrong");
                }
            }
        });
    }

    private void syncContacts() {
        view.hideProducts();
        view.showProgress();
        view.showProgressMessage("Syncing contacts");

        Thread contactThread = new Thread() {
            public void run() {
                ReqContactSync reqContactSync = new ReqContactSync();
                reqContactSync.setContactsDetails(DeviceUtil.getContacts());
                reqContactSync.setUserId(OpinionApplication.getInstance().getRepository().getUserId());

                OpinionApplication.getInstance().getRepository().syncContacts(reqContactSync, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (view.isActive()) {
                            ResContactSync resContactSync = (ResContactSync) response;
                            if (resContactSync.getResult()) {
                                OpinionApplication.getInstance().getRepository().setContactsSync(true);
                                view.showProgressMessage("Please Wait");
                                loadProducts();
                            } else {
                                view.hideProgress();
                                view.hideContent();
                                view.showError(resContactSync.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (view.isActive()) {
                            view.hideProgress();
                            view.hideContent();
                            view.showError("Something went wrong");
                        }
                    }
                });
            }
        };
        contactThread.start();
    }

    private void loadHomeData() {
        if (products != null && products.size() > 0) {
            view.showProducts(products);
        } else if (OpinionApplication.getInstance().getRepository().getUserId() != null) {
            loadProducts();
        } else {
            if (!view.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                view.requestPermission(Manifest.permission.READ_PHONE_STATE, 10);
            } else {
                registerDevice(DeviceUtil.getDeviceId());
            }
        }
    }

    @Override
    public void start() {
        view.registerConnectivityReceiver(this);
    }

    @Override
    public void openSection(int position) {
        view.openDeepLink(products.get(position).getCollectionId(), products.get(position).getTypeId(), products.get(position).getTypeName(), products.get(position).getDeepLink());
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10: { // READ_PHONE_STATE request
                String deviceId = "";
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deviceId = DeviceUtil.getDeviceId();
                }
                registerDevice(deviceId);
                break;
            }
            case 11: { // READ_CONTACTS request
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    syncContacts();
                } else {
                    if (view.shouldShowRationale(Manifest.permission.READ_CONTACTS)) {
                        view.showPermissionRationale("Without this permission unable to see Friends Opinion." +
                                "Are you sure you want to deny this permission?");
                    } else {
                        loadProducts();
                    }
                }

                break;
            }
        }
    }

    @Override
    public void openItem(ResHomeProductList.ProductListBean.ItemListBean item, String typeId) {
        view.openDeepLink(item.getId(), typeId, item.getCategoryName(), item.getDeepLink());
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            view.hideOffline();
            view.dismissSnackbar();
            view.hideError();
            loadHomeData();
        } else {
            view.hideProducts();
            view.showOffline();
            view.showSnackbar("No Internet Connection");
            view.hideContent();
        }
    }

    @Override
    public void stop() {
        view.unregisterConnectivityReceiver();
    }

    @Override
    public void loadProducts() {
        view.hideProducts();
        view.showProgress();
        view.showProgressMessage("Getting Products");

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OpinionApplication.getInstance().getRepository().getUserId());
        params.put("screen_density", OpinionApplication.getInstance().getRepository().getScreenDensity());

        OpinionApplication.getInstance().getRepository().getHomeProductList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (view.isActive()) {
                    ResHomeProductList resHomeProductList = (ResHomeProductList) response;
                    if (resHomeProductList.getResult()) {
                        view.hideContent();
                        view.hideProgress();
                        products = resHomeProductList.getProductList();
                        view.showProducts(products);
                        if (!OpinionApplication.getInstance().getRepository().isContactsSync())
                            view.showPermissionSnackbar();
                    } else {
                        view.hideProgress();
                        view.hideContent();
                        view.showError(resHomeProductList.getMessage());
                    }
                }
            }

            @Override
            public void onFailure() {
                if (view.isActive()) {
                    view.hideProgress();
                    view.hideContent();
                    view.showError("Something went wrong");
                }
            }
        });
    }

    @Override
    public void checkContacts() {
        if (!view.hasPermission(Manifest.permission.READ_CONTACTS)) {
            view.requestPermission(Manifest.permission.READ_CONTACTS, 11);
        } else {
            syncContacts();
        }
    }
}
