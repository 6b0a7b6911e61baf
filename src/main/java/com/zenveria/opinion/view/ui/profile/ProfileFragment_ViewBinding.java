/*
 * Connects a ProfileFragment to the views of its inflated layout, then disconnects them again. The
 * constructor finds each view by its resource id inside the given root and stores it in the
 * matching field of the fragment. unbind sets those same fields back to null. ButterKnife.bind
 * creates this object for a ProfileFragment and returns it as the Unbinder, so unbind may be
 * called at most once, after the constructor, when that view is torn down.
 */
package com.zenveria.opinion.view.ui.profile;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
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

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is null after unbind, which is how a second
   * unbind is detected.
   */
  private ProfileFragment target;

  /**
   * source must be the root view that contains every id below. findRequiredViewAsType throws
   * IllegalStateException if an id is missing or the view has another type, and the quoted field
   * text names the field in that message. Fields filled before a failing lookup stay set.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tvUserRank, "field 'tvUserRank'", TextView.class);
    target.tvOpinionText = Utils.findRequiredViewAsType(source, R.id.tvOpinionText, "field 'tvOpinionText'", TextView.class);
    target.tvPendingOpinionText = Utils.findRequiredViewAsType(source, R.id.tvPendingOpinionText, "field 'tvPendingOpinionText'", TextView.class);
    target.tvPendingOpinion = Utils.findRequiredViewAsType(source, R.id.tvPendingOpinion, "field 'tvPendingOpinion'", TextView.class);
    target.tvApprovedOpinionText = Utils.findRequiredViewAsType(source, R.id.tvApprovedOpinionText, "field 'tvApprovedOpinionText'", TextView.class);
    target.tvApprovedOpinion = Utils.findRequiredViewAsType(source, R.id.tvApprovedOpinion, "field 'tvApprovedOpinion'", TextView.class);
    target.tvRejectedOpinionText = Utils.findRequiredViewAsType(source, R.id.tvRejectedOpinionText, "field 'tvRejectedOpinionText'", TextView.class);
    target.tvRejectedOpinion = Utils.findRequiredViewAsType(source, R.id.tvRejectedOpinion, "field 'tvRejectedOpinion'", TextView.class);
    target.cvInfo = Utils.findRequiredViewAsType(source, R.id.cvInfo, "field 'cvInfo'", CardView.class);
    target.rvUserOpinion = Utils.findRequiredViewAsType(source, R.id.rvUserOpinion, "field 'rvUserOpinion'", RecyclerView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    target.tvNoOpinion = Utils.findRequiredViewAsType(source, R.id.tvNoOpinion, "field 'tvNoOpinion'", TextView.class);
    target.rlNoOpinion = Utils.findRequiredViewAsType(source, R.id.rlNoOpinion, "field 'rlNoOpinion'", RelativeLayout.class);
    // Each state overlay (progress, error, no connection) binds its RelativeLayout container
    // together with the image or text views inside it.
    target.pbHome = Utils.findRequiredViewAsType(source, R.id.pbHome, "field 'pbHome'", ProgressBar.class);
    target.tvProgressbar = Utils.findRequiredViewAsType(source, R.id.tvProgressbar, "field 'tvProgressbar'", TextView.class);
    target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rlProgressbar, "field 'rlProgressbar'", RelativeLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
    target.ivNoConnection = Utils.findRequiredViewAsType(source, R.id.ivNoConnection, "field 'ivNoConnection'", ImageView.class);
    target.tvNoConnection = Utils.findRequiredViewAsType(source, R.id.tvNoConnection, "field 'tvNoConnection'", TextView.class);
    target.rlNoConnection = Utils.findRequiredViewAsType(source, R.id.rlNoConnection, "field 'rlNoConnection'", RelativeLayout.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    target.tbProfile = Utils.findRequiredViewAsType(source, R.id.tbProfile, "field 'tbProfile'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are. After this
    // method the binding holds no reference to the fragment.
    ProfileFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 27 fields set in the constructor are nulled here, so the fragment stops holding views of
    // the destroyed layout. Its code must not touch these fields until a new binding is made.
    target.tvFirstLetter = null;
    target.tvUserName = null;
    target.tvUserRank = null;
    target.tvOpinionText = null;
    target.tvPendingOpinionText = null;
    target.tvPendingOpinion = null;
    target.tvApprovedOpinionText = null;
    target.tvApprovedOpinion = null;
    target.tvRejectedOpinionText = null;
    target.tvRejectedOpinion = null;
    target.cvInfo = null;
    target.rvUserOpinion = null;
    target.ivInfo = null;
    target.tvNoOpinion = null;
    target.rlNoOpinion = null;
    target.pbHome = null;
    target.tvProgressbar = null;
    target.rlProgressbar = null;
    target.ivError = null;
    target.tvError = null;
    target.tvRetry = null;
    target.rlError = null;
    target.ivNoConnection = null;
    target.tvNoConnection = null;
    target.rlNoConnection = null;
    target.clMain = null;
    target.tbProfile = null;
  }
}
