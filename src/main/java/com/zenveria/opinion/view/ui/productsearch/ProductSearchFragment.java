/*
 * Shows a search field and a result list for product search. It sends the typed text to the
 * presenter through a debounce timer and opens the result the user picks with an implicit intent.
 * The presenter is set from outside, then started and stopped with the fragment's onStart and
 * onStop. It calls back into this view to show results or a snackbar and to register or unregister
 * a connectivity receiver. Views, the snackbar, the adapter, the tracker and the timer are all
 * created in onViewCreated, so any callback that uses them must come after that point.
 */
package com.zenveria.opinion.view.ui.productsearch;

import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.ResProductSearch;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.otp.ConnectivityReceiver;
import com.zenveria.opinion.productsearch.ProductSearchContract;
import com.zenveria.opinion.view.adapter.SearchResultAdapter;

import java.util.List;

/**
 * Acts as the view side of the product search contract. The presenter given to setPresenter drives
 * it through the overridden methods.
 */
public class ProductSearchFragment extends Fragment implements ProductSearchContract.ProductSearchView {

    public static ProductSearchFragment newInstance() {
        return new ProductSearchFragment();
    }
    @BindView(R.id.tbProductSearch)
    Toolbar tbProductSearch;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;
    private Snackbar snackbar;

    private SearchResultAdapter adapter;
    private LinearLayoutManager layoutManager;

    private ProductSearchContract.ProductSearchPresenter presenter;
    /**
     * True only between onStart and onStop. isActive reports this value to the presenter.
     */
    private boolean started;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    private Tracker tracker;

    private View rootView;
    Unbinder unbinder;
    /**
     * Created in onViewCreated by initSearchTimer and cancelled in onDestroyView.
     */
    private CountDownTimer searchTimer;

    private ConnectivityReceiver connectivityReceiver;

    // Debounces typing: searches 500 ms after the last change, once at least 2 characters are entered
    private void initSearchTimer() {
        // The tick interval equals the total time and onTick is empty, so only onFinish matters.
        // For example, typing "ab" at 0 ms and "c" at 300 ms restarts the timer, and a search for
        // "abc" runs at 800 ms.
        searchTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (etSearch.getText().toString().length() >= 2) {
                    presenter.search(etSearch.getText().toString());
                }
            }
        };
    }

    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public void dismissSnackbar() {
        // The snackbar exists only after onViewCreated, so this must not be called before then.
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * This unregisters the receiver that registerConnectivityReceiver registers. Call it only after
     * registerConnectivityReceiver has run, because an unregistered receiver makes this call throw.
     */
    @Override
    public void unregisterConnectivityReceiver() {
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    /**
     * A new receiver is made on each call. Only the latest one is kept for
     * unregisterConnectivityReceiver to unregister.
     */
    @Override
    public void registerConnectivityReceiver(ConnectivityListener connectivityListener) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(connectivityListener);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void setPresenter(ProductSearchContract.ProductSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSearchResultClicked(ResProductSearch.ItemListBean itemListBean, int position) {
        // The presenter decides what to open. Tracking happens after that call.
        presenter.openSearchResult(itemListBean);
        // Position 0 is tracked as a text search, and every other value as a product search.
        if (position == 0) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("AutoComplete")
                    .setAction("Click")
                    .setLabel("Text Search")
                    .build());
        } else {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("AutoComplete")
                    .setAction("Click")
                    .setLabel("Product Search")
                    .build());
        }
    }

    /**
     * The deeplink is the intent action that picks the target. The receiver reads the extras "id",
     * "term" and "tag".
     */
    @Override
    public void openSearchResult(String productId, String term, String tag, String deeplink) {
        Intent intent = new Intent();
        intent.setAction(deeplink);
        intent.putExtra("id", productId);
        intent.putExtra("term", term);
        intent.putExtra("tag", tag);
        // Because the intent is implicit, Android throws ActivityNotFoundException if no activity
        // handles the deeplink action.
        startActivity(intent);
    }

    @Override
    public void showResults(List<ResProductSearch.ItemListBean> items) {
        // The list is shown once results arrive, and the adapter's items are replaced by the new
        // list.
        rvSearchResult.setVisibility(View.VISIBLE);
        adapter.setItems(items);
    }

    @Override
    public void showSnackbar(String message) {
        snackbar.setText(message);
        // The duration is set again on every show, so each message stays up for the long duration.
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.product_search_fragment, container, false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending search would read the text field, which is null from here on.
        searchTimer.cancel();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter must be set by now, and it is started before `started` turns true.
        presenter.start();
        started = true;
    }

    @Override
    public void onStop() {
        // The presenter is stopped first, and only then does isActive start to return false.
        super.onStop();
        presenter.stop();
        started = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // It starts with empty text, and showSnackbar fills in the message later.
        snackbar = Snackbar.make(clMain, "", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // Both branches give the same white color. The Resources.getColor call is used only on
        // releases before API 23.
        int colorResource = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                ? ContextCompat.getColor(getActivity(), R.color.white)
                : getResources().getColor(R.color.white);
        sbView.setBackgroundColor(colorResource);
        // snackbar_text is the message view inside the design library's Snackbar. Its text is
        // given the primary text color so it shows up on the white background.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));

        //Snackbar created.
        tbProductSearch.setNavigationIcon(R.drawable.product_search_navigation_back_icn);
        tbProductSearch.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handled first, and the analytics event is sent afterwards.
                getActivity().onBackPressed();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("AutoComplete")
                        .setAction("Click")
                        .setLabel("back pressed")
                        .build());
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires the text watcher and restarts the timer. When it
                // finishes the length is 0, which is below 2, so no search is made.
                etSearch.setText("");
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes made before a presenter is set do not start the timer.
                if (presenter != null) {
                    // Cancelling before starting restarts the 500 ms wait on every keystroke, so
                    // only a pause in typing leads to a search.
                    searchTimer.cancel();
                    searchTimer.start();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        adapter = new SearchResultAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setAdapter(adapter);

        // The tracker is fetched here, so the click handlers above can use it only after this line
        // has run.
        tracker = ((OpinionApplication) getActivity().getApplication()).getTracker(
                OpinionApplication.TrackerId.APP_TRACKER);

        // The timer is created last. No text change can reach the watcher before this line runs,
        // because onViewCreated runs in one go on the main thread.
        initSearchTimer();
    }

}
