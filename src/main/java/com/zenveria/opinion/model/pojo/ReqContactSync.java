/*
 * Request body for sync_contacts: the user id under user_id, plus the ContactsDetail entries under
 * contact_details. Both are set through setters, and a field left unset stays null.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReqContactSync {

    @SerializedName("user_id")
    String userId;

    @SerializedName("contact_details")
    ArrayList<ContactsDetail> contactsDetails;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContactsDetails(ArrayList<ContactsDetail> contactsDetails) {
        this.contactsDetails = contactsDetails;
    }
}
