/*
 * Finds sixteen views by id in the given root view and stores each one in a field of the given
 * ProductListFragment, casting it to the field's type. Calling unbind later sets those same fields
 * back to null, and it can run only once per binding. The target field serves as the shared state
 * between the two steps: it is set in the constructor and cleared when unbind runs.
 */
package com.zenveria.opinion.view.ui.productlist;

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

public class ProductListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind has run. A null value here is what marks the bindings as already cleared.
   */
  private ProductListFragment target;

  /**
   * Each lookup is a required one in Butter Knife: a missing id or a view of the wrong class
   * throws, and the quoted field name goes into the error message. All views in the list must
   * exist in the layout passed as source.
   */
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tbProductListFragment = Utils.findRequiredViewAsType(source, R.id.tbProductListFragment, "field 'tbProductListFragment'", Toolbar.class);
    target.ctbProductList = Utils.findRequiredViewAsType(source, R.id.ctbProductList, "field 'ctbProductList'", CollapsingToolbarLayout.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.pbProductList = Utils.findRequiredViewAsType(source, R.id.pbProductList, "field 'pbProductList'", ProgressBar.class);
    target.tvProgressbar = Utils.findRequiredViewAsType(source, R.id.tvProgressbar, "field 'tvProgressbar'", TextView.class);
    target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rlProgressbar, "field 'rlProgressbar'", RelativeLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
    target.ivNoConnection = Utils.findRequiredViewAsType(source, R.id.ivNoConnection, "field 'ivNoConnection'", ImageView.class);
    target.tvNoConnection = Utils.findRequiredViewAsType(source, R.id.tvNoConnection, "field 'tvNoConnection'", TextView.class);
    target.rlNoConnection = Utils.findRequiredViewAsType(source, R.id.rlNoConnection, "field 'rlNoConnection'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductListFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a nested or repeated call hits
    // the check above.
    this.target = null;

    // Nulling each view field stops the fragment from holding on to views from a layout that has
    // been torn down. Any code that reads these fields after unbind will see null.
    target.clMain = null;
    target.tvTitle = null;
    target.tbProductListFragment = null;
    target.ctbProductList = null;
    target.rvProduct = null;
    target.pbProductList = null;
    target.tvProgressbar = null;
    target.rlProgressbar = null;
    target.ivError = null;
    target.tvError = null;
    target.tvRetry = null;
    target.rlError = null;
    target.ivNoConnection = null;
    target.tvNoConnection = null;
    target.rlNoConnection = null;
    target.ivSearch = null;
  }
}
