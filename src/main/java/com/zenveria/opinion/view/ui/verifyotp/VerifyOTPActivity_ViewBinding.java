/*
 * ButterKnife binding for VerifyOTPActivity. The constructor requires llMain to be a LinearLayout
 * in the source view. unbind nulls it and detaches itself.
 */
package com.zenveria.opinion.view.ui.verifyotp;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class VerifyOTPActivity_ViewBinding implements Unbinder {
  private VerifyOTPActivity target;

  public VerifyOTPActivity_ViewBinding(VerifyOTPActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerifyOTPActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
  }
}
