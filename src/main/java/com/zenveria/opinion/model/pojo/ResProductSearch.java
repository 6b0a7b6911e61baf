/*
 * Response to autocomplete: a result flag, a total, a type name, a message and suggestion items
 * under item_list. Only result and itemList have getters, so total, typeName and message are
 * filled by Gson but cannot be read through this class.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResProductSearch implements Serializable{

    @SerializedName("result")
    private boolean result;

    @SerializedName("total")
    private int total;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("message")
    private String message;

    @SerializedName("item_list")
    private List<ItemListBean> itemList;

    public boolean getResult() {
        return result;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * Inner, non-static class holding a product id, term, category id, tag and deeplink;
     * categoryId has no getter, and deeplink is keyed by its own name.
     */
    public class ItemListBean implements Serializable {

        @SerializedName("product_id")
        String productId;
        String term;
        @SerializedName("category_id")
        String categoryId;
        String tag;
        String deeplink;

        public String getProductId() {
            return productId;
        }

        public String getTerm() {
            return term;
        }

        public String getTag() {
            return tag;
        }

        public String getDeeplink() {
            return deeplink;
        }
    }
}
