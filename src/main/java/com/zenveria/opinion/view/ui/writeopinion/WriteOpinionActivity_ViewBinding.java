/*
 * Connects WriteOpinionActivity's llMain field to the LinearLayout with id llMain under the given
 * root view, and clears it again on unbind.
 */
package com.zenveria.opinion.view.ui.writeopinion;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class WriteOpinionActivity_ViewBinding implements Unbinder {
  private WriteOpinionActivity target;

  public WriteOpinionActivity_ViewBinding(WriteOpinionActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WriteOpinionActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
  }
}
