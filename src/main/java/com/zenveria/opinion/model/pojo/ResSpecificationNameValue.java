package com.zenveria.opinion.model.pojo;

import java.io.Serializable;

/**
 * Stores the name and value of a specific product's specification
 */

public class ResSpecificationNameValue implements Serializable {
    /**
     * This class must stay Serializable, because the Serializable ResProductSpecification holds a
     * list of these.
     */
    private String name;
    private String value;

    public ResSpecificationNameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
