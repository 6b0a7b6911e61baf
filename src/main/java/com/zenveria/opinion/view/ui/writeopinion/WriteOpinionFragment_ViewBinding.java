/*
 * Connects each of WriteOpinionFragment's eleven bound view fields to the view with the matching
 * id under the inflated root, checking its type, and nulls all eleven on unbind.
 * WriteOpinionFragment's onCreateView obtains this binding through ButterKnife.bind and its
 * onDestroyView calls unbind, so the fields are valid only between those two calls.
 */
package com.zenveria.opinion.view.ui.writeopinion;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class WriteOpinionFragment_ViewBinding implements Unbinder {
  private WriteOpinionFragment target;

  /**
   * Each lookup passes a description naming the field, used in the error if the view is missing or
   * of another type; a failing lookup throws, so the fields after it stay unassigned.
   */
  public WriteOpinionFragment_ViewBinding(WriteOpinionFragment target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tbWriteOpinion = Utils.findRequiredViewAsType(source, R.id.tbWriteOpinion, "field 'tbWriteOpinion'", Toolbar.class);
    target.rvInputRating = Utils.findRequiredViewAsType(source, R.id.rvInputRating, "field 'rvInputRating'", RecyclerView.class);
    target.etPros = Utils.findRequiredViewAsType(source, R.id.etPros, "field 'etPros'", EditText.class);
    target.etCons = Utils.findRequiredViewAsType(source, R.id.etCons, "field 'etCons'", EditText.class);
    target.rlInputRating = Utils.findRequiredViewAsType(source, R.id.rlInputRating, "field 'rlInputRating'", RelativeLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.ivRecommend, "field 'ivRecommend'", ImageView.class);
    target.ivNotRecommend = Utils.findRequiredViewAsType(source, R.id.ivNotRecommend, "field 'ivNotRecommend'", ImageView.class);
    target.btnWriteOpinion = Utils.findRequiredViewAsType(source, R.id.btnWriteOpinion, "field 'btnWriteOpinion'", Button.class);
    target.svWriteOpinion = Utils.findRequiredViewAsType(source, R.id.svWriteOpinion, "field 'svWriteOpinion'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WriteOpinionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing again.
    this.target = null;
    target.tvProductName = null;
    target.tbWriteOpinion = null;
    target.rvInputRating = null;
    target.etPros = null;
    target.etCons = null;
    target.rlInputRating = null;
    target.tvRecommend = null;
    target.ivRecommend = null;
    target.ivNotRecommend = null;
    target.btnWriteOpinion = null;
    target.svWriteOpinion = null;
  }
}
