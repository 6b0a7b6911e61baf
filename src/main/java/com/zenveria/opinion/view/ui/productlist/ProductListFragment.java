/*
 * Displays a product list as the view half of a presenter contract. The presenter arrives through
 * setPresenter, is started and stopped from onStart and onStop, and calls back into the show and
 * hide methods to switch panels, set the title, deliver products and show snackbar messages.
 * Scrolling to the end while the last item is null asks the presenter for more, and isLoading
 * blocks repeat requests until showProducts or showFriendProducts clears it. Taps on products, the
 * error panel, the search icon and the back arrow go to the presenter, a retry, the search screen
 * and the activity's back handling.
 */
package com.zenveria.opinion.view.ui.productlist;

import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenveria.opinion.R;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.otp.ConnectivityReceiver;
import com.zenveria.opinion.productlist.ProductListContract;
import com.zenveria.opinion.model.pojo.ResProductList;
import com.zenveria.opinion.view.adapter.ProductGridAdapter;
import com.zenveria.opinion.view.adapter.ProductListAdapter;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.productsearch.ProductSearchActivity;

import java.util.List;

/**
 * Shows products in one of two modes chosen by presenter.getType(). "FRIEND" uses a vertical list
 * with ProductListAdapter, any other value a two-column grid with ProductGridAdapter. Only the
 * chosen mode's adapter and layout manager are created; the other pair stays null.
 */
public class ProductListFragment extends Fragment implements ProductListContract.ProductListView {
    /**
     * Must be set before onViewCreated and onStart, since both call it without a null check.
     */
    private ProductListContract.ProductListPresenter presenter;

    @BindView(R.id.pbProductList)
    ProgressBar pbProductList;
    @BindView(R.id.ivError)
    ImageView ivError;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.tvNoConnection)
    TextView tvNoConnection;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.rlProgressbar)
    RelativeLayout rlProgressbar;
    @BindView(R.id.rlError)
    RelativeLayout rlError;
    @BindView(R.id.ivNoConnection)
    ImageView ivNoConnection;
    @BindView(R.id.rlNoConnection)
    RelativeLayout rlNoConnection;
    @BindView(R.id.ctbProductList)
    CollapsingToolbarLayout ctbProductList;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvProgressbar)
    TextView tvProgressbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private ProductGridAdapter productAdapter;

    private GridLayoutManager gridLayoutManager;

    /**
     * True only between onStart and onStop; isActive returns it.
     */
    private boolean started;
    /**
     * Set when a scroll listener sends a page request and cleared when products arrive, so
     * repeated scroll events near the end send one request.
     */
    private boolean isLoading;
    private final int page = 0;

    @BindView(R.id.clMain)
    CoordinatorLayout clMain;

    /**
     * Created once per view in onViewCreated; showSnackbar and dismissSnackbar reuse it, changing
     * only its text and duration.
     */
    private Snackbar snackbar;

    @BindView(R.id.tbProductListFragment)
    Toolbar tbProductListFragment;
    private View rootView;
    private Unbinder unbinder;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * The last list passed to showProducts or showFriendProducts; the scroll listeners inspect its
     * final element.
     */
    private List<ResProductList.ItemListBean> productList;
    private LinearLayoutManager linearLayoutManager;
    private ProductListAdapter friendProductAdapter;

    public ProductListFragment() {
    }

    public static ProductListFragment newInstance(){
        return new ProductListFragment();
    }

    private RecyclerView.OnScrollListener gridScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Example: 6 children laid out, first visible position 14, 20 items in total gives 6 +
            // 14 = 20 >= 20, so the end counts as reached. findFirstVisibleItemPosition returns -1
            // when nothing is laid out, which the last check excludes.
            int visibleItemCount = gridLayoutManager.getChildCount();
            int totalItemCount = gridLayoutManager.getItemCount();
            int pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition();

            // Load the next page once the end is reached and the list ends with a placeholder
            if (!isLoading && (visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems>=0) {
                if(productList.get(productList.size() - 1) == null) {
                    // Set before the call, so scroll events that arrive while the request is
                    // pending are ignored.
                    isLoading = true;
                    presenter.loadProducts();
                }
            }
        }


    };

    /**
     * Same end-of-list logic as gridScrollListener, but reading linearLayoutManager; onViewCreated
     * attaches only the listener whose manager it created.
     */
    private RecyclerView.OnScrollListener linearScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

            // Load the next page once the end is reached and the list ends with a placeholder
            if (!isLoading && (visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems>=0) {
                if(productList.get(productList.size() - 1) == null) {
                    isLoading = true;
                    presenter.loadProducts();
                }
            }
        }


    };

    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public void dismissSnackbar() {
        // Dismisses only when the snackbar is currently showing.
        if(snackbar.isShown()){
            snackbar.dismiss();
        }
    }

    @Override
    public void unregisterConnectivityReceiver() {
        // Unregisters the receiver registered by registerConnectivityReceiver. Android throws
        // IllegalArgumentException if that receiver is not currently registered, so calls must
        // pair with registerConnectivityReceiver.
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void showOffline() {
        rlNoConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerConnectivityReceiver(ConnectivityListener connectivityListener) {
        // Each call makes a new receiver and overwrites connectivityReceiver, so
        // unregisterConnectivityReceiver can reach only the most recent one.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(connectivityListener);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void setPresenter(ProductListContract.ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProductClicked(ResProductList.ItemListBean item) {
        // Leaves the choice to the presenter; openProduct below is what actually starts the info
        // screen.
        presenter.openProduct(item);
    }

    @Override
    public void showProgressMessage(String message) {
        tvProgressbar.setText(message);
    }

    @Override
    public void showProducts(List<ResProductList.ItemListBean> list) {
        rvProduct.setVisibility(View.VISIBLE);
        // Clearing isLoading here re-enables the scroll listeners once a page arrives, and the
        // stored list is what their end check reads.
        isLoading = false;
        productList = list;
        productAdapter.setItems(list);
    }

    @Override
    public void hideOffline() {
        rlNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        rlError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }

    @Override
    public void showFriendProducts(List<ResProductList.ItemListBean> list) {
        rvProduct.setVisibility(View.VISIBLE);
        isLoading = false;
        productList = list;
        // Friend-mode counterpart of showProducts, handing the list to the list adapter's
        // setProducts.
        friendProductAdapter.setProducts(list);
    }

    @Override
    public void showProgress() {
        rlProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void openProduct(String id) {
        Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
        // The product id goes to ProductInfoActivity under the "id" extra.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void hideProgress() {
        rlProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }


    @Override
    public void hideError() {
        rlError.setVisibility(View.GONE);
    }

    @Override
    public void hideContent() {
        rvProduct.setVisibility(View.GONE);
    }

    @Override
    public void showSnackbar(String message) {
        snackbar.setText(message);
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        rootView = inflater.inflate(R.layout.product_list_fragment, container, false);

        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the @BindView fields are null, so the view methods above must not run again
        // until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();

        // start runs on every onStart, not only the first, and again from the error panel's
        // retry.
        presenter.start();
        // Set after start returns, so isActive is still false while presenter.start runs.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.stop();
        started = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Anchored to clMain with empty text; showSnackbar supplies the message later.
        snackbar = Snackbar.make(clMain, "", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // Resources.getColor(int) is deprecated from API 23 (M), so ContextCompat is used there
        // and the older call below it.
        int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(getActivity(), R.color.white) : getResources().getColor(R.color.white);
        snackbarView.setBackgroundColor(color);
        // Reaches the snackbar's own text view through the design library's id, to set its color
        // to primary_text against the white background.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));

        // The null check comes first, so a missing type falls through to the grid branch.
        if(presenter.getType() != null && presenter.getType().equals("FRIEND")) {
            friendProductAdapter = new ProductListAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvProduct.setLayoutManager(linearLayoutManager);
            rvProduct.addOnScrollListener(linearScrollListener);
            rvProduct.setAdapter(friendProductAdapter);
        }else {
            productAdapter = new ProductGridAdapter(this);
            // Two columns. With the span lookup below, items of view types 0, 0, 1 lay out as one
            // row of two followed by one full-width row.
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            rvProduct.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 0 takes one column, any other type spans the whole row
                    if(productAdapter.getItemViewType(position) == 0){
                        return 1;
                    }
                    return 2;
                }
            });
            rvProduct.addOnScrollListener(gridScrollListener);
            rvProduct.setAdapter(productAdapter);
        }

        tbProductListFragment.setNavigationIcon(R.drawable.navigation_back_icn);
        tbProductListFragment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow defers to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the error panel hides it and reruns presenter.start, the
                // same entry point onStart uses.
                hideError();
                presenter.start();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with no extras.
                Intent intent = new Intent(getActivity(), ProductSearchActivity.class);
                startActivity(intent);
            }
        });
    }
}
