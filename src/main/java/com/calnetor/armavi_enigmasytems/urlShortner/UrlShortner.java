/*
 * Keeps the shop's base address, relative API and page paths, and a phone number as plain string
 * fields, each with a getter and setter. Callers build a full address by joining getBaseUrl() with
 * one of the path getters. Cart and Webwork each create their own instance, so a setter call
 * changes only that instance and leaves the defaults below in every new one.
 */
package com.calnetor.armavi_enigmasytems.urlShortner;

public class UrlShortner {
    /**
     * Ends with a slash, so the paths below are appended with no separator of their own.
     */
    String baseUrl = "http://shop.example/";
    String categoryUrl = "api/category";
    String  imageDoc ="image/";
    String recentProductUrl = "api/recent-product";
    String  brandUrl = "api/brand";
    String singleProduct ="single-product/";
    String subCatUrl = "api/subcategory-by-category/";
    String productUrl= "api/product-by-subcategory/";
    String loginUrl = "login/home";
    String  registerUrl = "register";
    String brandView = "api/product-by-brand/";
    String imageSlider = "api/slider";
    /**
     * Not a path, so it is not meant to be joined with baseUrl.
     */
    String phonenummber = "+8800000000000";
    String cartView = "viewcart";


    public String getImageSlider() {
        return imageSlider;
    }

    public void setImageSlider(String imageSlider) {
        this.imageSlider = imageSlider;
    }

    public String getPhonenummber() {
        return phonenummber;
    }

    public void setPhonenummber(String phonenummber) {
        this.phonenummber = phonenummber;
    }

    public void setCartView(String cartView) {
        this.cartView = cartView;
    }

    public String getBrandView() {
        return brandView;
    }

    public void setBrandView(String brandView) {
        this.brandView = brandView;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getSubCatUrl() {
        return subCatUrl;
    }

    public void setSubCatUrl(String subCatUrl) {
        this.subCatUrl = subCatUrl;
    }

    public String getCartView() {
        return cartView;
    }

    /**
     * Writes cartView, the same field that setCartView sets.
     */
    public void setCatView(String catView) {
        this.cartView = catView;
    }

    public String getSingleProduct() {
        return singleProduct;
    }

    public void setSingleProduct(String singleProduct) {
        this.singleProduct = singleProduct;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getImageDoc() {
        return imageDoc;
    }

    public void setImageDoc(String imageDoc) {
        this.imageDoc = imageDoc;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public String getRecentProductUrl() {
        return recentProductUrl;
    }

    public void setRecentProductUrl(String recentProductUrl) {
        this.recentProductUrl = recentProductUrl;
    }
}
