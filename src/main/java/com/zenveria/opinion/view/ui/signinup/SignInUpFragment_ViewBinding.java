/*
 * ButterKnife binding for SignInUpFragment. The constructor looks up five views in the inflated
 * layout by id and requires each to have its expected type. unbind nulls them all and detaches
 * once.
 */
package com.zenveria.opinion.view.ui.signinup;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class SignInUpFragment_ViewBinding implements Unbinder {
  private SignInUpFragment target;

  public SignInUpFragment_ViewBinding(SignInUpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has the wrong type. A layout change therefore shows up at bind time,
    // not later as a null field.
    target.tbProductListFragment = Utils.findRequiredViewAsType(source, R.id.tbProductListFragment, "field 'tbProductListFragment'", Toolbar.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    target.tvLoginLbl1 = Utils.findRequiredViewAsType(source, R.id.tvLoginLbl1, "field 'tvLoginLbl1'", TextView.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    SignInUpFragment target = this.target;
    // Calling unbind twice throws here. The fragment unbinds once per onDestroyView, and each
    // onCreateView creates a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbProductListFragment = null;
    target.clMain = null;
    target.tvLoginLbl1 = null;
    target.etMobileNo = null;
    target.btnContinue = null;
  }
}
