/*
 * Copies sixteen views found by id under a root view into HomeFragment's fields, and later clears
 * those fields again. The constructor looks up every id with Butter Knife's
 * Utils.findRequiredViewAsType. That call throws, naming the field, when a view is missing or has
 * a different class, so the layout must contain all sixteen. unbind() sets each field back to null
 * so the fragment stops holding the views, and it can succeed only once per binding.
 */
package com.zenveria.opinion.view.ui.home;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind() sets it to null, which also marks this binding
     * as used up.
     */
    private HomeFragment target;

    /**
     * source is the root view that is searched. If a lookup fails, binding stops at that line and
     * the fields set before it keep their views.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.tbHomeFragment = Utils.findRequiredViewAsType(source, R.id.tbHomeFragment, "field 'tbHomeFragment'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ctbHome = Utils.findRequiredViewAsType(source, R.id.ctbHome, "field 'ctbHome'", CollapsingToolbarLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
        target.pbHome = Utils.findRequiredViewAsType(source, R.id.pbHome, "field 'pbHome'", ProgressBar.class);
        target.tvProgressbar = Utils.findRequiredViewAsType(source, R.id.tvProgressbar, "field 'tvProgressbar'", TextView.class);
        target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rlProgressbar, "field 'rlProgressbar'", RelativeLayout.class);
        target.ivNoConnection = Utils.findRequiredViewAsType(source, R.id.ivNoConnection, "field 'ivNoConnection'", ImageView.class);
        target.tvNoConnection = Utils.findRequiredViewAsType(source, R.id.tvNoConnection, "field 'tvNoConnection'", TextView.class);
        target.rlNoConnection = Utils.findRequiredViewAsType(source, R.id.rlNoConnection, "field 'rlNoConnection'", RelativeLayout.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.srlProductHome = Utils.findRequiredViewAsType(source, R.id.srlProductHome, "field 'srlProductHome'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the fields can still be cleared after the member is
        // nulled.
        HomeFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here. A view added to the constructor
        // must also be cleared here, or the fragment keeps a reference to it.
        target.tbHomeFragment = null;
        target.tvTitle = null;
        target.ctbHome = null;
        target.tvSearch = null;
        target.rvProduct = null;
        target.pbHome = null;
        target.tvProgressbar = null;
        target.rlProgressbar = null;
        target.ivNoConnection = null;
        target.tvNoConnection = null;
        target.rlNoConnection = null;
        target.clMain = null;
        target.tvError = null;
        target.rlError = null;
        target.llSearch = null;
        target.srlProductHome = null;
    }
}
