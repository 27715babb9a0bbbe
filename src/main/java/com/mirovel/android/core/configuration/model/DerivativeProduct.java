/*
 * Describes a derivative product as a code, a display name and a DerivativeType. Products are
 * built either with an explicit type through createTyped, which the predefined constants use, or
 * through create, which infers the type from words in the name. The inferring path is what
 * DerivativeProductList uses when it loads products from JSON.
 */
package com.mirovel.android.core.configuration.model;

public class DerivativeProduct {

    //region Default values

    public static final DerivativeProduct STOCK_FUTURES = DerivativeProduct.createTyped("FANA", "Pay Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct COMMODITY_FUTURES = DerivativeProduct.createTyped("CFAN", "Emtia Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct CURRENCY_FUTURES = DerivativeProduct.createTyped("DFAN", "Döviz Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct INDEX_FUTURES = DerivativeProduct.createTyped("EFAN", "Endeks Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct ELECTRICITY_FUTURES = DerivativeProduct.createTyped("EVAN", "Elektrik Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct PRECIOUS_METAL_FUTURES = DerivativeProduct.createTyped("KFAN", "Kıymetli Maden Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct METAL_FUTURES = DerivativeProduct.createTyped("MFAN", "Metal Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct FOREIGN_INDEX_FUTURES = DerivativeProduct.createTyped("YEFA", "Yabancı Endeksler Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct ETF_FUTURES = DerivativeProduct.createTyped("BFAN", "BYF Vadeli İşlemler", DerivativeType.VADELI);
    public static final DerivativeProduct REPO_RATE_FUTURES = DerivativeProduct.createTyped("ORAN", "Repo Oran Vadeli İşlemler", DerivativeType.VADELI);

    public static final DerivativeProduct STOCK_OPTIONS = DerivativeProduct.createTyped("OANA", "Pay Opsiyonlar", DerivativeType.OPSIYON);
    public static final DerivativeProduct INDEX_OPTIONS = DerivativeProduct.createTyped("EOAN", "Endeks Opsiyonlar", DerivativeType.OPSIYON);
    public static final DerivativeProduct CURRENCY_OPTIONS = DerivativeProduct.createTyped("DOAN", "Döviz Opsiyonlar", DerivativeType.OPSIYON);

    //endregion

    private String code;

    /**
     * Product name
     */
    private String name;

    /**
     * Category of the derivative product
     */
    private DerivativeType type;

    private DerivativeProduct(String code, String name) {
        this.code = code;
        this.name = name;
        if (name.contains("Vadeli") || name.contains("VADELİ") || name.contains("vadeli")) {
            this.type = DerivativeType.VADELI;
        } else if (name.contains("Opsiyon") || name.contains("OPSİYON") || name.contains("opsiyon")) {
            this.type = DerivativeType.OPSIYON;
        } else {
            this.type = DerivativeType.UNKNOWN;
        }
    }

    private DerivativeProduct(String code, String name, DerivativeType type) {
        this.code = code;
        this.name = name;
        this.type = type;
    }

    /**
     * Takes the type-inferring constructor path; DerivativeProductList.fromJSON calls this with
     * each JSON key as the code and its value as the name.
     */
    public static DerivativeProduct create(String code, String name) {
        return new DerivativeProduct(code, name);
    }

    /**
     * Use this when the type must not depend on the name text.
     */
    public static DerivativeProduct createTyped(String code, String name, DerivativeType type) {
        return new DerivativeProduct(code, name, type);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public DerivativeType getType() {
        return type;
    }

}
