/*
 * Groups a list of name/value specification entries under one category name. Both are set only by
 * the constructor and have no setters, but the list reference is kept as given, so its owner can
 * still change the list.
 */
package com.zenveria.opinion.model.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Stores the specification of a specific product
 */

public class ResProductSpecification implements Serializable {

    private List<ResSpecificationNameValue> resSpecificationNameValues;
    private String categoryName;

    public ResProductSpecification(String categoryName, List<ResSpecificationNameValue> resSpecificationNameValues) {
        this.categoryName = categoryName;
        this.resSpecificationNameValues = resSpecificationNameValues;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ResSpecificationNameValue> getResSpecificationNameValues() {
        return resSpecificationNameValues;
    }
}
