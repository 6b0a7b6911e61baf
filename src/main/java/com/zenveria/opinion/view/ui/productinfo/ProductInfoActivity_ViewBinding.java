/*
 * Binds ProductInfoActivity's llMain field to the LinearLayout with that id under the source view,
 * and nulls the field on unbind(). The lookup throws if the view is missing or has another class.
 * A second unbind() throws because target is already cleared.
 */
package com.zenveria.opinion.view.ui.productinfo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveria.opinion.R;

public class ProductInfoActivity_ViewBinding implements Unbinder {
    private ProductInfoActivity target;

    public ProductInfoActivity_ViewBinding(ProductInfoActivity target, View source) {
        this.target = target;

        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMain = null;
    }
}
