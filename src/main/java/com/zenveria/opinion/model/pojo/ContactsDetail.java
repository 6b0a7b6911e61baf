/*
 * Holds one contact's name and phone number, which Gson writes under the keys name and
 * phone_number inside a contact sync request.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

public class ContactsDetail {

    @SerializedName("name")
    String name;
    @SerializedName("phone_number")
    String phoneNumber;

    public ContactsDetail(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
