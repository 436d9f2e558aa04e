package com.calnetor.armavi_enigmasytems.model;

/** A recent product: a brand's product row plus the kind of its discount (p percent, f fixed). */
public class FeatureModel extends BrandViewModel {
    String discountType;

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
}
