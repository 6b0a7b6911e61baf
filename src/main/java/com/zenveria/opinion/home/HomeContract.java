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

        void resetContent();

        void trackProduct(int position, int size);

        void showOffline();

        void showProgressMessage(String progressMessage);

        void showProducts(List<ResHomeProductList.ProductListBean> products);

        void showToast(String message);

        void openSection(int position);

        void clearError();

        void trackOpinion(int position, int size);

        void openCategory(String category);

        void hideEmptyState();

        void openBuyPage(String id, String buyLink, String typeName, String deeplink);

        void openItem(ResHomeProductList.ProductListBean.ItemListBean item, String category);

        void navigateHome();

        boolean hasPermission(String permission);

        void requestPermission(String permission, int REQUEST_CODE);

        void showPermissionRationale(String rationale);

        boolean shouldShowRationale(String permission);

        void openSectionType(String typeName);
    }

    interface HomePresenter extends ConnectivityListener, PresenterLifecycle {
        void openProduct(int position);

        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);

        void openBuy(ResHomeProductList.ProductListBean.ItemListBean item, String categoryName);

        void loadProducts();

        void checkContacts();
    }
}
