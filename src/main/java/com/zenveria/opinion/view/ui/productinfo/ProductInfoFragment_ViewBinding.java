/*
 * Copies references to the product-info screen's views into fields of a ProductInfoFragment, and
 * later clears them. The constructor looks up each view by resource id under the given root view,
 * checks its type and assigns it to the matching field on the target. unbind sets the same fields
 * back to null and drops the target. The two methods share the target field as their only state
 * and run once each, in that order: construct after the layout holding every id has been inflated,
 * then unbind.
 */
package com.zenveria.opinion.view.ui.productinfo;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.wefika.flowlayout.FlowLayout;

/**
 * Callers hold this object through ButterKnife's Unbinder interface, and calling unbind on it is
 * the only way to release the views it assigned.
 */
public class ProductInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null value means the bindings have already
   * been cleared.
   */
  private ProductInfoFragment target;

  /**
   * source must be the root of a view tree that has each id below, with a view of the stated
   * class. Every lookup is required, so one absent id stops the constructor with an exception and
   * the fields after it stay unassigned.
   */
  public ProductInfoFragment_ViewBinding(ProductInfoFragment target, View source) {
    // Stored first so that unbind can reach the same fragment when the caller keeps only this
    // object.
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name goes into the failure message, so keep id, name and class in step when a field is
    // renamed.
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    target.pbProductInfo = Utils.findRequiredViewAsType(source, R.id.pbProductInfo, "field 'pbProductInfo'", ProgressBar.class);
    target.tvProgressbar = Utils.findRequiredViewAsType(source, R.id.tvProgressbar, "field 'tvProgressbar'", TextView.class);
    target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rlProgressbar, "field 'rlProgressbar'", RelativeLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
    target.ivNoConnection = Utils.findRequiredViewAsType(source, R.id.ivNoConnection, "field 'ivNoConnection'", ImageView.class);
    target.tvNoConnection = Utils.findRequiredViewAsType(source, R.id.tvNoConnection, "field 'tvNoConnection'", TextView.class);
    target.rlNoConnection = Utils.findRequiredViewAsType(source, R.id.rlNoConnection, "field 'rlNoConnection'", RelativeLayout.class);
    target.tbProductInfo = Utils.findRequiredViewAsType(source, R.id.tbProductInfo, "field 'tbProductInfo'", Toolbar.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // pager and indicator are bound separately. indicator's class comes from the
    // com.viewpagerindicator package, so the layout must declare that exact custom view under this
    // id.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvPriceLbl = Utils.findRequiredViewAsType(source, R.id.tvPriceLbl, "field 'tvPriceLbl'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);
    target.llRating = Utils.findRequiredViewAsType(source, R.id.llRating, "field 'llRating'", LinearLayout.class);
    target.tvNoOfOpinion = Utils.findRequiredViewAsType(source, R.id.tvNoOfOpinion, "field 'tvNoOfOpinion'", TextView.class);
    target.llNoOfOpinion = Utils.findRequiredViewAsType(source, R.id.llNoOfOpinion, "field 'llNoOfOpinion'", LinearLayout.class);
    target.tvFriendsWhoHave = Utils.findRequiredViewAsType(source, R.id.tvFriendsWhoHave, "field 'tvFriendsWhoHave'", TextView.class);
    target.llFriendsWhoHave = Utils.findRequiredViewAsType(source, R.id.llFriendsWhoHave, "field 'llFriendsWhoHave'", LinearLayout.class);
    target.ivVariants = Utils.findRequiredViewAsType(source, R.id.ivVariants, "field 'ivVariants'", ImageView.class);
    target.tvVariants = Utils.findRequiredViewAsType(source, R.id.tvVariants, "field 'tvVariants'", TextView.class);
    target.llVariants = Utils.findRequiredViewAsType(source, R.id.llVariants, "field 'llVariants'", LinearLayout.class);
    // rlProductInfo is cast to LinearLayout, not RelativeLayout, so the view with this id must be
    // a LinearLayout or a subclass of it, or binding fails here.
    target.rlProductInfo = Utils.findRequiredViewAsType(source, R.id.rlProductInfo, "field 'rlProductInfo'", LinearLayout.class);
    target.llIHave = Utils.findRequiredViewAsType(source, R.id.llIHave, "field 'llIHave'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.rlProductSpecification = Utils.findRequiredViewAsType(source, R.id.rlProductSpecification, "field 'rlProductSpecification'", RelativeLayout.class);
    target.llWishlist = Utils.findRequiredViewAsType(source, R.id.llWishlist, "field 'llWishlist'", LinearLayout.class);
    target.ivWishlist = Utils.findRequiredViewAsType(source, R.id.ivWishlist, "field 'ivWishlist'", ImageView.class);
    target.rlLikeKeywords = Utils.findRequiredViewAsType(source, R.id.rlLikeKeywords, "field 'rlLikeKeywords'", RelativeLayout.class);
    // Both keyword containers use FlowLayout from the com.wefika.flowlayout package, and the
    // layout must declare that class for both ids.
    target.flLikeKeywords = Utils.findRequiredViewAsType(source, R.id.flLikeKeywords, "field 'flLikeKeywords'", FlowLayout.class);
    target.flDislikeKeywords = Utils.findRequiredViewAsType(source, R.id.flDislikeKeywords, "field 'flDislikeKeywords'", FlowLayout.class);
    target.rlDislike = Utils.findRequiredViewAsType(source, R.id.rlDislike, "field 'rlDislike'", RelativeLayout.class);
    target.tvLikePercentage = Utils.findRequiredViewAsType(source, R.id.tvLikePercentage, "field 'tvLikePercentage'", TextView.class);
    target.tvDislikePercentage = Utils.findRequiredViewAsType(source, R.id.tvDislikePercentage, "field 'tvDislikePercentage'", TextView.class);
    target.rlOpinionPoll = Utils.findRequiredViewAsType(source, R.id.rlOpinionPoll, "field 'rlOpinionPoll'", RelativeLayout.class);
    target.rlFeatureRating = Utils.findRequiredViewAsType(source, R.id.rlFeatureRating, "field 'rlFeatureRating'", RelativeLayout.class);
    // rvFeatureRating and rvProductOpinion below are bound as plain RecyclerViews; no adapter or
    // layout manager is set on them here.
    target.rvFeatureRating = Utils.findRequiredViewAsType(source, R.id.rvFeatureRating, "field 'rvFeatureRating'", RecyclerView.class);
    target.btnWriteOpinion = Utils.findRequiredViewAsType(source, R.id.btnWriteOpinion, "field 'btnWriteOpinion'", Button.class);
    target.rlWriteOpinion = Utils.findRequiredViewAsType(source, R.id.rlWriteOpinion, "field 'rlWriteOpinion'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvOpinionDate = Utils.findRequiredViewAsType(source, R.id.tvOpinionDate, "field 'tvOpinionDate'", TextView.class);
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rbUser, "field 'rbUser'", RatingBar.class);
    target.tvPros = Utils.findRequiredViewAsType(source, R.id.tvPros, "field 'tvPros'", TextView.class);
    target.tvCons = Utils.findRequiredViewAsType(source, R.id.tvCons, "field 'tvCons'", TextView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.rlUserOpinion = Utils.findRequiredViewAsType(source, R.id.rlUserOpinion, "field 'rlUserOpinion'", RelativeLayout.class);
    target.rvProductOpinion = Utils.findRequiredViewAsType(source, R.id.rvProductOpinion, "field 'rvProductOpinion'", RecyclerView.class);
    target.rlProductOpinions = Utils.findRequiredViewAsType(source, R.id.rlProductOpinions, "field 'rlProductOpinions'", RelativeLayout.class);
    target.tvShowMoreOpinion = Utils.findRequiredViewAsType(source, R.id.tvShowMoreOpinion, "field 'tvShowMoreOpinion'", TextView.class);
    // ivIHave is bound last although llIHave comes earlier. The order of assignments matters only
    // for which fields stay unset if an earlier lookup throws.
    target.ivIHave = Utils.findRequiredViewAsType(source, R.id.ivIHave, "field 'ivIHave'", ImageView.class);
  }

  /**
   * After this returns, every field the constructor set is null on the fragment, so fragment code
   * that touches any of them after this call sees null.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared just below, while the fragment reference is
    // still needed for the nulling that follows.
    ProductInfoFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor assigned. A field added to
    // the constructor needs a matching line here, or its view stays referenced after unbind.
    target.clMain = null;
    target.pbProductInfo = null;
    target.tvProgressbar = null;
    target.rlProgressbar = null;
    target.ivError = null;
    target.tvError = null;
    target.tvRetry = null;
    target.rlError = null;
    target.ivNoConnection = null;
    target.tvNoConnection = null;
    target.rlNoConnection = null;
    target.tbProductInfo = null;
    target.llMain = null;
    target.pager = null;
    target.indicator = null;
    target.ivSearch = null;
    target.tvProductName = null;
    target.tvPriceLbl = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvRating = null;
    target.llRating = null;
    target.tvNoOfOpinion = null;
    target.llNoOfOpinion = null;
    target.tvFriendsWhoHave = null;
    target.llFriendsWhoHave = null;
    target.ivVariants = null;
    target.tvVariants = null;
    target.llVariants = null;
    target.rlProductInfo = null;
    target.llIHave = null;
    target.llShare = null;
    target.rlProductSpecification = null;
    target.llWishlist = null;
    target.ivWishlist = null;
    target.rlLikeKeywords = null;
    target.flLikeKeywords = null;
    target.flDislikeKeywords = null;
    target.rlDislike = null;
    target.tvLikePercentage = null;
    target.tvDislikePercentage = null;
    target.rlOpinionPoll = null;
    target.rlFeatureRating = null;
    target.rvFeatureRating = null;
    target.btnWriteOpinion = null;
    target.rlWriteOpinion = null;
    target.tvUserName = null;
    target.tvOpinionDate = null;
    target.rbUser = null;
    target.tvPros = null;
    target.tvCons = null;
    target.tvFirstLetter = null;
    target.rlUserOpinion = null;
    target.rvProductOpinion = null;
    target.rlProductOpinions = null;
    target.tvShowMoreOpinion = null;
    target.ivIHave = null;
  }
}
