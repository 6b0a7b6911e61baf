/*
 * Shows a product's opinions in a scrolling list and serves as the view that an
 * OpinionContract.Presenter drives. The presenter must arrive through setPresenter before onStart,
 * because onStart and onStop call its start and stop and set the flag that isActive returns.
 * onCreateView binds the layout, and onViewCreated builds the snackbar, the list adapter and the
 * click and scroll listeners. So the show and hide methods that touch views work only between
 * onViewCreated and onDestroyView. Scrolling to the end asks the presenter for more opinions when
 * the list ends with a null placeholder, and showOpinions clears that pending request.
 */
package com.zenveria.opinion.view.ui.showmoreopinion;

import android.app.Fragment;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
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
import com.zenveria.opinion.model.pojo.ResProductOpinion;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.otp.ConnectivityReceiver;
import com.zenveria.opinion.lifecycle.opinion.OpinionContract;
import com.zenveria.opinion.view.adapter.OpinionListAdapter;

import java.util.List;

public class ShowMoreOpinionFragment extends Fragment implements OpinionContract.View {

    @BindView(R.id.rvOpinions)
    RecyclerView rvOpinions;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tbMoreOpinionFragment)
    Toolbar tbMoreOpinionFragment;

    @BindView(R.id.ctbMoreOpinions)
    CollapsingToolbarLayout ctbMoreOpinions;

    @BindView(R.id.clMain)
    CoordinatorLayout clMain;

    @BindView(R.id.pbProductList)
    ProgressBar pbProductList;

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

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field.
     */
    Unbinder unbinder;

    /**
     * True only between onStart and onStop; isActive reports this value.
     */
    private boolean started;

    private View rootView;
    private OpinionListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set when the scroll listener requests another page and cleared by showOpinions. This way
     * only one request is pending at a time, rather than one for every scroll event near the end.
     */
    private boolean loadingMore = false;
    /**
     * The list last given to showOpinions, which the adapter also holds. The scroll listener reads
     * its final element to decide whether more can be loaded.
     */
    private List<ResProductOpinion> opinions;
    private OpinionContract.Presenter presenter;
    private Snackbar snackbar;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Takes no arguments. The activity gives the product data to the presenter, not to the
     * fragment.
     */
    public static ShowMoreOpinionFragment newInstance(){
        return  new ShowMoreOpinionFragment();
    }

    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public void dismissSnackbar() {
        // Needs the snackbar made in onViewCreated, so it can only run after the view exists.
        if (snackbar.isShown())
            snackbar.dismiss();
    }

    @Override
    public void unregisterConnectivityReceiver() {
        // Unregisters the receiver registered in registerConnectivityReceiver, so it must come
        // after that call. Unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(connectivityReceiver);
    }


    @Override
    public void showProgress() {
        rlProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerConnectivityReceiver(ConnectivityListener connectivityListener) {
        // Each call makes a new receiver and overwrites the stored one, so pair every call with
        // one unregisterConnectivityReceiver before calling again. The listener is handed
        // connectivity broadcasts while the receiver is registered.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(connectivityListener);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void setPresenter(OpinionContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showProgressMessage(String message) {
        // Only changes the text. The progress overlay itself is shown and hidden by showProgress
        // and hideProgress.
        tvProgressbar.setText(message);
    }

    @Override
    public void showOpinions(List<ResProductOpinion> opinions) {
        rvOpinions.setVisibility(View.VISIBLE);
        // Receiving data ends any pending load-more request, which lets the scroll listener ask
        // for the next page.
        loadingMore = false;
        this.opinions = opinions;
        adapter.setItems(opinions);
    }

    @Override
    public void hideProgress() {
        rlProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        rlError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }

    @Override
    public void hideError() {
        rlError.setVisibility(View.GONE);
    }

    @Override
    public void showOffline() {
        rlNoConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOffline() {
        rlNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void hideOpinions() {
        rvOpinions.setVisibility(View.GONE);
    }

    @Override
    public void showSnackbar(String message) {
        // Reuses the single snackbar from onViewCreated, replacing its text and resetting its
        // duration to long on each call.
        snackbar.setText(message);
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.show_more_opinion_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return  rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and view methods must not run until a new
        // view is created.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // started becomes true only after start returns, so isActive is false while start
        // runs.
        presenter.start();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter is stopped before started is cleared, so isActive still reports true while
        // stop runs.
        presenter.stop();
        started = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made once per view with empty text; showSnackbar sets the text and duration each time. It
        // must exist before dismissSnackbar or showSnackbar is called.
        snackbar = Snackbar.make(clMain, "", Snackbar.LENGTH_LONG);
        View snackbarLayout = snackbar.getView();
        // ContextCompat.getColor is used from API 23 (M) on, and the older Resources.getColor
        // below that; both give the same white background.
        snackbarLayout.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                ContextCompat.getColor(getActivity(), R.color.white) : // API 23+
                getResources().getColor(R.color.white)); // OLD API

        // snackbar_text is the message TextView inside the design library's snackbar layout. Its
        // color is set to primary_text so it stays readable on the white background.
        TextView tv = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));

        adapter = new OpinionListAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvOpinions.setLayoutManager(layoutManager);
        rvOpinions.setAdapter(adapter);
        // The back arrow acts like the system back button by calling the activity's onBackPressed.
        tbMoreOpinionFragment.setNavigationIcon(R.drawable.navigation_back_icn);
        tbMoreOpinionFragment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Tapping the error overlay hides it (hideError hides rlError) and starts loading
        // again.
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                presenter.start();
            }
        });
        // The listener is attached after layoutManager is set, because it reads layoutManager on
        // every scroll.
        rvOpinions.addOnScrollListener(scrollListener);
    }

    /**
     * Created as a field initializer, so one listener object serves every view this fragment
     * creates.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: with 20 items and positions 15 to 19 visible, 15 + 5 >= 20, so the end
            // counts as reached. At first position 10 with 5 visible, 15 < 20 and nothing is
            // requested.
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // if not loading more, user reached end of list and the list ends with
            // a null load-more placeholder, then request loading more
            if (!loadingMore &&
                    (firstVisibleItem + visibleItemCount >= totalItemCount && visibleItemCount >= 0) &&
                    (opinions.get(opinions.size() - 1) == null)) {
                loadingMore = true;
                presenter.loadOpinions();
            }
        }
    };

}
