/*
 * Fills WishListFragment's nineteen view fields from an inflated layout and clears them on unbind.
 * The constructor looks up each id in source, casts the view to the field's type and assigns it;
 * unbind releases the target and nulls the same fields. WishListFragment gets an instance through
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView, so the fields are valid
 * only between those two callbacks.
 */
package com.zenveria.opinion.view.ui.wishlist;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class WishListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the binding as already
   * cleared.
   */
  private WishListFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
   * from source or the view has another class, so the layout must contain all nineteen ids with
   * matching types.
   */
  public WishListFragment_ViewBinding(WishListFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tbWishListFragment = Utils.findRequiredViewAsType(source, R.id.tbWishListFragment, "field 'tbWishListFragment'", Toolbar.class);
    target.ctbProductWishList = Utils.findRequiredViewAsType(source, R.id.ctbProductWishList, "field 'ctbProductWishList'", CollapsingToolbarLayout.class);
    target.rvWishList = Utils.findRequiredViewAsType(source, R.id.rvWishList, "field 'rvWishList'", RecyclerView.class);
    target.pbWishList = Utils.findRequiredViewAsType(source, R.id.pbWishList, "field 'pbWishList'", ProgressBar.class);
    target.tvProgressbar = Utils.findRequiredViewAsType(source, R.id.tvProgressbar, "field 'tvProgressbar'", TextView.class);
    target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rlProgressbar, "field 'rlProgressbar'", RelativeLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
    target.ivNoConnection = Utils.findRequiredViewAsType(source, R.id.ivNoConnection, "field 'ivNoConnection'", ImageView.class);
    target.tvNoConnection = Utils.findRequiredViewAsType(source, R.id.tvNoConnection, "field 'tvNoConnection'", TextView.class);
    target.rlNoConnection = Utils.findRequiredViewAsType(source, R.id.rlNoConnection, "field 'rlNoConnection'", RelativeLayout.class);
    target.ivNoWishlisted = Utils.findRequiredViewAsType(source, R.id.ivNoWishlisted, "field 'ivNoWishlisted'", ImageView.class);
    target.tvNoWishList = Utils.findRequiredViewAsType(source, R.id.tvNoWishList, "field 'tvNoWishList'", TextView.class);
    target.tvNoWishList1 = Utils.findRequiredViewAsType(source, R.id.tvNoWishList1, "field 'tvNoWishList1'", TextView.class);
    target.rlNoWishlisted = Utils.findRequiredViewAsType(source, R.id.rlNoWishlisted, "field 'rlNoWishlisted'", RelativeLayout.class);
    // clMain is the anchor the fragment passes to Snackbar.make in onViewCreated, so it must be
    // bound before that callback.
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Takes the target and clears this.target first, so a second call finds null and throws
    // "Bindings already cleared."
    WishListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view hierarchy; any use
    // of these fields before the next binding gets null.
    target.tvTitle = null;
    target.tbWishListFragment = null;
    target.ctbProductWishList = null;
    target.rvWishList = null;
    target.pbWishList = null;
    target.tvProgressbar = null;
    target.rlProgressbar = null;
    target.ivError = null;
    target.tvError = null;
    target.tvRetry = null;
    target.rlError = null;
    target.ivNoConnection = null;
    target.tvNoConnection = null;
    target.rlNoConnection = null;
    target.ivNoWishlisted = null;
    target.tvNoWishList = null;
    target.tvNoWishList1 = null;
    target.rlNoWishlisted = null;
    target.clMain = null;
  }
}
