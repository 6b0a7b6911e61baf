/*
 * Holds a specification list given at construction and hands it to the view each time start is
 * called, with no network access.
 */
package com.zenveria.opinion.productspec;

import com.zenveria.opinion.model.pojo.ResProductSpecification;

import java.util.List;

public class ProductSpecPresenterImpl implements ProductSpecContract.ProductSpecPresenter {

    private List<ResProductSpecification> specifications;
    private ProductSpecContract.ProductSpecView view;

    public ProductSpecPresenterImpl(ProductSpecContract.ProductSpecView view,
                                    List<ResProductSpecification> specifications) {
        this.specifications = specifications;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showSpecifications(specifications);
    }

    /**
     * Nothing is registered in start, so there is nothing to release.
     */
    @Override
    public void stop() {

    }

}
