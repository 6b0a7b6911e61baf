/*
 * Hosts the product search screen. onCreate inflates the layout, binds its container view, creates
 * the search fragment together with its presenter, and puts the fragment into that container. It
 * also sends an analytics screen view when the activity is created. The start and stop of the
 * activity are reported to Google Analytics so that its activity tracking matches the lifecycle.
 */
package com.zenveria.opinion.view.ui.productsearch;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.productsearch.ProductSearchPresenterImpl;
import com.zenveria.opinion.view.BaseActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProductSearchActivity extends BaseActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that views inflated through this activity can use
        // its custom font handling. This has to happen in attachBaseContext, before any layout is
        // inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @BindView(R.id.llMain)
    LinearLayout llMain;
    private FragmentManager fragmentManager;
    private ProductSearchFragment searchFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_search_activity);
        // Binding has to come after setContentView, because llMain is looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        fragmentManager = getFragmentManager();

        // A new fragment and presenter are made on every onCreate, including after the activity is
        // recreated.
        searchFragment = ProductSearchFragment.newInstance();
        // the presenter is wired to the fragment in its constructor
        new ProductSearchPresenterImpl(searchFragment);
        // replace removes any fragment already in the llMain container before adding this one. The
        // tag lets the fragment be found again by name.
        fragmentManager.beginTransaction()
                .replace(llMain.getId(), searchFragment, "productSearchFragment")
                .commit();

        // One screen view hit is sent per onCreate, so recreating the activity sends another one.
        Tracker tracker = ((OpinionApplication) getApplication()).getTracker(
                OpinionApplication.TrackerId.APP_TRACKER);
        tracker.setScreenName("Product AutoComplete Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is paired with reportActivityStop in onStop. Both calls are needed for Google
        // Analytics to measure the activity's visible time.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
