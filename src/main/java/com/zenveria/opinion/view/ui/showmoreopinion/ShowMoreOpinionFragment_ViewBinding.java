/*
 * Connects a ShowMoreOpinionFragment to the views of its inflated layout, then disconnects them
 * again. ButterKnife.bind in the fragment's onCreateView creates this object and stores it as the
 * fragment's unbinder, and onDestroyView calls unbind. The constructor fills each @BindView field
 * by resource id from the root view, and unbind nulls the same fields. So the fragment's view code
 * only works between those two calls.
 */
package com.zenveria.opinion.view.ui.showmoreopinion;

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

public class ShowMoreOpinionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Clearing it is what makes a second unbind throw.
   */
  private ShowMoreOpinionFragment target;

  /**
   * source is the fragment's inflated root. findRequiredViewAsType throws IllegalStateException
   * when an id is absent or the view has another type, and the quoted field text names the field
   * in that message.
   */
  public ShowMoreOpinionFragment_ViewBinding(ShowMoreOpinionFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tbMoreOpinionFragment = Utils.findRequiredViewAsType(source, R.id.tbMoreOpinionFragment, "field 'tbMoreOpinionFragment'", Toolbar.class);
    target.ctbMoreOpinions = Utils.findRequiredViewAsType(source, R.id.ctbMoreOpinions, "field 'ctbMoreOpinions'", CollapsingToolbarLayout.class);
    target.rvOpinions = Utils.findRequiredViewAsType(source, R.id.rvOpinions, "field 'rvOpinions'", RecyclerView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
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
  }

  @Override
  public void unbind() {
    ShowMoreOpinionFragment target = this.target;
    // Stops a second unbind on the same binding, for example if onDestroyView ran twice for it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields set in the constructor are cleared, dropping the fragment's references to
    // the destroyed view hierarchy.
    target.tvTitle = null;
    target.tbMoreOpinionFragment = null;
    target.ctbMoreOpinions = null;
    target.rvOpinions = null;
    target.clMain = null;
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
  }
}
