package com.calnetor.armavi_enigmasytems.model;

/** A subcategory's product row: the same keys as a recent product. */
public class ProductModel extends FeatureModel {
}
