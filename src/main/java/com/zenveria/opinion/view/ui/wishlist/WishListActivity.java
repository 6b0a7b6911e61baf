/*
 * Hosts the wishlist screen by wrapping the base context with Calligraphy, inflating a layout,
 * creating a WishListFragment, handing it to a new WishListPresenter and placing the fragment in
 * the llMain container. It also reports screen views and activity start and stop to Google
 * Analytics through the application's app tracker.
 */
package com.zenveria.opinion.view.ui.wishlist;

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
import com.zenveria.opinion.lifecycle.wishlist.WishListPresenter;
import com.zenveria.opinion.view.BaseActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WishListActivity extends BaseActivity {
    private FragmentManager fragmentManager;

    @BindView(R.id.llMain)
    LinearLayout llMain;

    private WishListFragment fragment;
    Tracker tracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wishlist_activity);
        ButterKnife.bind(this);
        // Uses the framework FragmentManager, which matches WishListFragment's
        // android.app.Fragment base class.
        fragmentManager = getFragmentManager();


        fragment = WishListFragment.newInstance();
        // The presenter attaches itself to the fragment
        new WishListPresenter(fragment);

        // replace swaps out whatever llMain holds for the fragment under the tag
        // "wishListFragment"; llMain must already be bound, which is why ButterKnife.bind runs
        // before this.
        fragmentManager.beginTransaction()
                .replace(llMain.getId(), fragment, "wishListFragment")
                .commit();
        tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen name is set before sending so that the screen-view hit on each start is
        // recorded as "WishList Screen".
        tracker.setScreenName("WishList Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
