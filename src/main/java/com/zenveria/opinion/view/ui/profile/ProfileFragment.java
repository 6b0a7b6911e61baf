package com.zenveria.opinion.view.ui.profile;

import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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
import com.zenveria.opinion.model.pojo.UserOpinionsItem;
import com.zenveria.opinion.userprofile.UserProfileContract;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.otp.ConnectivityReceiver;
import com.zenveria.opinion.view.adapter.UserOpinionsAdapter;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;

import java.util.List;

/**
 * Shows the user's header card, opinion counts and a paged opinion list, plus loading, empty,
 * error and no-connection views. The presenter drives all of them through UserProfileView.
 */
public class ProfileFragment extends Fragment implements UserProfileContract.UserProfileView {
    private View rootView;
    Unbinder unbinder;
    /**
     * Set when a page is requested and cleared when showOpinions delivers a list, so scrolling
     * cannot request the same page twice.
     */
    private boolean loadingMore = false;
    private boolean started;
    private Snackbar snackbar;
    private LinearLayoutManager layoutManager;
    private UserOpinionsAdapter opinionAdapter;
    private List<UserOpinionsItem> opinions;
    private UserProfileContract.UserProfilePresenter presenter;
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Listener that asks the {@link #presenter} to load more opinions once the
     * list is scrolled to the bottom and its last item is a null placeholder.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            final int itemCount = layoutManager.getItemCount();
            final int visibleItemCount = layoutManager.getChildCount();
            // A request is made only when none is pending, the sum reaches the item count and the
            // last opinion is null. For example, with 20 items, 18 + 2 >= 20 passes. opinions must
            // already have been set by showOpinions and be non-empty, or get(size - 1) throws.
            if (!loadingMore && firstVisibleItem + visibleItemCount >= itemCount &&
                    visibleItemCount >= 0 && opinions.get(opinions.size() - 1) == null) {
                // The flag is set before the call, so a scroll event during the request cannot
                // start another one.
                loadingMore = true;
                presenter.loadProfile();
            }
        }
    };
    @BindView(R.id.clMain) CoordinatorLayout clMain;
    @BindView(R.id.cvInfo) CardView cvInfo;
    @BindView(R.id.rlProgressbar) RelativeLayout rlProgressbar;
    @BindView(R.id.rlNoOpinion) RelativeLayout rlNoOpinion;
    @BindView(R.id.rlNoConnection) RelativeLayout rlNoConnection;
    @BindView(R.id.rlError) RelativeLayout rlError;
    @BindView(R.id.rvUserOpinion) RecyclerView rvUserOpinion;
    @BindView(R.id.tvProgressbar) TextView tvProgressbar;
    @BindView(R.id.tvNoOpinion) TextView tvNoOpinion;
    @BindView(R.id.tvNoConnection) TextView tvNoConnection;
    @BindView(R.id.tvRetry) TextView tvRetry;
    @BindView(R.id.tvOpinionText) TextView tvOpinionText;
    @BindView(R.id.tvPendingOpinion) TextView tvPendingOpinion;
    @BindView(R.id.tvPendingOpinionText) TextView tvPendingOpinionText;
    @BindView(R.id.tvApprovedOpinion) TextView tvApprovedOpinion;
    @BindView(R.id.tvApprovedOpinionText) TextView tvApprovedOpinionText;
    @BindView(R.id.tvRejectedOpinion) TextView tvRejectedOpinion;
    @BindView(R.id.tvRejectedOpinionText) TextView tvRejectedOpinionText;
    @BindView(R.id.tvError) TextView tvError;
    @BindView(R.id.tvFirstLetter) TextView tvFirstLetter;
    @BindView(R.id.tvUserName) TextView tvUserName;
    @BindView(R.id.tvUserRank) TextView tvUserRank;
    @BindView(R.id.ivInfo) ImageView ivInfo;
    @BindView(R.id.ivNoConnection) ImageView ivNoConnection;
    @BindView(R.id.ivError) ImageView ivError;
    @BindView(R.id.pbHome) ProgressBar pbHome;
    @BindView(R.id.tbProfile) Toolbar tbProfile;

    /**
     * Create an instance of {@link ProfileFragment}.
     *
     * @return A new instance of this fragment
     */
    public static ProfileFragment newInstance() {
        // No arguments bundle is set. setPresenter must be called before onStart, because onStart
        // calls presenter.start() without a null check.
        return new ProfileFragment();
    }

    /**
     * Check to see if the fragment is started.
     *
     * @return True if the fragment is started, false otherwise
     */
    @Override public boolean isActive() {
        return started;
    }

    /**
     * Hide the view telling the user that there is no connection.
     */
    @Override public void hideOffline() {
        rlNoConnection.setVisibility(View.GONE);
    }

    /**
     * Show the view telling the user that there is no connection.
     */
    @Override public void showOffline() {
        rlNoConnection.setVisibility(View.VISIBLE);
    }

    /**
     * Display the number of rejected opinions in {@code tvRejectedOpinion}.
     *
     * @param rejectedOpinion  A string holding the number of opinions that is to be displayed
     */
    @Override public void setRejectedOpinion(String rejectedOpinion) {
        tvRejectedOpinion.setText(rejectedOpinion);
    }

    @Override public void setPresenter(UserProfileContract.UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Display the number of pending opinions in {@code tvPendingOpinion}.
     *
     * @param pendingOpinion A string holding the number of pending opinions
     */
    @Override public void setPendingOpinion(String pendingOpinion) {
        tvPendingOpinion.setText(pendingOpinion);
    }

    /**
     * Show a list of opinions by the user. Placing this list within a {@link RecyclerView}
     * and displaying the opinions using an {@link UserOpinionsAdapter} and {@link LinearLayoutManager}.
     *
     * @param userOpinionsItems A list containing the opinions that will be displayed
     */
    @Override public void showOpinions(List<UserOpinionsItem> userOpinionsItems) {
        rlNoOpinion.setVisibility(View.GONE);
        rvUserOpinion.setVisibility(View.VISIBLE);
        // Clearing the flag here allows paging again once the requested page has arrived.
        loadingMore = false;

        // The scroll listener reads the last element of this list to decide whether to load more.
        this.opinions = userOpinionsItems;
        opinionAdapter.setOpinions(userOpinionsItems);
    }

    /**
     * Display the rank of the user in {@code tvUserRank}.
     *
     * @param userRank A string holding the rank of the user
     */
    @Override public void setUserRank(String userRank) {
        tvUserRank.setText(userRank);
    }

    /**
     * Display the number of approved opinions in {@code tvApprovedOpinion}.
     *
     * @param approvedOpinion A string holding the number of approved opinions
     */
    @Override public void setApprovedOpinion(String approvedOpinion) {
        tvApprovedOpinion.setText(approvedOpinion);
    }

    /**
     * Show the information relating to a user.
     */
    @Override public void showProfileHeader() {
        cvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Display the first letter of the user's name in upper case.
     *
     * @param name A string holding the name of the user
     */
    @Override public void setFirstLetter(String name) {
        // name must have at least one character. An empty string makes charAt(0) throw
        // StringIndexOutOfBoundsException, and null throws NullPointerException. For example,
        // "opinion" shows "O".
        tvFirstLetter.setText("" + Character.toUpperCase(name.charAt(0)));
    }

    /**
     * Display the name of the user.
     *
     * @param username A string holding the name of the user
     */
    @Override public void setUserName(String username) {
        tvUserName.setText(username);
    }

    /**
     * Dismiss the {@link Snackbar} if it is currently shown.
     */
    @Override
    public void dismissSnackbar() {
        // snackbar is created in onViewCreated, so this must not run before the view exists.
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Unregister the {@link ConnectivityReceiver}.
     */
    @Override
    public void unregisterConnectivityReceiver() {

        // Pairs with registerConnectivityReceiver. Unregistering a receiver that is not registered,
        // or unregistering it twice, throws IllegalArgumentException.
        getActivity().unregisterReceiver(connectivityReceiver);
    }


    /**
     * Hide the error view.
     */
    @Override
    public void hideError() {
        rlError.setVisibility(View.GONE);
    }

    /**
     * Hide the information relating to a user.
     */
    @Override
    public void hideProfileHeader() {
        cvInfo.setVisibility(View.GONE);
    }

    /**
     * Display a progress bar in the center of the {@link ProfileFragment}
     * so as to show a pause in loading data.
     */
    @Override
    public void showProgress() {
        rlProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Hide a progress bar from the {@link ProfileFragment}
     * that displays loading data.
     */
    @Override
    public void hideProgress() {
        rlProgressbar.setVisibility(View.GONE);
    }

    /**
     * Show the error view with the given message.
     *
     * @param errorMessage The error message to display
     */
    @Override public void showError(String errorMessage) {
        rlError.setVisibility(View.VISIBLE);
        tvError.setText(errorMessage);
    }

    /**
     * Display the loading text in a loading screen.
     *
     * @param text
     */
    @Override
    public void showProgressMessage(String text) {
        tvProgressbar.setText(text);
    }

    /**
     * Register a {@link ConnectivityReceiver} that notifies the given
     * {@link ConnectivityListener} of changes in internet availability.
     *
     * @param connectivityListener The class listening for changes in internet availability
     */
    @Override public void registerConnectivityReceiver(ConnectivityListener connectivityListener) {
        // Each call registers a new receiver and overwrites the field, so only the most recent one
        // can be unregistered by unregisterConnectivityReceiver.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        connectivityReceiver = new ConnectivityReceiver(connectivityListener);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Open the {@link ProductInfoActivity} for the product with the given id.
     *
     * @param productId The id of the product to open
     */
    @Override public void openProduct(String productId) {
        Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
        // The product id is passed under the extra key "id".
        intent.putExtra("id", productId);
        startActivity(intent);
    }

    /**
     * Show the given message in the {@link Snackbar}.
     *
     * @param error The error message that will be displayed
     */
    @Override public void showSnackbar(String error) {
        // snackbar must already exist from onViewCreated. This text replaces the empty text it was
        // created with.
        snackbar.setText(error);
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Display a message saying that no opinions were found.
     */
    @Override public void showEmptyState() {
        rlNoOpinion.setVisibility(View.VISIBLE);
        rvUserOpinion.setVisibility(View.GONE);
    }

    /**
     * Set the layout for the fragment and bind all the views of
     * the fragment via the {@link ButterKnife} library.
     *
     * @param inflater LayoutInflater to inflate the hierarchy of views in the fragment
     * @param container If not null, this is the parent view to attach
     * @param savedInstanceState Fragment saved state or null
     * @return The inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.profile_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Start the presenter and set started to true.
     */
    @Override public void onStart() {
        super.onStart();
        presenter.start();
        started = true;
    }

    /**
     * Stop the presenter and set started to false.
     */
    @Override public void onStop() {
        super.onStop();
        presenter.stop();
        started = false;
    }

    /**
     * Create the {@link Snackbar} used for messages and the {@link UserOpinionsAdapter}
     * and {@link RecyclerView.OnScrollListener} for the list of user opinions.
     *
     * @param view The rootView in the fragment
     * @param savedInstanceState Fragment saved state or null
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once per view with empty text; showSnackbar fills in the message each time.
        snackbar = Snackbar.make(clMain, "", Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();
        // The snackbar background is white, so the text colour is set to primary_text below to
        // keep it readable.
        snackBarView.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                ContextCompat.getColor(getActivity(), R.color.white) : getResources().getColor(R.color.white));
        TextView textView =
                (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));

        // Tapping the error view hides it and restarts the presenter, so a retry follows the same
        // path as onStart.
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                hideError();
                presenter.start();
            }
        });

        // The layout manager is set before the scroll listener is added, because onScrolled reads
        // layoutManager.
        opinionAdapter = new UserOpinionsAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvUserOpinion.setLayoutManager(layoutManager);
        rvUserOpinion.setAdapter(opinionAdapter);
        rvUserOpinion.addOnScrollListener(scrollListener);

        tbProfile.setNavigationIcon(R.drawable.navigation_back_icn);
        tbProfile.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
