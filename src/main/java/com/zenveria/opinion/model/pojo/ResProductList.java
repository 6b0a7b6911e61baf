/*
 * Shared response for product_list, search_results and friend_opinions: result, message, a total,
 * a type name and the items under item_list. total is parsed from the JSON on its own and need not
 * match the size of itemList.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResProductList {

    private boolean result;
    private int total;
    private String message;
    @SerializedName("type_name")
    private String typeName;
    /**
     * Null, not empty, when item_list is absent from the JSON.
     */
    @SerializedName("item_list")
    private List<ItemListBean> itemList;

    public int getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean getResult() {
        return result;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * Static nested item with name, price, image URL, rating and opinion text, all Strings;
     * deep_link is mapped into deepLink but has no getter.
     */
    public static class ItemListBean {
        @SerializedName("product_name")
        private String productName;
        @SerializedName("deep_link")
        private String deepLink;
        private String id;
        @SerializedName("image_url")
        private String imageUrl;
        private String rating;
        @SerializedName("opinion_text")
        private String opinionText;
        private String price;

        public String getRating() {
            return rating;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getId() {
            return id;
        }

        public String getOpinionText() {
            return opinionText;
        }
    }
}
