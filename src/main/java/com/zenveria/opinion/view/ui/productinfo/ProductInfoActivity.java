/*
 * Shows one product's details. It reads the product id, links a ProductPresenterImpl to a new
 * ProductInfoFragment, and places that fragment inside llMain. The id survives recreation through
 * the saved state under the key "id". Fonts come from Calligraphy's wrapped context, and analytics
 * are reported on create, start and stop.
 */
package com.zenveria.opinion.view.ui.productinfo;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.product.ProductPresenterImpl;
import com.zenveria.opinion.view.BaseActivity;
import com.zenveria.opinion.view.ui.home.HomeActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProductInfoActivity extends BaseActivity {

    @BindView(R.id.llMain)
    LinearLayout llMain;

    private String productId;
    private FragmentManager fragmentManager;
    private ProductInfoFragment fragment;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, going back would leave the app, so the home
        // screen is started as a new task instead.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_info_activity);
        // Binding must come after setContentView so that llMain exists for the fragment
        // transaction below.
        ButterKnife.bind(this);

        // After recreation the saved id takes priority over the intent extra. If the key is
        // absent, productId is null and is passed on as null.
        productId = savedInstanceState != null ? savedInstanceState.getString("id") : getIntent().getStringExtra("id");

        fragmentManager = getFragmentManager();
        fragment = ProductInfoFragment.newInstance();

        // The presenter is given the fragment and the id, and the activity keeps no reference to
        // it.
        new ProductPresenterImpl(fragment, productId);

        // replace() removes any fragment already in llMain. On recreation the fragment restored by
        // the system is replaced by this new one with its new presenter.
        fragmentManager.beginTransaction().replace(llMain.getId(), fragment, "productInfoFragment").commit();

        OpinionApplication application = (OpinionApplication) getApplication();
        Tracker tracker = application.getTracker(OpinionApplication.TrackerId.APP_TRACKER);
        tracker.setScreenName("Product Info Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the id under the same key that onCreate reads back.
        outState.putString("id", productId);
    }

    @Override
    protected void onStart() {
        super.onStart();

        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
