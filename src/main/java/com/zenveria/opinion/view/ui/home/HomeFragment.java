/*
 * Implements the home screen view for a HomePresenter: it renders product sections through a
 * HomeAdapter, toggles the progress, error and offline overlays, shows snackbars and dialogs, and
 * sends analytics events. The presenter arrives through setPresenter and must be set before
 * onStart, since the lifecycle methods, the retry and refresh handlers and the forwarding methods
 * all call it. onViewCreated builds the snackbars, adapter, click handlers and tracker, so the
 * display and tracking methods rely on it having run. The contacts permission uses request code
 * 11, whose result goes to the presenter and is logged to analytics.
 */
package com.zenveria.opinion.view.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenveria.opinion.device.DeviceUtil;
import com.zenveria.opinion.model.pojo.ResHomeProductList;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.otp.ConnectivityReceiver;
import com.zenveria.opinion.home.HomeContract.HomePresenter;
import com.zenveria.opinion.home.HomeContract.HomeView;
import com.zenveria.opinion.view.adapter.HomeAdapter;
import com.zenveria.opinion.view.ui.productsearch.ProductSearchActivity;

import java.util.List;

public class HomeFragment extends Fragment implements HomeView {
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ctbHome)
    CollapsingToolbarLayout ctbHome;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.ivNoConnection)
    ImageView ivNoConnection;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvNoConnection)
    TextView tvNoConnection;
    @BindView(R.id.rlNoConnection)
    RelativeLayout rlNoConnection;
    @BindView(R.id.tbHomeFragment)
    Toolbar tbHomeFragment;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;
    @BindView(R.id.tvProgressbar)
    TextView tvProgressbar;
    @BindView(R.id.pbHome)
    ProgressBar pbHome;
    @BindView(R.id.rlProgressbar)
    RelativeLayout rlProgressbar;
    @BindView(R.id.srlProductHome)
    SwipeRefreshLayout srlProductHome;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.rlError)
    RelativeLayout rlError;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Kept from ButterKnife.bind in onCreateView so onDestroyView can clear the bound views.
     */
    Unbinder unbinder;

    private View rootView;
    /**
     * Built once in onViewCreated and reused; showSnackbar changes its text and duration before
     * each show.
     */
    private Snackbar infoSnackbar;
    private Snackbar permissionSnackbar;
    private HomePresenter presenter;
    private HomeAdapter productAdapter;
    private ConnectivityReceiver connectivityReceiver;
    private boolean started;
    private Tracker tracker;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public boolean isActive() {
        // True from onStart to onStop.
        return started;
    }

    @Override
    public void dismissSnackbar() {
        // infoSnackbar is built in onViewCreated, so this needs the view to exist; it dismisses
        // only when the snackbar is showing.
        if (infoSnackbar.isShown()) {
            infoSnackbar.dismiss();
        }
    }

    @Override
    public void unregisterConnectivityReceiver() {
        // Unregisters the receiver that registerConnectivityReceiver registered, so each call must
        // follow a registerConnectivityReceiver. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(connectivityReceiver);
    }
    @Override
    public void showOffline() {
        // Overlay shown over the content; hideOffline removes it with GONE.
        rlNoConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void openSection(int sectionPosition) {
        presenter.openSection(sectionPosition);
    }

    @Override
    public void trackOpinion(int position, int size) {
        // The label joins position and size with an underscore, so position 2 of 10 gives "2_10".
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Friends Opinion")
                .setAction("Click")
                .setLabel(position + "_" + size)
                .build());
    }

    @Override
    public void registerConnectivityReceiver(ConnectivityListener listener) {
        // Connectivity changes are passed on to listener. Each call creates a new receiver, so
        // every registerConnectivityReceiver needs its own matching unregisterConnectivityReceiver.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(listener);
        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openItem(ResHomeProductList.ProductListBean.ItemListBean item, String typeId) {
        // Forwards to the presenter, which decides what the item opens.
        presenter.openItem(item, typeId);
    }

    @Override
    public void showProgressMessage(String msg) {
        tvProgressbar.setText(msg);
    }

    @Override
    public void requestPermission(String permission, int requestCode) {
        // Below Android M permissions are granted at install, so no request is made and
        // onRequestPermissionsResult is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void openDeepLink(String id, String typeId, String title, String deepLink) {
        Intent intent = new Intent();
        intent.setAction(deepLink);
        // The target is chosen by the implicit action alone; the extras "id", "typeId" and "title"
        // carry the id, type id and title.
        intent.putExtra("id", id);
        intent.putExtra("typeId", typeId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void showProducts(List<ResHomeProductList.ProductListBean> products) {
        // The list is made visible before the sections go to the adapter, undoing hideProducts.
        rvProduct.setVisibility(View.VISIBLE);
        productAdapter.setSections(products);
    }

    @Override
    public void hideOffline() {
        rlNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void trackProduct(int position, int size) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Collection Product")
                .setAction("Click")
                .setLabel(position + "_" + size)
                .build());
    }

    @Override
    public boolean hasPermission(String permission) {
        // Compares the check result with PERMISSION_GRANTED; any other result counts as not
        // granted.
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showProgress() {
        rlProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionRationale(String msg) {
        // RE-TRY asks for READ_CONTACTS again with code 11, the code onRequestPermissionsResult
        // tracks; I'M SURE cancels the dialog and asks the presenter to load products instead.
        new AlertDialog.Builder(getActivity())
                .setTitle("Permission Denied")
                .setMessage(msg)
                .setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestPermission(Manifest.permission.READ_CONTACTS, 11);
                    }
                })
                .setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        presenter.loadProducts();
                    }
                })
                .show();
    }

    @Override
    public void hideProgress() {
        rlProgressbar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // A rationale exists only with runtime permissions, so older versions report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }

    @Override
    public void hideError() {
        rlError.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        rlError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }

    @Override
    public void hideProducts() {
        // INVISIBLE keeps the list's layout space, unlike the GONE used for the overlays.
        rvProduct.setVisibility(View.INVISIBLE);
    }

    @Override
    public void trackCategory(String category) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Category")
                .setAction("Click")
                .setLabel(category)
                .build());
    }

    @Override
    public void showPermissionSnackbar() {
        permissionSnackbar.show();
    }

    @Override
    public void trackViewAll(String typeName) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Collection View All")
                .setAction("Click")
                .setLabel(typeName)
                .build());
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showSnackbar(String msg) {
        infoSnackbar.setText(msg);
        // The duration is reset each time because the same Snackbar instance is reused for every
        // message.
        infoSnackbar.setDuration(Snackbar.LENGTH_LONG);
        infoSnackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds no references into the destroyed hierarchy;
        // the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The presenter gets every permission result first; the switch below only adds analytics
        // for the contacts request.
        presenter.onPermissionResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // request code used for the contacts permission
            case 11: {
                // An empty grantResults, as delivered when the request is interrupted, counts as
                // Not Granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Contact Sync")
                            .setAction("Click")
                            .setLabel("Granted")
                            .build());
                } else {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Contact Sync")
                            .setAction("Click")
                            .setLabel("Not Granted")
                            .build());
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // start runs before started is set, so isActive is still false while the presenter
        // starts.
        presenter.start();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // stop runs before started is cleared, so isActive is still true while the presenter
        // stops.
        presenter.stop();
        started = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((HomeActivity) getActivity()).setupDrawer(tbHomeFragment);

        srlProductHome.setColorSchemeColors(getResources().getColor(R.color.accent));

        infoSnackbar = Snackbar.make(clMain, "", Snackbar.LENGTH_LONG);
        View infoSnackbarView = infoSnackbar.getView();
        // On M and later ContextCompat resolves the colour, while earlier versions use
        // Resources.getColor; both give the white background.
        infoSnackbarView.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(getActivity(), R.color.white) : getResources().getColor(R.color.white));
        TextView infoSnackbarText = (TextView) infoSnackbarView.findViewById(R.id.snackbar_text);
        infoSnackbarText.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));

        // LENGTH_INDEFINITE is overridden by the setDuration call below, so the snackbar stays
        // 10000 ms, ten seconds, unless dismissed; Allow hands the contacts check to the
        // presenter.
        permissionSnackbar = Snackbar.make(clMain, R.string.allow_read_contact_msg, Snackbar.LENGTH_INDEFINITE)
                .setAction("Allow", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.checkContacts();
                    }
                })
                .setDuration(10000);

        View permissionSnackbarView = permissionSnackbar.getView();
        permissionSnackbarView.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(getActivity(), R.color.primary_text) : getResources().getColor(R.color.primary_text));
        TextView permissionSnackbarText = (TextView) permissionSnackbarView.findViewById(R.id.snackbar_text);
        permissionSnackbarText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        // The adapter receives this fragment and is filled later through setSections in
        // showProducts.
        productAdapter = new HomeAdapter(this);
        rvProduct.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvProduct.setAdapter(productAdapter);

        // Tapping the error overlay hides it and runs presenter.start again as a retry.
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideError();
                presenter.start();
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ProductSearchActivity.class));
            }
        });

        srlProductHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network nothing loads, and the refresh spinner is stopped at once
                // either way, so it never waits for a load to finish.
                if (DeviceUtil.isNetworkAvailable()) {
                    presenter.loadProducts();
                }
                srlProductHome.setRefreshing(false);
            }
        });

        // Obtained last; the track methods and onRequestPermissionsResult use it, so they need
        // onViewCreated to have run.
        tracker = ((OpinionApplication) getActivity().getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }
}
