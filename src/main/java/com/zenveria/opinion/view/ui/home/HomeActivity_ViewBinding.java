/*
 * Assigns HomeActivity's three bound view fields from the source view, where
 * findRequiredViewAsType throws if an id is missing or of the wrong type, and unbind sets them
 * back to null.
 */
package com.zenveria.opinion.view.ui.home;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.flHomeFragment = Utils.findRequiredViewAsType(source, R.id.flHomeFragment, "field 'flHomeFragment'", FrameLayout.class);
    target.nvHome = Utils.findRequiredViewAsType(source, R.id.nvHome, "field 'nvHome'", NavigationView.class);
    target.dlHome = Utils.findRequiredViewAsType(source, R.id.dlHome, "field 'dlHome'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeFragment = null;
    target.nvHome = null;
    target.dlHome = null;
  }
}
