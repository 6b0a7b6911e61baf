/*
 * Binds the fragment's title, toolbar and specification list fields to their views by id in the
 * given root, and sets them back to null on unbind. findRequiredViewAsType throws if a view is
 * missing or has another type.
 */
package com.zenveria.opinion.view.ui.productspecification;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class ProductSpecificationFragment_ViewBinding implements Unbinder {
  private ProductSpecificationFragment target;

  public ProductSpecificationFragment_ViewBinding(ProductSpecificationFragment target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tbProductSpecificationFragment = Utils.findRequiredViewAsType(source, R.id.tbProductSpecificationFragment, "field 'tbProductSpecificationFragment'", Toolbar.class);
    target.rvSpecificationCategoryList = Utils.findRequiredViewAsType(source, R.id.rvSpecificationCategoryList, "field 'rvSpecificationCategoryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductSpecificationFragment target = this.target;
    // Nulling the target before clearing the fields lets unbind run only once. The fragment calls
    // it from onDestroyView, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tbProductSpecificationFragment = null;
    target.rvSpecificationCategoryList = null;
  }
}
