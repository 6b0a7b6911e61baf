package com.zenveria.opinion.home;

import com.zenveria.opinion.model.pojo.ResHomeProductList;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

public interface HomeContract {
    interface HomeView extends ResultCallback<HomePresenter>, OpinionView {
        void showProgress();

        void hideProgress();

        void hideContent();

        void hideProducts();

        void trackProduct(int position, int size);

        void showOffline();

        void showProgressMessage(String progressMessage);

        void showProducts(List<ResHomeProductList.ProductListBean> products);

        void showError(String message);

        void openSection(int position);

        void hideOffline();

        void trackOpinion(int position, int size);

        void trackCategory(String category);

        void hideError();

        void openDeepLink(String id, String typeId, String title, String deepLink);

        void openItem(ResHomeProductList.ProductListBean.ItemListBean item, String typeId);

        void showPermissionSnackbar();

        boolean hasPermission(String permission);

        void requestPermission(String permission, int requestCode);

        void showPermissionRationale(String rationale);

        boolean shouldShowRationale(String permission);

        void trackViewAll(String typeName);
    }

    interface HomePresenter extends ConnectivityListener, PresenterLifecycle {
        void openSection(int position);

        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);

        void openItem(ResHomeProductList.ProductListBean.ItemListBean item, String typeId);

        void loadProducts();

        void checkContacts();
    }
}
