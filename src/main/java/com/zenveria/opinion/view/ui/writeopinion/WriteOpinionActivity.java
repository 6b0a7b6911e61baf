/*
 * Hosts the write-opinion screen: it takes a product's feature list, name and id either from the
 * saved state or from the launching intent, hands them to a new WriteOpinionPresenter together
 * with a new WriteOpinionFragment, and places that fragment into llMain. The same three keys are
 * written back in onSaveInstanceState, so a recreated activity reads what the previous instance
 * held. Screen tracking runs on each start and stop through the application's tracker, which
 * onCreate fetches before onStart can use it.
 */
package com.zenveria.opinion.view.ui.writeopinion;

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
import com.zenveria.opinion.model.pojo.ResProductFeature;
import com.zenveria.opinion.writeopinion.WriteOpinionPresenter;
import com.zenveria.opinion.view.BaseActivity;

import java.io.Serializable;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WriteOpinionActivity extends BaseActivity {

    @BindView(R.id.llMain)
    LinearLayout llMain;
    private String productName;
    private String productId;
    private WriteOpinionFragment fragment;
    private List<ResProductFeature> resProductFeatures;
    private FragmentManager fragmentManager;
    private Tracker tracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Finishes directly; the fragment calls this after setting RESULT_OK, so the caller
        // receives that result.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_opinion_activity);
        ButterKnife.bind(this);
        fragmentManager = getFragmentManager();

        // A non-null bundle means the activity is being recreated, so the values saved in
        // onSaveInstanceState take precedence over the original intent extras.
        if (savedInstanceState != null) {
            resProductFeatures = (List<ResProductFeature>) savedInstanceState.getSerializable("resProductFeatureList");
            productName = savedInstanceState.getString("productName");
            productId = savedInstanceState.getString("productId");
        } else {
            resProductFeatures = (List<ResProductFeature>) getIntent().getSerializableExtra("resProductFeatureList");
            productName = getIntent().getStringExtra("productName");
            productId = getIntent().getStringExtra("productId");
        }
        fragment = WriteOpinionFragment.newInstance();
        // The presenter is not kept here; the fragment holds one only if it arrives through
        // setPresenter, and the fragment's onStart depends on having it.
        new WriteOpinionPresenter(fragment, resProductFeatures, productName, productId);
        // Each onCreate, including after recreation, builds a new fragment and presenter, and
        // replace swaps out whatever fragment the container already holds.
        fragmentManager.beginTransaction().replace(llMain.getId(), fragment, "writeOpinionFragment").commit();
        tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("productName", productName);
        outState.putString("productId", productId);
        // Stored under the same key onCreate reads back; the cast is needed because
        // putSerializable takes a Serializable, not a List.
        outState.putSerializable("resProductFeatureList", (Serializable) resProductFeatures);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tracker.setScreenName("Write Opinion Screen");
        // A screen-view hit is sent on every start, so coming back to this activity from another
        // screen counts again.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
