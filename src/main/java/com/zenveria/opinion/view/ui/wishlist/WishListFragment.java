/*
 * Shows the user's wishlist as a vertical list and acts as the view side of WishListContract: the
 * presenter decides what to show and calls back into these show and hide methods. Lifecycle drives
 * it. onCreateView inflates and binds the views, and onViewCreated builds the reused Snackbar, the
 * adapter, the toolbar back button, the retry handler and the scroll listener. onStart and onStop
 * start and stop the presenter and flip the started flag that isActive reports. Scrolling to the
 * end asks the presenter for the next page, guarded by loadingMore until showItems delivers items,
 * and removal goes to the presenter only after a confirmation dialog.
 */
package com.zenveria.opinion.view.ui.wishlist;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.lifecycle.wishlist.WishListContract;
import com.zenveria.opinion.model.pojo.ResProductWishList;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.otp.ConnectivityReceiver;
import com.zenveria.opinion.view.adapter.WishListAdapter;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;

import java.util.List;

public class WishListFragment extends Fragment implements WishListContract.View {
    /**
     * Set through setPresenter; onStart, onStop, the retry click and paging all call it, so it
     * must be set before the fragment starts.
     */
    private WishListContract.Presenter presenter;
    private View rootView;
    /**
     * The last list passed to showItems; the scroll listener reads its final entry to see whether
     * a null loading placeholder ends the list.
     */
    private List<ResProductWishList.ItemListBean> items;
    private WishListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True from the moment a page request is sent until showItems runs, so repeated scroll events
     * don't request the same page twice.
     */
    private boolean loadingMore = false;

    private Snackbar snackbar;

    /**
     * True between onStart and onStop; isActive returns it.
     */
    private boolean started;
    private ConnectivityReceiver connectivityReceiver;
    Tracker tracker;
    Unbinder unbinder;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tbWishListFragment)
    Toolbar tbWishListFragment;

    @BindView(R.id.ctbProductWishList)
    CollapsingToolbarLayout ctbProductWishList;

    @BindView(R.id.rvWishList)
    RecyclerView rvWishList;

    @BindView(R.id.pbWishList)
    ProgressBar pbWishList;

    @BindView(R.id.tvProgressbar)
    TextView tvProgressbar;

    @BindView(R.id.rlProgressbar)
    RelativeLayout rlProgressbar;

    @BindView(R.id.ivError)
    ImageView ivError;

    @BindView(R.id.tvError)
    TextView tvError;

    @BindView(R.id.tvRetry)
    TextView tvRetry;

    @BindView(R.id.rlError)
    RelativeLayout rlError;

    @BindView(R.id.ivNoConnection)
    ImageView ivNoConnection;

    @BindView(R.id.tvNoConnection)
    TextView tvNoConnection;

    @BindView(R.id.rlNoConnection)
    RelativeLayout rlNoConnection;

    @BindView(R.id.ivNoWishlisted)
    ImageView ivNoWishlisted;

    @BindView(R.id.tvNoWishList)
    TextView tvNoWishList;

    @BindView(R.id.tvNoWishList1)
    TextView tvNoWishList1;

    @BindView(R.id.rlNoWishlisted)
    RelativeLayout rlNoWishlisted;

    @BindView(R.id.clMain)
    CoordinatorLayout clMain;

    public static WishListFragment newInstance() {
        return new WishListFragment();
    }

    @Override
    public void onItemClicked(ResProductWishList.ItemListBean itemListBean) {
        // Forwards a tapped item to the presenter without any handling on the view side.
        presenter.onItemClicked(itemListBean);
    }

    /**
     * The delete icon's handler: asks for confirmation before presenter.onRemoveClicked.
     */
    @Override
    public void onRemoveClicked(ResProductWishList.ItemListBean item) {
        confirmRemove(item);
    }

    @Override
    public void setPresenter(WishListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // started becomes true only after presenter.start() returns and stays true until
        // presenter.stop() returns, so it reads false while start runs and true while stop runs.
        return started;
    }

    @Override
    public void showItems(List<ResProductWishList.ItemListBean> itemListBeans) {
        rvWishList.setVisibility(View.VISIBLE);
        // Clearing loadingMore reopens paging, so the scroll listener may ask for another page
        // once the end of this list is visible again.
        loadingMore = false;
        items = itemListBeans;
        adapter.setItems(itemListBeans);
    }

    /**
     * Registers a receiver for connectivity changes. unregisterConnectivityReceiver unregisters it,
     * and Android throws if that runs without this registration first.
     */
    @Override
    public void registerConnectivityReceiver(ConnectivityListener connectivityListener) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(connectivityListener);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void dismissSnackbar() {
        // The isShown guard skips dismissal when nothing is on screen; snackbar exists only after
        // onViewCreated.
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void unregisterConnectivityReceiver() {
        // Unregisters the receiver stored by the latest registerConnectivityReceiver call.
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void hideOffline() {
        rlNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void showSnackbar(String message) {
        // Reuses the single Snackbar, replacing its text and resetting the duration to long each
        // time.
        snackbar.setText(message);
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showError(String error) {
        rlError.setVisibility(View.VISIBLE);
        tvError.setText(error);
    }

    @Override
    public void hideContent() {
        rvWishList.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        rlNoWishlisted.setVisibility(View.VISIBLE);
    }

    @Override
    public void openProduct(String productId) {
        Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
        // The product id is passed to ProductInfoActivity under the extra key "id".
        intent.putExtra("id", productId);
        startActivity(intent);
    }

    @Override
    public void hideEmptyState() {
        rlNoWishlisted.setVisibility(View.GONE);
    }

    @Override
    public void showOffline() {
        rlNoConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        rlError.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        rlProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        rlProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressMessage(String message) {
        tvProgressbar.setText(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container (false) because the fragment framework adds
        // the returned view itself.
        rootView = inflater.inflate(R.layout.wishlist_fragment, container, false);
        // Keeps the Unbinder so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @BindView fields stay null until onCreateView binds them again, while
        // fields such as adapter and snackbar keep their references to the old views.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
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

        // A single Snackbar is built here with empty text and reused by showSnackbar and
        // dismissSnackbar.
        snackbar = Snackbar.make(clMain, "", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // From API 23 (M) ContextCompat.getColor resolves the colour; older versions use the
        // Resources.getColor overload. Both give a white background.
        sbView.setBackgroundColor(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? ContextCompat.getColor(getActivity(), R.color.white) : getResources().getColor(R.color.white));
        // Finds the Snackbar's own message TextView by the support library id snackbar_text so it
        // can get the primary text colour.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));

        // The adapter receives this fragment, whose onItemClicked and onRemoveClicked route list
        // events to the presenter.
        adapter = new WishListAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvWishList.setLayoutManager(layoutManager);
        rvWishList.setAdapter(adapter);
        tbWishListFragment.setNavigationIcon(R.drawable.navigation_back_icn);
        tbWishListFragment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // A tap anywhere on the error panel hides it and reruns presenter.start as a retry.
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideError();
                presenter.start();
            }
        });

        rvWishList.addOnScrollListener(scrollListener);
        // Fetched here and read in this class only by the removal confirmation; it is null before
        // this point.
        tracker = ((OpinionApplication) getActivity().getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Worked example: with first visible position 7, 3 visible children and 10 items, 7 +
            // 3 = 10 >= 10, so the bottom is on screen. If the last entry of items is null and no
            // load is pending, one page request goes out.
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();
            int visibleItemCount = layoutManager.getChildCount();


            // Request the next page once the end is reached and the last entry is the loading placeholder
            if (!loadingMore && (firstVisibleItem + visibleItemCount) >= totalItemCount && visibleItemCount >= 0
                    && (items.get(items.size() - 1) == null)) {
                // Set before calling the presenter so that scroll events during the request fail
                // the first check.
                loadingMore = true;
                presenter.loadWishlist();
            }
        }
    };

    /**
     * Asks before removing. Only the positive button calls presenter.onRemoveClicked and sends the
     * Wishlist/Click/Delete analytics event; the negative button only dismisses.
     */
    private void confirmRemove(final ResProductWishList.ItemListBean itemListBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.remove_wishlist_confirm_msg);
        builder.setPositiveButton(R.string.remove_wishlist_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onRemoveClicked(itemListBean);
                dialog.dismiss();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Wishlist")
                        .setAction("Click")
                        .setLabel("Delete")
                        .build());
            }
        });
        builder.setNegativeButton(R.string.cancel_remove_wishlist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show builds and displays the dialog, and nothing is removed until the user picks the
        // positive button.
        builder.show();
    }

}
