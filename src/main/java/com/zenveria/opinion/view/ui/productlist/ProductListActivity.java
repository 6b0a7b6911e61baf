/*
 * Hosts a single product-list fragment and configures it with three strings: type (the "id" key),
 * typeId and title. These come from saved state after recreation, or from the launching intent
 * otherwise. onCreate reuses or creates the fragment, builds a ProductListPresenterImpl from it
 * and those strings, and places the fragment in llMain under the tag "productListFragment".
 * onSaveInstanceState writes the strings back under the same keys for the next onCreate, and the
 * screen view and activity start and stop are reported to Google Analytics.
 */
package com.zenveria.opinion.view.ui.productlist;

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
import com.zenveria.opinion.productlist.ProductListPresenterImpl;
import com.zenveria.opinion.view.BaseActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProductListActivity extends BaseActivity {
    @BindView(R.id.llMain)
    LinearLayout llMain;

    private FragmentManager fragmentManager;
    private ProductListFragment productListFragment;
    private String type;
    private String title;
    private String typeId;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before anything else uses it, so views this
        // activity inflates get that library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);

        // Binds llMain, whose id serves below as the container for the fragment.
        ButterKnife.bind(this);

        fragmentManager = getFragmentManager();

        // A non-null bundle means recreation, so the intent is read only on first creation and the
        // values saved in onSaveInstanceState take over afterwards.
        if(savedInstanceState != null){
            type = savedInstanceState.getString("id");
            typeId = savedInstanceState.getString("typeId");
            title = savedInstanceState.getString("title");
        } else {
            type = getIntent().getStringExtra("id");
            typeId = getIntent().getStringExtra("typeId");
            title = getIntent().getStringExtra("title");
        }
        // After recreation the fragment the manager restored is kept, and gets the new presenter
        // before its view is created again.
        productListFragment = (ProductListFragment) fragmentManager.findFragmentByTag("productListFragment");
        if (productListFragment == null) {
            productListFragment = ProductListFragment.newInstance();
        }

        new ProductListPresenterImpl(productListFragment, type, typeId, title);

        // Committing under the same tag keeps the findFragmentByTag lookup above able to find this
        // fragment after the next recreation.
        fragmentManager.beginTransaction().replace(llMain.getId(), productListFragment, "productListFragment").commit();

        Tracker tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
        tracker.setScreenName("Product List Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys match those read in onCreate; type is stored under "id", the same key as the intent
        // extra it came from.
        outState.putString("id", type);
        outState.putString("typeId", typeId);
        outState.putString("title", title);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with reportActivityStop in onStop, so each visible period is reported as one
        // start and one stop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
