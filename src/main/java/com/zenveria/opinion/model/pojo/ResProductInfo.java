/*
 * Holds a product's details, opinions and user flags, filled field by field through setters rather
 * than by annotated JSON mapping. A new instance returns null for every object field, false for
 * every flag and 0 for both percentages until the matching setter runs. Setters keep the list
 * references they are given, so later changes to a list by its owner show through the getter.
 */
package com.zenveria.opinion.model.pojo;

import java.util.List;

/**
 * It holds the model for product info response.
 */

public class ResProductInfo {

    /**
     * Name, price, rating and opinion count are all kept as Strings, exactly as set, with no
     * parsing or formatting.
     */
    private String productName;
    private String productPrice;
    private String productRating;
    private String noOfOpinion;
    private String message;
    private boolean result;
    /**
     * hasUserOpinion and resUserOpinion are set separately, so the flag can be true while
     * resUserOpinion is still null.
     */
    private boolean iHave;
    private boolean wishListed;
    private boolean hasUserOpinion;


    /**
     * Four plain String lists; none is created here, so each stays null until its setter supplies
     * one.
     */
    private List<String> likeKeywordList;
    private List<String> dislikeKeyWordList;
    private List<String> friendsWhoHaveList;
    private List<String> productImagesList;
    private List<ResProductFeature> resProductFeatureList;
    private List<ResProductSpecification> resProductSpecificationList;
    private List<ResProductVariant> resProductVariantList;
    private List<ResProductOpinion> resProductOpinionList;
    /**
     * Held apart from resProductOpinionList; the setter does not add it to that list.
     */
    private ResProductOpinion resUserOpinion;

    /**
     * The two percentages are independent ints, and nothing keeps them summing to 100: setting 70
     * and 20 returns 70 and 20.
     */
    private int likesPercentage;
    private int dislikePercentage;

    public void setLikesPercentage(int likesPercentage) {
        this.likesPercentage = likesPercentage;
    }

    public void setResUserOpinion(ResProductOpinion resUserOpinion) {
        this.resUserOpinion = resUserOpinion;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductImagesList(List<String> productImagesList) {
        this.productImagesList = productImagesList;
    }

    public void setIHave(boolean iHave) {
        this.iHave = iHave;
    }

    public boolean getIHave() {
        return iHave;
    }

    public void setDislikePercentage(int dislikePercentage) {
        this.dislikePercentage = dislikePercentage;
    }

    public void setProductRating(String productRating) {
        this.productRating = productRating;
    }

    public void setResProductOpinionList(List<ResProductOpinion> resProductOpinionList) {
        this.resProductOpinionList = resProductOpinionList;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setResProductSpecificationList(List<ResProductSpecification> resProductSpecificationList) {
        this.resProductSpecificationList = resProductSpecificationList;
    }

    public void setWishListed(boolean wishListed) {
        this.wishListed = wishListed;
    }

    public boolean getWishListed() {
        return wishListed;
    }

    public void setNoOfOpinion(String noOfOpinion) {
        this.noOfOpinion = noOfOpinion;
    }

    public void setLikeKeywordList(List<String> likeKeywordList) {
        this.likeKeywordList = likeKeywordList;
    }

    public void setHasUserOpinion(boolean hasUserOpinion) {
        this.hasUserOpinion = hasUserOpinion;
    }

    public boolean getHasUserOpinion() {
        return hasUserOpinion;
    }

    public List<String> getProductImagesList() {
        return productImagesList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDislikeKeyWordList(List<String> dislikeKeyWordList) {
        this.dislikeKeyWordList = dislikeKeyWordList;
    }

    public List<ResProductOpinion> getResProductOpinionList() {
        return resProductOpinionList;
    }

    /**
     * The list is stored as given, and the ResProductFeature ratings inside it stay mutable
     * through setRating, so edits to them show through getResProductFeatureList.
     */
    public void setResProductFeatureList(List<ResProductFeature> resProductFeatureList) {
        this.resProductFeatureList = resProductFeatureList;
    }

    public List<ResProductSpecification> getResProductSpecificationList() {
        return resProductSpecificationList;
    }

    public void setFriendsWhoHaveList(List<String> friendsWhoHaveList) {
        this.friendsWhoHaveList = friendsWhoHaveList;
    }

    public List<String> getLikeKeywordList() {
        return likeKeywordList;
    }

    public void setResProductVariantList(List<ResProductVariant> resProductVariantList) {
        this.resProductVariantList = resProductVariantList;
    }

    public List<String> getDislikeKeyWordList() {
        return dislikeKeyWordList;
    }

    public List<ResProductFeature> getResProductFeatureList() {
        return resProductFeatureList;
    }

    public List<String> getFriendsWhoHaveList() {
        return friendsWhoHaveList;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public List<ResProductVariant> getResProductVariantList() {
        return resProductVariantList;
    }

    public String getProductRating() {
        return productRating;
    }

    public String getProductName() {
        return productName;
    }

    public String getNoOfOpinion() {
        return noOfOpinion;
    }

    public ResProductOpinion getResUserOpinion() {
        return resUserOpinion;
    }

    public int getLikesPercentage() {
        return likesPercentage;
    }

    public int getDislikePercentage() {
        return dislikePercentage;
    }

    public String getMessage() {
        return message;
    }
}
