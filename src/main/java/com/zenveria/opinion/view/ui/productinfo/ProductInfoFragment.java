/*
 * Shows one product's page and acts as a passive view for a presenter. The presenter calls the
 * show and hide methods to fill or remove each section: price, rating, keyword chips, feature
 * ratings, opinions and images. The fragment itself only sets text, adapters, icons and
 * visibility. In the other direction, onViewCreated wires each tappable area to a presenter
 * method, while search, back and the screen launches in the open methods are plain intents. Two
 * launches use request codes, 100 for login and 101 for writing an opinion, and onActivityResult
 * turns their OK results into a repeated I-have action or a recreated activity.
 */
package com.zenveria.opinion.view.ui.productinfo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.otp.ConnectivityReceiver;
import com.zenveria.opinion.product.ProductContract;
import com.zenveria.opinion.model.pojo.ResProductFeature;
import com.zenveria.opinion.model.pojo.ResProductOpinion;
import com.zenveria.opinion.model.pojo.ResProductSpecification;
import com.zenveria.opinion.model.pojo.ResProductVariant;
import com.zenveria.opinion.view.adapter.FeatureRatingAdapter;
import com.zenveria.opinion.view.adapter.FriendsAdapter;
import com.zenveria.opinion.view.adapter.OpinionAdapter;
import com.zenveria.opinion.view.adapter.SlidingImageAdapter;
import com.zenveria.opinion.view.adapter.VariantAdapter;
import com.zenveria.opinion.view.ui.productsearch.ProductSearchActivity;
import com.zenveria.opinion.view.ui.productspecification.ProductSpecificationActivity;
import com.zenveria.opinion.view.ui.showmoreopinion.ShowMoreOpinionActivity;
import com.zenveria.opinion.view.ui.signinup.SignInUpActivity;
import com.zenveria.opinion.view.ui.writeopinion.WriteOpinionActivity;
import com.viewpagerindicator.CirclePageIndicator;
import com.wefika.flowlayout.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Product page view in the product contract. Every view field below is bound in onCreateView and
 * cleared in onDestroyView, so presenter callbacks must only arrive while the view exists.
 * setPresenter must be called before onResume, which calls presenter.start() unguarded.
 */
public class ProductInfoFragment extends Fragment implements ProductContract.ProductView {

    @BindView(R.id.tvNoOfOpinion)
    TextView tvNoOfOpinion;
    @BindView(R.id.ivNoConnection)
    ImageView ivNoConnection;
    @BindView(R.id.rvProductOpinion)
    RecyclerView rvProductOpinion;
    @BindView(R.id.rlProductOpinions)
    RelativeLayout rlProductOpinions;
    @BindView(R.id.tvNoConnection)
    TextView tvNoConnection;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.llFriendsWhoHave)
    LinearLayout llFriendsWhoHave;
    @BindView(R.id.btnWriteOpinion)
    Button btnWriteOpinion;
    @BindView(R.id.rlWriteOpinion)
    RelativeLayout rlWriteOpinion;
    @BindView(R.id.tvPriceLbl)
    TextView tvPriceLbl;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it
     * is never null once a view has been created.
     */
    Unbinder unbinder;
    @BindView(R.id.flLikeKeywords)
    FlowLayout flLikeKeywords;
    @BindView(R.id.tbProductInfo)
    Toolbar tbProductInfo;
    @BindView(R.id.tvFirstLetter)
    TextView tvFirstLetter;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvOpinionDate)
    TextView tvOpinionDate;
    @BindView(R.id.rbUser)
    RatingBar rbUser;
    @BindView(R.id.tvPros)
    TextView tvPros;
    @BindView(R.id.tvCons)
    TextView tvCons;
    @BindView(R.id.tvProgressbar)
    TextView tvProgressbar;
    @BindView(R.id.rlProgressbar)
    RelativeLayout rlProgressbar;
    @BindView(R.id.rlLikeKeywords)
    RelativeLayout rlLikeKeywords;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.ivError)
    ImageView ivError;
    @BindView(R.id.rlError)
    RelativeLayout rlError;
    @BindView(R.id.pbProductInfo)
    ProgressBar pbProductInfo;
    @BindView(R.id.llVariants)
    LinearLayout llVariants;
    @BindView(R.id.rlProductSpecification)
    RelativeLayout rlProductSpecification;
    @BindView(R.id.rlProductInfo)
    LinearLayout rlProductInfo;
    @BindView(R.id.tvRating)
    TextView tvRating;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.flDislikeKeywords)
    FlowLayout flDislikeKeywords;
    @BindView(R.id.rlOpinionPoll)
    RelativeLayout rlOpinionPoll;
    @BindView(R.id.rlUserOpinion)
    RelativeLayout rlUserOpinion;
    @BindView(R.id.rlFeatureRating)
    RelativeLayout rlFeatureRating;
    @BindView(R.id.rvFeatureRating)
    RecyclerView rvFeatureRating;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivVariants)
    ImageView ivVariants;
    @BindView(R.id.tvVariants)
    TextView tvVariants;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tvDislikePercentage)
    TextView tvDislikePercentage;
    @BindView(R.id.tvLikePercentage)
    TextView tvLikePercentage;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.ivWishlist)
    ImageView ivWishlist;
    @BindView(R.id.llWishlist)
    LinearLayout llWishlist;
    @BindView(R.id.ivIHave)
    ImageView ivIHave;
    @BindView(R.id.llIHave)
    LinearLayout llIHave;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rlDislike)
    RelativeLayout rlDislike;
    @BindView(R.id.tvFriendsWhoHave)
    TextView tvFriendsWhoHave;
    @BindView(R.id.rlNoConnection)
    RelativeLayout rlNoConnection;
    @BindView(R.id.tvShowMoreOpinion)
    TextView tvShowMoreOpinion;
    @BindView(R.id.llNoOfOpinion)
    LinearLayout llNoOfOpinion;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.llRating)
    LinearLayout llRating;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;


    /**
     * Null until setPresenter; every click listener set in onViewCreated and both result branches
     * of onActivityResult call into it.
     */
    private ProductContract.ProductPresenter presenter;
    /**
     * Null until onViewCreated builds it, so showSnackbar and dismissSnackbar can only run once
     * the view exists.
     */
    private Snackbar snackbar;
    /**
     * Null until the first registerConnectivityReceiver call; unregisterConnectivityReceiver hands
     * this field to the activity as it is.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * The inflated layout that ButterKnife binds the fields against; onCreateView returns it as
     * the fragment's view.
     */
    private View rootView;
    /**
     * True only between onStart and onStop; isActive reports it to the presenter.
     */
    private boolean started;
    /**
     * Assigned at the end of onViewCreated and used by setIHave, setWishListed and two click
     * listeners to send analytics events; before that it is null.
     */
    private Tracker tracker;


    public ProductInfoFragment() {
    }

    /**
     * Takes no arguments and sets no bundle; all product data reaches the fragment through
     * presenter calls.
     */
    public static ProductInfoFragment newInstance() {
        return new ProductInfoFragment();
    }

    @Override
    public void setPresenter(ProductContract.ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContent() {
        // The show and hide pairs use VISIBLE and GONE, so a hidden section also gives up its
        // layout space instead of leaving a blank gap.
        llMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        llMain.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        rlProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        rlProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showSnackbar(String error) {
        // Reuses the single snackbar built in onViewCreated: only its text is replaced, and the
        // duration is reset to long before each show.
        snackbar.setText(error);
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showFeatures(List<ResProductFeature> resProductFeatureList) {

        // A new layout manager and adapter are made on every call, so a second call replaces the
        // list rather than appending to it. Nested scrolling is turned off so the list scrolls
        // with the page instead of by itself.
        rvFeatureRating.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        FeatureRatingAdapter featureRatingAdapter = new FeatureRatingAdapter(resProductFeatureList);
        rvFeatureRating.setAdapter(featureRatingAdapter);
        rvFeatureRating.setNestedScrollingEnabled(false);
        rlFeatureRating.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFeatures() {
        rlFeatureRating.setVisibility(View.GONE);
    }

    @Override
    public void showProductName(String productName) {

        tvProductName.setText(productName);
    }

    @Override
    public void showPrice(String price) {
        llPrice.setVisibility(View.VISIBLE);
        tvPrice.setText(price);
    }

    @Override
    public void hidePrice() {
        llPrice.setVisibility(View.GONE);
    }

    @Override
    public void showVariants() {
        llVariants.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVariants() {
        llVariants.setVisibility(View.GONE);
    }

    @Override
    public void showSpecsSection() {
        rlProductSpecification.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpecsSection() {
        rlProductSpecification.setVisibility(View.GONE);
    }

    @Override
    public void showRating(String rating) {
        llRating.setVisibility(View.VISIBLE);
        tvRating.setText(rating);
    }

    @Override
    public void hideRating() {
        llRating.setVisibility(View.GONE);
    }

    @Override
    public void showLikeKeywords(List<String> likeKeywords) {
        rlLikeKeywords.setVisibility(View.VISIBLE);
        // Old chips are removed first, so calling this again with a new list does not duplicate
        // keywords.
        flLikeKeywords.removeAllViews();
        // One LayoutParams object is shared by every chip. setMargins takes pixels, so the 5 is 5
        // px on every side, not dp.
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);

        for (int i = 0; i < likeKeywords.size(); i++) {
            // Inflated with a null parent, so the root's own layout attributes are dropped and the
            // shared params set next give the chip its size. An empty list leaves the section
            // visible with no chips.
            LinearLayout keywordLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_like_keywords, null);
            keywordLayout.setLayoutParams(layoutParams);
            TextView textView = (TextView) keywordLayout.findViewById(R.id.tvLikeKeywords);
            textView.setText(likeKeywords.get(i));
            flLikeKeywords.addView(keywordLayout);
        }
    }

    @Override
    public void hideLikeKeywords() {
        rlLikeKeywords.setVisibility(View.GONE);
    }

    @Override
    public void showOpinionCount(String noOfOpinions) {

        llNoOfOpinion.setVisibility(View.VISIBLE);
        tvNoOfOpinion.setText(noOfOpinions);
    }

    @Override
    public void hideOpinionCount() {
        llNoOfOpinion.setVisibility(View.GONE);
    }

    @Override
    public void showFriendsCount(String friendsCount) {

        llFriendsWhoHave.setVisibility(View.VISIBLE);
        tvFriendsWhoHave.setText(friendsCount);
    }

    @Override
    public void hideFriends() {
        llFriendsWhoHave.setVisibility(View.GONE);
    }

    @Override
    public void showOpinions(List<ResProductOpinion> resProductOpinionList) {

        // As in showFeatures, the adapter and layout manager are rebuilt on each call, and nested
        // scrolling is off so the page scrolls as one.
        rvProductOpinion.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        OpinionAdapter opinionAdapter = new OpinionAdapter(resProductOpinionList);
        rvProductOpinion.setAdapter(opinionAdapter);
        rvProductOpinion.setNestedScrollingEnabled(false);
        rlProductOpinions.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOpinions() {
        rlProductOpinions.setVisibility(View.GONE);
    }

    @Override
    public void showDislikeKeywords(List<String> disLikeKeywords) {
        rlDislike.setVisibility(View.VISIBLE);
        // Same steps as showLikeKeywords, with the dislike container and chip layout; the section
        // is shown even when the list is empty.
        flDislikeKeywords.removeAllViews();
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        for (int i = 0; i < disLikeKeywords.size(); i++) {
            LinearLayout keywordLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_dislike_keywords, null);
            keywordLayout.setLayoutParams(layoutParams);
            TextView textView = (TextView) keywordLayout.findViewById(R.id.tvDislikeKeywords);
            textView.setText(disLikeKeywords.get(i));
            flDislikeKeywords.addView(keywordLayout);
        }
    }

    @Override
    public void hideDislikeKeywords() {
        rlDislike.setVisibility(View.GONE);
    }

    @Override
    public void showWriteOpinion() {
        rlWriteOpinion.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWriteOpinion() {
        rlWriteOpinion.setVisibility(View.GONE);
    }

    @Override
    public void showUserOpinion(ResProductOpinion resProductOpinion) {
        // The avatar letter is the upper-cased first character of the first name: a first name
        // starting with 'k' shows "K". The first name must be non-empty, or charAt(0) throws.
        tvFirstLetter.setText(String.valueOf(Character.toUpperCase(resProductOpinion.getFirstName().charAt(0))));
        tvOpinionDate.setText("wrote on " + resProductOpinion.getDate());
        // Joins first name, last name and rank into one line, with a space between the names and "
        // | " before the rank.
        tvUserName.setText(resProductOpinion.getFirstName() + " " + resProductOpinion.getLastName() + " | " + resProductOpinion.getUserRank());
        // The rating is cast to float because RatingBar.setRating takes a float.
        rbUser.setRating((float) resProductOpinion.getRating());

        // Pros and cons are each hidden when empty, so no blank row is left. equals is called on
        // the getters' results, so both must be non-null strings.
        if (!resProductOpinion.getPros().equals("")) {
            tvPros.setText(resProductOpinion.getPros());
            tvPros.setVisibility(View.VISIBLE);
        } else {
            tvPros.setVisibility(View.GONE);
        }

        if (!resProductOpinion.getCons().equals("")) {
            tvCons.setText(resProductOpinion.getCons());
            tvCons.setVisibility(View.VISIBLE);
        } else {
            tvCons.setVisibility(View.GONE);
        }

        rlUserOpinion.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUserOpinion() {
        rlUserOpinion.setVisibility(View.GONE);
    }

    @Override
    public void hideOpinionPoll() {
        rlOpinionPoll.setVisibility(View.GONE);
    }

    @Override
    public void showShowMoreOpinion() {
        tvShowMoreOpinion.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShowMoreOpinion() {
        tvShowMoreOpinion.setVisibility(View.GONE);
    }

    @Override
    public void showProductImages(List<String> imageList) {
        // The image adapter is replaced on every call, even for an empty list.
        pager.setAdapter(new SlidingImageAdapter(getActivity(), imageList));

        // The dots are only attached with two or more images, so a single image shows none.
        if (imageList.size() > 1) {
            indicator.setViewPager(pager);

            // Density converts dp to pixels: the radius of 3 dp becomes 6 px on a screen with
            // density 2.0.
            final float density = getResources().getDisplayMetrics().density;

            //Set circle indicator radius
            indicator.setRadius(3 * density);
        }
    }

    @Override
    public void showLoginPrompt() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.i_have_login_dialog_title);
        alertDialogBuilder.setPositiveButton(R.string.login_btn_txt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Starting from the fragment routes the result back to this fragment's
                // onActivityResult, where request code 100 with RESULT_OK repeats the I-have
                // action.
                startActivityForResult(new Intent(getActivity(), SignInUpActivity.class), 100);
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.cancel_btn_txt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Cancelling only closes the dialog; the presenter is not told, so the I-have
                // action is dropped.
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public boolean isActive() {
        // True from onStart to onStop.
        return started;

    }

    @Override
    public void dismissSnackbar() {

        // Needs the snackbar from onViewCreated, like showSnackbar.
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void unregisterConnectivityReceiver() {

        // The framework throws IllegalArgumentException for a receiver that is not registered, so
        // each call must follow exactly one registerConnectivityReceiver.
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void showError(String error) {
        // The error panel is tappable: the listener in onViewCreated hides it and starts the
        // presenter again.
        rlError.setVisibility(View.VISIBLE);
        tvError.setText(error);
    }

    @Override
    public void hideError() {
        rlError.setVisibility(View.GONE);
    }

    @Override
    public void registerConnectivityReceiver(ConnectivityListener connectivityListener) {

        // Each call registers a new receiver. The field keeps only the latest one, and that is the
        // one unregisterConnectivityReceiver unregisters, so two calls without an unregister in
        // between leave the first receiver registered.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(connectivityListener);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void showPriceToast(String message) {

        // The three toast methods are the same apart from their names; each shows the given text
        // briefly.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRatingToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOpinionCountToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressMessage(String message) {
        tvProgressbar.setText(message);
    }

    @Override
    public void showOffline() {
        rlNoConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOffline() {
        rlNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void showLikePercentages(int likePercentage, int dislikePercentage) {
        // Each integer gets a percent sign appended, so 72 and 28 show as "72%" and "28%"; the
        // values are shown as passed.
        tvLikePercentage.setText(likePercentage + "%");
        tvDislikePercentage.setText(dislikePercentage + "%");
    }

    @Override
    public void setIHave(boolean isIHave) {
        // Besides swapping the icon, every call sends an Add or Remove analytics event labelled
        // IHave, whoever the caller is, and needs the tracker from onViewCreated.
        if (isIHave) {
            ivIHave.setImageResource(R.drawable.i_have_selected);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ProductInfo")
                    .setAction("Add")
                    .setLabel("IHave")
                    .build());
        } else {
            ivIHave.setImageResource(R.drawable.i_have_icn);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ProductInfo")
                    .setAction("Remove")
                    .setLabel("IHave")
                    .build());
        }
    }

    @Override
    public void setWishListed(boolean isWishlisted) {
        // Mirrors setIHave: swaps the wishlist icon and sends an Add or Remove event labelled
        // Wishlist on every call.
        if (isWishlisted) {
            ivWishlist.setImageResource(R.drawable.wishlisted_icn);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ProductInfo")
                    .setAction("Add")
                    .setLabel("Wishlist")
                    .build());
        } else {
            ivWishlist.setImageResource(R.drawable.wishlist_border_icn);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ProductInfo")
                    .setAction("Remove")
                    .setLabel("Wishlist")
                    .build());
        }
    }

    @Override
    public void openSpecifications(ArrayList<ResProductSpecification> resProductSpecificationList) {

        Intent intent = new Intent(getActivity(), ProductSpecificationActivity.class);
        // ArrayList has no putExtra overload of its own, so the Serializable overload is used, and
        // each element must be serializable for the intent to be delivered.
        intent.putExtra("resProductSpecificationList", resProductSpecificationList);
        startActivity(intent);
    }

    @Override
    public void showVariantList(String title, List<ResProductVariant> resProductVariantList) {
        // A new plain dialog is built on every call; nothing keeps a reference to it after it is
        // shown.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_product_info);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        RecyclerView rvDialogList = (RecyclerView) dialog.findViewById(R.id.rvItemList);
        rvDialogList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        VariantAdapter variantAdapter = new VariantAdapter(resProductVariantList);
        rvDialogList.setAdapter(variantAdapter);

        dialog.show();
        // After showing, the window is made as wide as the screen while its height wraps the list.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void openShowMoreOpinion(int from, String productId) {

        Intent intent = new Intent(getActivity(), ShowMoreOpinionActivity.class);
        // Both values are passed through unchanged under the keys from and productId.
        intent.putExtra("from", from);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    @Override
    public void openWriteOpinion(List<ResProductFeature> resProductFeatureList, String productName, String productId) {

        Intent writeOpinionIntent = new Intent(getActivity(), WriteOpinionActivity.class);
        // The cast picks the Serializable overload of putExtra. It only works if the presenter's
        // list is itself serializable, such as an ArrayList, with serializable elements.
        writeOpinionIntent.putExtra("resProductFeatureList", (Serializable) resProductFeatureList);
        writeOpinionIntent.putExtra("productName", productName);
        writeOpinionIntent.putExtra("productId", productId);
        // Request code 101 with RESULT_OK makes onActivityResult recreate the activity.
        startActivityForResult(writeOpinionIntent, 101);
    }

    @Override
    public void showFriendsList(String title, List<String> friendsWhoHaveList) {

        // Uses the same dialog layout and sizing steps as showVariantList, with a friends adapter
        // over the list of names.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_product_info);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        RecyclerView rvDialogList = (RecyclerView) dialog.findViewById(R.id.rvItemList);
        rvDialogList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        FriendsAdapter friendsAdapter = new FriendsAdapter(friendsWhoHaveList);
        rvDialogList.setAdapter(friendsAdapter);

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches below run only for RESULT_OK; any other result code, or any other request
        // code, is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        // Back from the login screen: repeat the "I have" action
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.onIHaveClicked();
        }
        // Back from a saved opinion: load the page again, so that it shows the user's opinion
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getActivity().recreate();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.product_info_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null again, so presenter calls that touch views must
        // stop before the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, so isActive turns true only once the fragment is started.
        started = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started on each resume, as it is stopped on each pause.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped before the next screen starts its request, so only the page's own is cancelled.
        presenter.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared after super.onStop; any presenter callback from here on sees isActive as false.
        started = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created once per view and reused by showSnackbar, which only changes its text, and by
        // dismissSnackbar.
        snackbar = Snackbar.make(clMain, "", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // The snackbar background is set to white, using ContextCompat.getColor from API 23 and
        // Resources.getColor below it.
        sbView.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(getActivity(), R.color.white) : getResources().getColor(R.color.white));

        TextView tvSnackbar = (TextView) sbView.findViewById(R.id.snackbar_text);
        // The text colour is switched to primary_text so the message stays readable on the white
        // background.
        tvSnackbar.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));

        // The toolbar's back arrow acts like the system back key by calling the activity's
        // onBackPressed.
        tbProductInfo.setNavigationIcon(R.drawable.navigation_back_icn);
        tbProductInfo.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Acts as a retry: it hides the error and calls presenter.start, the same call onResume
        // makes.
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                presenter.start();
            }
        });

        rlProductSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.onSpecificationClicked();
                // The event is sent after the presenter call, so the analytics click is recorded
                // whatever the presenter does with it.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("ProductInfo")
                        .setAction("Click")
                        .setLabel("Product All Details")
                        .build());
            }
        });

        // Price, rating and opinion-count taps are passed to the presenter without analytics
        // events.
        llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.onPriceClicked();
            }
        });

        llRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.onRatingClicked();
            }
        });

        llNoOfOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.onOpinionCountClicked();
            }
        });

        llFriendsWhoHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.onFriendsWhoHaveClicked();
                // Sends a Friends Who Have click event after the presenter handles the tap.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("ProductInfo")
                        .setAction("Click")
                        .setLabel("Friends Who Have")
                        .build());
            }
        });

        llVariants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.onVariantsClicked();
            }
        });

        llWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The presenter decides the new state; the icon only changes when it calls
                // setWishListed.
                presenter.toggleWishlist();
            }
        });

        llIHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same presenter method onActivityResult calls after a successful login, so
                // the action repeats once the user has signed in.
                presenter.onIHaveClicked();
            }
        });

        tvShowMoreOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.onShowMoreOpinionClicked();
            }
        });

        btnWriteOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.onWriteOpinionClicked();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Search is opened directly from the fragment, without going through the
                // presenter.
                Intent searchIntent = new Intent(getActivity(), ProductSearchActivity.class);
                startActivity(searchIntent);
            }
        });

        // The tracker is assigned last, after the listeners are set up. The listeners only read it
        // when clicked, and setIHave and setWishListed run after onStart, so it is set before any
        // use.
        OpinionApplication opinionApplication = (OpinionApplication) getActivity().getApplication();
        tracker = opinionApplication.getTracker(OpinionApplication.TrackerId.APP_TRACKER);

    }
}
