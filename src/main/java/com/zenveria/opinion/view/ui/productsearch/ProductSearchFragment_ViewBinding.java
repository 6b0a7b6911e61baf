/*
 * Looks up five required views for a ProductSearchFragment in the root view given by onCreateView,
 * and clears them again when unbind runs. The fragment calls unbind in onDestroyView, and it may
 * be called only once.
 */
package com.zenveria.opinion.view.ui.productsearch;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class ProductSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here marks the binding as used up.
   */
  private ProductSearchFragment target;

  public ProductSearchFragment_ViewBinding(ProductSearchFragment target, View source) {
    this.target = target;

    target.tbProductSearch = Utils.findRequiredViewAsType(source, R.id.tbProductSearch, "field 'tbProductSearch'", Toolbar.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductSearchFragment target = this.target;
    // A repeated unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, etSearch and the other fields are null. Any pending timer callback that
    // reads them would fail, which is why onDestroyView cancels the timer before calling unbind.
    target.tbProductSearch = null;
    target.rvSearchResult = null;
    target.clMain = null;
    target.etSearch = null;
    target.ivClear = null;
  }
}
