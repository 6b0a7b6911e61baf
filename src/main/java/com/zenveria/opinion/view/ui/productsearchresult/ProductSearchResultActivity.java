package com.zenveria.opinion.view.ui.productsearchresult;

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
import com.zenveria.opinion.productfilter.ProductFilterPresenterImpl;
import com.zenveria.opinion.view.BaseActivity;
import com.zenveria.opinion.view.ui.productlist.ProductListFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Represents a screen to display a list of products which match a
 * particular search term. This is done by wrapping a
 * {@link ProductListFragment}.
 */
public class ProductSearchResultActivity extends BaseActivity {

    /**
     * The fragment that will be wrapped by this activity.
     */
    private ProductListFragment productListFragment;
    /**
     * The fragment manager of this activity.
     */
    private FragmentManager fragmentManager;
    /**
     * The search term to use for the product search.
     */
    private String searchTerm;
    /**
     * The tag goes with the search term. It is read from the same source in onCreate, saved beside
     * it in onSaveInstanceState, and both are passed to the presenter.
     */
    private String tag;

    /**
     * The LinearLayout view that will contain the {@link ProductListFragment}.
     */
    @BindView(R.id.llMain) LinearLayout llMain;

    /**
     * Wrapping the base context before any view is inflated lets Calligraphy apply its fonts to
     * every view this activity creates.
     */
    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    /**
     * If the activity is being recreated, retrieve the search term and tag from
     * {@code savedInstanceState} otherwise get them from the intent
     * that launches the activity. Then use them to create a presenter
     * that will be used by the fragment and then create the fragment.
     *
     * @param savedInstanceState For accessing the state of the activity in cases where it (the
     *                           activity) is restarted for some reason.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_search_result_activity);
        ButterKnife.bind(this);

        // A non-null bundle means the activity is being recreated, and then the intent extras are
        // not read. The keys "tag" and "term" must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            tag = savedInstanceState.getString("tag");
            searchTerm = savedInstanceState.getString("term");
        } else {
            searchTerm = getIntent().getStringExtra("term");
            tag = getIntent().getStringExtra("tag");
        }

        fragmentManager = getFragmentManager();

        // The presenter is built after the fragment because its constructor takes the fragment.
        // This activity does not keep the presenter it creates. After recreation the fragment the
        // manager restored is kept, and gets the new presenter before its view is created again.
        productListFragment = (ProductListFragment) fragmentManager.findFragmentByTag("productListFragment");
        if (productListFragment == null) {
            productListFragment = ProductListFragment.newInstance();
        }
        new ProductFilterPresenterImpl(productListFragment, searchTerm,tag);

        // replace() leaves at most one fragment in llMain. "productListFragment" is the tag the
        // fragment manager uses to find it later.
        fragmentManager.beginTransaction()
                .replace(llMain.getId(), productListFragment, "productListFragment")
                .commit();

        // The screen hit is sent from onCreate, so it is sent again each time the activity is
        // recreated, such as on rotation.
        Tracker tracker =
                ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
        tracker.setScreenName("Product List Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Save the search term and tag to the {@code outState}
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tag", tag);
        outState.putString("term", searchTerm);
    }

    /**
     * Start the Google Analytics tracker for the search activity.
     */
    @Override protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Stop the Google Analytics tracker for the search activity.
     */
    @Override protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
