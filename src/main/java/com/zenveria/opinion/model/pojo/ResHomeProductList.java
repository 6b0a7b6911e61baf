/*
 * Response to v2/landing, parsed by Gson into three levels: the top-level result and message, a
 * product_list of collections, and an item_list of products inside each collection. Fields without
 * @SerializedName, such as result, id, price and rating, are matched by their own names. Only
 * getters are exposed, so instances are filled only through deserialization.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResHomeProductList {

    private boolean result;
    private String message;
    /**
     * Stays null, not an empty list, when product_list is absent from the JSON.
     */
    @SerializedName("product_list")
    private List<ProductListBean> productList;

    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * One collection: its id, deep link, type name and type id, and the products in it.
     */
    public static class ProductListBean {
        @SerializedName("collection_id")
        private String collectionId;
        @SerializedName("deep_link")
        private String deepLink;
        @SerializedName("type_name")
        private String typeName;
        @SerializedName("type_id")
        private String typeId;
        @SerializedName("item_list")
        private List<ItemListBean> itemList;

        public String getCollectionId() {
            return collectionId;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeId() {
            return typeId;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Static nested, so Gson can create it without an enclosing instance.
         */
        public static class ItemListBean {
            private String id;
            @SerializedName("category_name")
            private String categoryName;
            @SerializedName("product_name")
            private String productName;
            /**
             * Price and rating arrive as Strings and are returned unparsed.
             */
            private String price;
            @SerializedName("image_url")
            private String imageUrl;
            private String rating;
            @SerializedName("opinion_text")
            private String opinionText;
            @SerializedName("deep_link")
            private String deepLink;
            /**
             * Has no getter, so it can be read only through reflection.
             */
            @SerializedName("user_rating")
            private String userRating;

            public String getCategoryName() {
                return categoryName;
            }

            public String getOpinionText() {
                return opinionText;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getRating() {
                return rating;
            }

            public String getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }

            public String getDeepLink() {
                return deepLink;
            }

            public String getId() {
                return id;
            }
        }
    }
}
