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

        void scrollTo(int index, int offset);

        void showOffline();

        void showProgressMessage(String progressMessage);

        void showProducts(List<ResHomeProductList.ProductListBean> products);

        void showToast(String message);

        void showProductCount(int i);

        void clearError();

        void showPageRange(int first, int last);

        void showNotice(String message);

        void hideEmptyState();

        void openBuyPage(String id, String buyLink, String typeName, String deeplink);

        void showBuyItem(ResHomeProductList.ProductListBean.ItemListBean item, String category);

        void navigateHome();

        boolean hasPermission(String permission);

        void requestPermission(String permission, int REQUEST_CODE);

        void showPermissionRationale(String rationale);

        boolean shouldShowRationale(String permission);

        void showHeader(String header);
    }

    interface HomePresenter extends ConnectivityListener, PresenterLifecycle {
        void openProduct(int position);

        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);

        void openBuy(ResHomeProductList.ProductListBean.ItemListBean item, String categoryName);

        void loadProducts();

        void checkContacts();
    }
}
