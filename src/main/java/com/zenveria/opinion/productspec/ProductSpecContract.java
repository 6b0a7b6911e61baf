/*
 * Defines a presenter with only lifecycle calls and a view that shows specifications; unlike the
 * other contracts here, the view does not extend OpinionView.
 */
package com.zenveria.opinion.productspec;

import com.zenveria.opinion.model.pojo.ResProductSpecification;
import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.view.ResultCallback;

import java.util.List;

public interface ProductSpecContract {

    interface ProductSpecPresenter extends PresenterLifecycle {

    }

    interface ProductSpecView extends ResultCallback<ProductSpecPresenter> {
        void showSpecifications(List<ResProductSpecification> specifications);
    }

}
