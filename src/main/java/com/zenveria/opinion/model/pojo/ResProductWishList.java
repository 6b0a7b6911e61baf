/*
 * Response to wishlist: a result flag, a total, a type name, a message and the wishlisted items
 * under item_list. The fields are public as well as having getters, so any code may read or change
 * them directly; typeName has no getter.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResProductWishList implements Serializable{

    @SerializedName("result")
    public boolean result;

    @SerializedName("total")
    public int total;

    @SerializedName("type_name")
    public String typeName;

    @SerializedName("message")
    public String message;

    /**
     * Stays null, not empty, when item_list is missing from the JSON.
     */
    @SerializedName("item_list")
    public List<ItemListBean> itemList;

    public boolean getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Inner, non-static item with id, name, price, image URL, rating, opinion text and deep link,
     * all Strings; opinionText and deepLink can be reached only through their public fields.
     */
    public class ItemListBean implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("product_name")
        public String productName;

        @SerializedName("price")
        public String price;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("rating")
        public String rating;

        @SerializedName("opinion_text")
        public String opinionText;

        @SerializedName("deep_link")
        public String deepLink;

        public String getPrice() {
            return price;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRating() {
            return rating;
        }

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

    }
}
