/*
 * Holds one variant as a name/value pair, set once by the constructor and read through getters.
 */
package com.zenveria.opinion.model.pojo;

public class ResProductVariant {
    String name;
    String value;

    public ResProductVariant(String name, String value) {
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
