/*
 * Maps one product item's id, name, price, image URL, deep link and rating from snake_case JSON
 * keys. It has no accessors, so its fields can be reached only by reflection, such as Gson's.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

public class ItemList {


    @SerializedName("id")
    private String mId;
    @SerializedName("product_name")
    private String mProductName;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("image_url")
    private String mImageUrl;
    @SerializedName("deep_link")
    private String mDeepLink;
    @SerializedName("rating")
    private String mRating;
}
