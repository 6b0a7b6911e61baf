/*
 * Hosts the home screen: onCreate places a HomeFragment in flHomeFragment, creates a
 * HomePresenterImpl for it and fetches the analytics tracker. Once the fragment's view exists, the
 * fragment calls setupDrawer with its own toolbar, which wires the navigation drawer, its menu
 * actions and its header. The header reflects the repository's login state through
 * updateAccountInfo, and sign-in is started with request code 100 so that onActivityResult can
 * refresh the header after a successful login. Screen views and drawer clicks go to analytics
 * through the one tracker.
 */
package com.zenveria.opinion.view.ui.home;

import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.home.HomePresenterImpl;
import com.zenveria.opinion.view.BaseActivity;
import com.zenveria.opinion.view.ui.profile.ProfileActivity;
import com.zenveria.opinion.view.ui.signinup.SignInUpActivity;
import com.zenveria.opinion.view.ui.wishlist.WishListActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.flHomeFragment)
    FrameLayout flHomeFragment;
    @BindView(R.id.dlHome)
    DrawerLayout dlHome;
    @BindView(R.id.nvHome)
    NavigationView nvHome;
    HomeFragment homeFragment;

    FragmentManager fragmentManager;

    private View navHeader;
    private TextView loginRegisterText;
    private TextView mobileNumberText;
    private ImageView accountImage;
    private TextView firstLetterText;
    /**
     * Assigned in onCreate, before onStart or any drawer click can use it.
     */
    private Tracker tracker;

    /**
     * Reads login state, user name and mobile number from the repository on each call. When logged
     * in, the user name is shown and its first character, upper-cased, replaces the account icon,
     * so a user name "opinionfan" shows "O"; this needs a non-empty user name, since charAt(0)
     * throws on an empty string. When logged out, the placeholder strings and the icon come back.
     */
    private void updateAccountInfo() {
        if (OpinionApplication.getInstance().getRepository().isLoggedIn()) {
            accountImage.setVisibility(View.GONE);
            firstLetterText.setVisibility(View.VISIBLE);
            loginRegisterText.setText(OpinionApplication.getInstance().getRepository().getUserName());

            firstLetterText.setText(Character.toUpperCase(OpinionApplication.getInstance().getRepository().getUserName().charAt(0)) + "");
            mobileNumberText.setText(OpinionApplication.getInstance().getRepository().getMobileNumber());
        } else {
            accountImage.setVisibility(View.VISIBLE);
            firstLetterText.setVisibility(View.GONE);
            loginRegisterText.setText(R.string.login_register_text);
            mobileNumberText.setText(R.string.mobile_number);
        }
    }

    /**
     * Opens url in a Custom Tab coloured with the primary and primary-dark colours, with the page
     * title shown in its toolbar.
     */
    private void openCustomTab(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.primary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.primary_dark));
        builder.setShowTitle(true);

        builder.build().launchUrl(this, Uri.parse(url));
    }

    /**
     * Called by HomeFragment once its view exists, passing the fragment's toolbar; nvHome and
     * dlHome must already be bound by ButterKnife in onCreate.
     */
    public void setupDrawer(Toolbar toolbar) {
        nvHome.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each branch first closes the drawer so it is not left open behind the screen
                // that gets started; each branch that reports then sends a Drawer/Click event
                // labelled with the chosen item.
                switch (item.getItemId()) {
                    case R.id.wishlist:
                        dlHome.closeDrawers();
                        startActivity(new Intent(HomeActivity.this, WishListActivity.class));
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Drawer")
                                .setAction("Click")
                                .setLabel("Wishlist")
                                .build());
                        break;
                    case R.id.profile:
                        dlHome.closeDrawers();

                        // Logged-out users get a dialog instead; its login button starts sign-in
                        // with request code 100, the code onActivityResult checks, and no
                        // analytics event is sent in that case.
                        if (OpinionApplication.getInstance().getRepository().isLoggedIn()) {
                            startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Drawer")
                                    .setAction("Click")
                                    .setLabel("Profile")
                                    .build());
                        } else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);

                            alertDialogBuilder.setMessage(R.string.profile_login_dialog_text);
                            alertDialogBuilder.setPositiveButton(R.string.login_btn_txt, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivityForResult(new Intent(HomeActivity.this, SignInUpActivity.class), 100);
                                }
                            });

                            alertDialogBuilder.setNegativeButton(R.string.cancel_btn_txt, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            alertDialogBuilder.show();
                        }

                        break;
                    case R.id.rateus:
                        dlHome.closeDrawers();

                        // The market: URI opens the store app; when no activity handles it,
                        // startActivity throws ActivityNotFoundException and the store's web page
                        // is opened instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.zenveria.opinion")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.zenveria.opinion")));
                        }

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Drawer")
                                .setAction("Click")
                                .setLabel("Rate us")
                                .build());
                        break;
                    case R.id.shareapp:
                        dlHome.closeDrawers();

                        // Plain-text share offered through a chooser, so the user picks the target
                        // app each time.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Your Opinion Matters.\nDownload Opinion App and start sharing your opinion\nhttps://tinyurl.com/y6vynbwb");
                        startActivity(Intent.createChooser(shareIntent, "Share via"));

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Drawer")
                                .setAction("Click")
                                .setLabel("Share App")
                                .build());
                        break;
                    case R.id.aboutus:
                        dlHome.closeDrawers();
                        openCustomTab("http://www.app-site.example/aboutus/");

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Drawer")
                                .setAction("Click")
                                .setLabel("About us")
                                .build());
                        break;
                    case R.id.termsconditions: {
                        dlHome.closeDrawers();
                        openCustomTab("http://www.app-site.example/termsconditions/");

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Drawer")
                                .setAction("Click")
                                .setLabel("privacy policy")
                                .build());
                        break;
                    }
                }

                // Returning true marks the tapped item as selected; ids not matched by the switch
                // also return true.
                return true;
            }
        });

        // These views live in the NavigationView's header layout, so they are looked up on the
        // header at index 0.
        navHeader = nvHome.getHeaderView(0);

        loginRegisterText = (TextView) navHeader.findViewById(R.id.tvLoginRegister);
        mobileNumberText = (TextView) navHeader.findViewById(R.id.tvMobileNumber);
        accountImage = (ImageView) navHeader.findViewById(R.id.ivAccount);
        firstLetterText = (TextView) navHeader.findViewById(R.id.tvFirstLetter);

        updateAccountInfo();

        // Tapping the header starts sign-in only while logged out; once logged in it does nothing.
        navHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!OpinionApplication.getInstance().getRepository().isLoggedIn()) {
                    startActivityForResult(new Intent(HomeActivity.this, SignInUpActivity.class), 100);
                }
            }
        });

        // The toggle links the toolbar's drawer button to dlHome; syncState draws the indicator
        // for the drawer's current state, and as a drawer listener it keeps the indicator in step
        // while the drawer opens and closes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, dlHome, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        dlHome.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful sign-in refreshes the header; a cancelled one leaves it unchanged.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                updateAccountInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly rather than running the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        ButterKnife.bind(this);

        // The platform FragmentManager is used, matching HomeFragment's android.app.Fragment base
        // class.
        fragmentManager = getFragmentManager();

        homeFragment = HomeFragment.newInstance();

        // wires the presenter to the fragment
        new HomePresenterImpl(homeFragment);
        // replace removes any fragment already in the container; commit is asynchronous, so the
        // fragment's view, and with it the setupDrawer call, comes after onCreate returns.
        fragmentManager.beginTransaction()
                .replace(flHomeFragment.getId(), homeFragment, "homeFragment")
                .commit();

        tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each start sends a Home Screen screen view, so coming back to this activity counts
        // again.
        tracker.setScreenName("Home Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // reportActivityStart here and reportActivityStop in onStop must stay paired for Google
        // Analytics's activity reporting.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
