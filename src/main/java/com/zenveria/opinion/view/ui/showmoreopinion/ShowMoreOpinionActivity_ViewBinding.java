/*
 * Fills and clears the llMain field of a ShowMoreOpinionActivity, the container that holds its
 * fragment. The constructor throws IllegalStateException if source has no LinearLayout with that
 * id, and unbind throws if it is called twice.
 */
package com.zenveria.opinion.view.ui.showmoreopinion;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class ShowMoreOpinionActivity_ViewBinding implements Unbinder {
  private ShowMoreOpinionActivity target;

  public ShowMoreOpinionActivity_ViewBinding(ShowMoreOpinionActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowMoreOpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
  }
}
