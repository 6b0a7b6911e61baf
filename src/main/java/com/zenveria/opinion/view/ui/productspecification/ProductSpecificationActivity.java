/*
 * Shows one product's specification list. onCreate reads the list from saved state or from the
 * launching intent, hands it to a presenter built around a new fragment, and places that fragment
 * into llMain. The list is written back under the same key on save, so a recreated activity finds
 * it again.
 */
package com.zenveria.opinion.view.ui.productspecification;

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
import com.zenveria.opinion.model.pojo.ResProductSpecification;
import com.zenveria.opinion.productspec.ProductSpecPresenterImpl;
import com.zenveria.opinion.view.BaseActivity;

import java.io.Serializable;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProductSpecificationActivity extends BaseActivity {
    private Tracker tracker;
    private FragmentManager fragmentManager;
    private ProductSpecificationFragment fragment;
    private List<ResProductSpecification> specifications;

    @BindView(R.id.llMain) LinearLayout llMain;

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_specification_activity);
        ButterKnife.bind(this);

        // On recreation the saved bundle is used instead of the intent; both are read with the key
        // "resProductSpecificationList", and a missing entry leaves specifications null.
        if (savedInstanceState != null) {
            specifications = (List<ResProductSpecification>) savedInstanceState.getSerializable(
                    "resProductSpecificationList");
        } else {
            specifications =
                    (List<ResProductSpecification>) getIntent().getSerializableExtra(
                            "resProductSpecificationList");
        }

        fragmentManager = getFragmentManager();
        fragment = ProductSpecificationFragment.newInstance();

        // The presenter is built after the fragment because its constructor takes the fragment;
        // this activity does not keep a reference to it.
        new ProductSpecPresenterImpl(fragment, specifications);

        // replace removes every fragment already in llMain, including one the manager restored
        // after recreation, so only the new fragment with the new presenter is shown.
        fragmentManager.beginTransaction()
                .replace(llMain.getId(), fragment, "productSpecificationFragment")
                .commit();

        // The tracker is fetched here because onStart uses it, and the lifecycle always runs
        // onCreate before onStart.
        tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the list object to implement Serializable.
        outState.putSerializable("resProductSpecificationList",
                (Serializable) specifications);
    }

    @Override protected void onStart() {
        super.onStart();
        // Sending the screen view in onStart counts it again each time the activity returns to the
        // foreground.
        tracker.setScreenName("Product Specification Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
