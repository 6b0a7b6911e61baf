/*
 * Binds the search result activity's llMain field to the view with that id inside the given root
 * view, and sets it back to null on unbind.
 */
package com.zenveria.opinion.view.ui.productsearchresult;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class ProductSearchResultActivity_ViewBinding implements Unbinder {
  private ProductSearchResultActivity target;

  public ProductSearchResultActivity_ViewBinding(ProductSearchResultActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductSearchResultActivity target = this.target;
    // The target is dropped on the first unbind, so any later call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
  }
}
