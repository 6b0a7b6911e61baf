/*
 * Connects a VerifyOTPFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each view by its resource id in the given source view, casts it
 * to the field's type and stores it on the target. unbind drops the target and sets the same
 * eighteen fields back to null. A binding must be built before unbind, and unbind can succeed only
 * once per binding.
 */
package com.zenveria.opinion.view.ui.verifyotp;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class VerifyOTPFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private VerifyOTPFragment target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws
   * IllegalStateException naming the field in the quoted description when the id is missing from
   * source or the view has another type, so one absent view aborts the whole binding.
   */
  public VerifyOTPFragment_ViewBinding(VerifyOTPFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tbVerifyOTP = Utils.findRequiredViewAsType(source, R.id.tbVerifyOTP, "field 'tbVerifyOTP'", Toolbar.class);
    target.tvPersonalDetails = Utils.findRequiredViewAsType(source, R.id.tvPersonalDetails, "field 'tvPersonalDetails'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.tilFirstName, "field 'tilFirstName'", TextInputLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.tilLastName, "field 'tilLastName'", TextInputLayout.class);
    target.tvVerifyOTP = Utils.findRequiredViewAsType(source, R.id.tvVerifyOTP, "field 'tvVerifyOTP'", TextView.class);
    target.etNo1 = Utils.findRequiredViewAsType(source, R.id.etNo1, "field 'etNo1'", EditText.class);
    target.etNo2 = Utils.findRequiredViewAsType(source, R.id.etNo2, "field 'etNo2'", EditText.class);
    target.etNo3 = Utils.findRequiredViewAsType(source, R.id.etNo3, "field 'etNo3'", EditText.class);
    target.etNo4 = Utils.findRequiredViewAsType(source, R.id.etNo4, "field 'etNo4'", EditText.class);
    target.tvResendOTP = Utils.findRequiredViewAsType(source, R.id.tvResendOTP, "field 'tvResendOTP'", TextView.class);
    target.tvTimerlbl = Utils.findRequiredViewAsType(source, R.id.tvTimerlbl, "field 'tvTimerlbl'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    target.llPersonalDetails = Utils.findRequiredViewAsType(source, R.id.llPersonalDetails, "field 'llPersonalDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target locally and clears this.target before nulling the fields, so a repeat call
    // hits the null check and throws "Bindings already cleared." instead of running twice.
    VerifyOTPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds its old views once they are
    // released.
    target.tvTitle = null;
    target.tbVerifyOTP = null;
    target.tvPersonalDetails = null;
    target.etFirstName = null;
    target.tilFirstName = null;
    target.etLastName = null;
    target.tilLastName = null;
    target.tvVerifyOTP = null;
    target.etNo1 = null;
    target.etNo2 = null;
    target.etNo3 = null;
    target.etNo4 = null;
    target.tvResendOTP = null;
    target.tvTimerlbl = null;
    target.tvTimer = null;
    target.btnContinue = null;
    target.clMain = null;
    target.llPersonalDetails = null;
  }
}
