/*
 * Binds the activity's llMain field to the LinearLayout with id llMain in the source view,
 * throwing if that view is absent or of another type. unbind sets the field back to null, and a
 * second unbind throws IllegalStateException.
 */
package com.zenveria.opinion.view.ui.wishlist;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class WishListActivity_ViewBinding implements Unbinder {
  private WishListActivity target;

  public WishListActivity_ViewBinding(WishListActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
  }
}
