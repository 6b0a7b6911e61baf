/*
 * Hosts the screen that lists more opinions for one product. It reads productId and the int from,
 * then hands both to a new OpinionPresenter along with a freshly made ShowMoreOpinionFragment,
 * which it places in the llMain container. The two values are written in onSaveInstanceState and
 * read back in onCreate. onStart and onStop report the screen to Google Analytics.
 */
package com.zenveria.opinion.view.ui.showmoreopinion;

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
import com.zenveria.opinion.lifecycle.opinion.OpinionPresenter;
import com.zenveria.opinion.view.BaseActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShowMoreOpinionActivity extends BaseActivity {

    @BindView(R.id.llMain)
    LinearLayout llMain;

    private  Tracker tracker;
    private ShowMoreOpinionFragment fragment;
    private String productId;
    private int from;
    private FragmentManager fragmentManager;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated by this activity get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_more_opinion_activity);
        ButterKnife.bind(this);
        // After recreation the values come from the saved bundle. On first launch they come from
        // the intent, where a missing from extra becomes 0 and a missing productId becomes null.
        if (savedInstanceState != null) {
            productId = savedInstanceState.getString("productId");
            from = savedInstanceState.getInt("from");
        }
        else {
            from = getIntent().getIntExtra("from",0);
            productId = getIntent().getStringExtra("productId");
        }
        fragmentManager = getFragmentManager();
        // A new fragment is built on every onCreate, including recreation, and replace swaps out
        // whatever fragment sits in llMain.
        fragment = ShowMoreOpinionFragment.newInstance();
        // The presenter is created with the fragment as its view, and no reference to it is kept
        // here.
        new OpinionPresenter(from,productId,fragment);
        fragmentManager.beginTransaction().replace(llMain.getId(), fragment, "showMoreOpinionFragment").commit();
        // tracker must be set here, because onStart uses it to send the screen view.
        tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("productId",productId);
        outState.putInt("from",from);
    }

    @Override
    protected void onStart() {
        super.onStart();

        tracker.setScreenName("Show More Opinion Screen ");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
