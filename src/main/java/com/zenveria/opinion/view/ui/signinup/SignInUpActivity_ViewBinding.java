/*
 * ButterKnife binding for SignInUpActivity. The constructor finds llMain in the source view and
 * requires it to be a LinearLayout. unbind nulls the field and detaches itself.
 */
package com.zenveria.opinion.view.ui.signinup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class SignInUpActivity_ViewBinding implements Unbinder {
  private SignInUpActivity target;

  public SignInUpActivity_ViewBinding(SignInUpActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInUpActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
  }
}
