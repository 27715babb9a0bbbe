/*
 * Holds the configuration of one trading institution: contact and link texts, feature flags,
 * portfolio column and daily-order screen definitions, order, validity, price and condition type
 * features, and the list of login types. create fills a fresh instance from JSON through fromJSON,
 * and updateDefinitions then merges shared definitions from a TradeDefinitions into those nested
 * parts that the JSON supplied. toJSON writes the model back, and the Stringifiable methods wrap
 * that JSON text in a StringifyPayload for storage and parse it again on read. EMPTY and isEmpty
 * mark a definition that has no usable id.
 */
package com.mirovel.android.core.configuration.trademodel;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityTypeFeature;
import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;
import com.mirovel.android.core.utilities.storage.FormatId;

/**
 * Trading modelini tutan model sinifidir
 */
public class TradeDefinition implements JsonSerializable, Stringifiable {

    /**
     * Shared placeholder for "no definition", which isEmpty recognises by reference; it is built
     * with the bare constructor, so its id is null until something fills it.
     */
    public static final TradeDefinition EMPTY = new TradeDefinition();

    /**
     * After a successful fromJSON none of these strings is null: id and desc come from getString,
     * which throws when the key is absent, and every other one defaults to an empty string.
     */
    private String id;
    private String desc;
    private String phoneNumber;
    private String showNumber;
    private String webPage;
    private String eMail;
    private String infoText;
    private String passwordUrl;
    private String webLoginUrl;
    private String passwordButton;
    private String beCustomerText, beCustomerLink;
    private String tradeMsg;
    private String tradeMsgBtnLbl;
    private com.mirovel.android.core.configuration.model.BuildEnvironment environment;

    /**
     * Most flags are read as integers where only 1 means true; beCustomer and showNewsButton are
     * read as JSON booleans instead.
     */
    private boolean beCustomer;
    private boolean hasStock;
    private boolean hasViop;
    private boolean canChangePass;
    private boolean canSave;
    private boolean isConsolide;
    private boolean hasOpenSale;
    private boolean hasOpenSaleClose;
    private boolean hasChainOrder;
    private boolean hasVisibleAmount;


    private boolean showNewsButton;

    /**
     * Nested definitions are parsed from optional parts of the JSON and later combined with the
     * shared TradeDefinitions in updateDefinitions, which checks each one for null before using
     * it.
     */
    private TradeColumnsDefinition stockPortfolioColumns;
    private TradeColumnsDefinition viopPortfolioColumns;
    private TradeScreenDefinitionList stockDailyOrders;
    private TradeScreenDefinitionList viopDailyOrders;
    private StockOrderTypeFeature stockOrderTypes;
    private ViopOrderTypeFeature viopOrderTypes;
    private StockValidityTypeFeature stockValidityTypes;
    private ViopValidityTypeFeature viopValidityTypes;
    private ViopPriceTypeFeature viopPriceTypes;
    private ViopConditionTypeFeature viopConditionTypes;

    private LoginTypeList loginFields;

    private String banner;
    private String listIcon;

    /**
     * Protected, so it can be reached from subclasses and from this package; other code goes
     * through create.
     */
    protected TradeDefinition() {

    }

    /**
     * Trading modeli json degerleri ile olusturur.
     *
     * @param jsonObject {@link JSONObject} trade modelini temsil eden JSONObject
     * @return {@link TradeDefinition} json degerlerinden olusan trade modeli
     * @throws JSONException
     */
    public static TradeDefinition create(JSONObject jsonObject) throws JSONException {
        TradeDefinition tradeDefinition = new TradeDefinition();
        tradeDefinition.fromJSON(jsonObject);
        return tradeDefinition;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // Only id and desc are required; any other missing key falls back to a default rather than
        // throwing.
        id = jsonObject.getString("id");
        desc = jsonObject.getString("desc");
        banner = jsonObject.optString("banner", "");
        listIcon = jsonObject.optString("listIcon", "");

        // optInt returns 0 for a missing key, and any value other than 1 gives false. For example,
        // {"hasStock":1,"hasViop":2} sets hasStock to true and hasViop to false.
        hasStock = jsonObject.optInt("hasStock", 0) == 1;
        hasViop = jsonObject.optInt("hasViop", 0) == 1;
        canChangePass = jsonObject.optInt("canChangePass", 0) == 1;
        canSave = jsonObject.optInt("canSave", 0) == 1;
        isConsolide = jsonObject.optInt("isConsolide", 0) == 1;
        hasOpenSale = jsonObject.optInt("hasOpenSale", 0) == 1;
        hasOpenSaleClose = jsonObject.optInt("hasOpenSaleClose", 0) == 1;
        hasChainOrder = jsonObject.optInt("hasChainOrder", 0) == 1;
        hasVisibleAmount = jsonObject.optInt("hasVisibleAmount", 0) == 1;
        // Key spelling is mixed (PhoneNumber, WebPage, EMail, InfoText and the BeCustomer keys are
        // capitalised, the rest are camel case), and a key that differs only in case is not found,
        // so the field gets the empty default.
        phoneNumber = jsonObject.optString("PhoneNumber", "");
        showNumber = jsonObject.optString("showNumber", "");
        webPage = jsonObject.optString("WebPage", "");
        webLoginUrl = jsonObject.optString("webLoginURL", "");
        passwordUrl = jsonObject.optString("passwordURL", "");
        passwordButton = jsonObject.optString("passwordButton", "");
        eMail = jsonObject.optString("EMail", "");
        infoText = jsonObject.optString("InfoText", "");
        beCustomer = jsonObject.optBoolean("BeCustomer", false);
        beCustomerText = jsonObject.optString("BeCustomerText", "");
        beCustomerLink = jsonObject.optString("BeCustomerLink", "");
        tradeMsg = jsonObject.optString("tradeMsg", "");
        tradeMsgBtnLbl = jsonObject.optString("tradeMsgBtnLbl", "");

        // optBoolean accepts a JSON boolean or the string "true" in any case; a 1 here, as used
        // for the integer flags, gives false.
        showNewsButton = jsonObject.optBoolean("showNewsButton", false);


        // optJSONObject and optJSONArray return null for a missing key or a value of the wrong
        // type, so in that case each createFromJSON receives null.
        stockPortfolioColumns = TradeColumnsDefinition.createFromJSON(jsonObject.optJSONObject("stockPortfolioColumns"));
        viopPortfolioColumns = TradeColumnsDefinition.createFromJSON(jsonObject.optJSONObject("viopPortfolioColumns"));
        stockDailyOrders = TradeScreenDefinitionList.createFromJSON(jsonObject.optJSONArray("stockDailyOrders"));
        viopDailyOrders = TradeScreenDefinitionList.createFromJSON(jsonObject.optJSONArray("viopDailyOrders"));
        stockOrderTypes = StockOrderTypeFeature.createFromJSON(jsonObject.optJSONObject("stockOrderTypes"));
        viopOrderTypes = ViopOrderTypeFeature.createFromJSON(jsonObject.optJSONObject("viopOrderTypes"));
        stockValidityTypes = StockValidityTypeFeature.createFromJSON(jsonObject.optJSONObject("stockValidityTypes"));
        viopValidityTypes = ViopValidityTypeFeature.createFromJSON(jsonObject.optJSONObject("viopValidityTypes"));
        viopPriceTypes = ViopPriceTypeFeature.createFromJSON(jsonObject.optJSONObject("viopPriceTypes"));
        viopConditionTypes = ViopConditionTypeFeature.createFromJSON(jsonObject.optJSONObject("viopConditionTypes"));

        // LoginTypeList.create builds one LoginType for each element of the "loginFields" array,
        // keeping the array order.
        loginFields = LoginTypeList.create(jsonObject.optJSONArray("loginFields"));


    }

    /**
     * Trade modelindeki tanimlari verilen tanimlarla merge eder.
     *
     * @param traderDefs {@link TradeDefinitions} merge edilecek trade definitionlari
     */
    public void updateDefinitions(TradeDefinitions traderDefs) {

        // Column and order-screen definitions are combined through mergeWith and the six type
        // features through copyFrom, each only when fromJSON produced it, so this should run after
        // fromJSON. traderDefs must be non-null whenever any of these parts is present, because
        // its getters are called on it.
        if (stockPortfolioColumns != null) {
            stockPortfolioColumns.mergeWith(traderDefs.getStockPortfolioDefinition());
        }

        if (viopPortfolioColumns != null) {
            viopPortfolioColumns.mergeWith(traderDefs.getViopPortfolioDefinition());
        }

        if (stockDailyOrders != null) {
            stockDailyOrders.mergeWith(traderDefs.getStockDailyOrderDefinition());
        }

        if (viopDailyOrders != null) {
            viopDailyOrders.mergeWith(traderDefs.getViopDailyOrderDefinition());
        }

        if (stockOrderTypes != null) {
            // The feature parsed for this institution receives the shared value from traderDefs;
            // the shared object itself is only passed as an argument.
            stockOrderTypes.copyFrom(traderDefs.getStockOrderTypes());
        }

        if (viopOrderTypes != null) {
            viopOrderTypes.copyFrom(traderDefs.getViopOrderTypes());
        }

        if (stockValidityTypes != null) {
            stockValidityTypes.copyFrom(traderDefs.getStockValidityTypes());
        }

        if (viopValidityTypes != null) {
            viopValidityTypes.copyFrom(traderDefs.getViopValidityTypes());
        }

        if (viopPriceTypes != null) {
            viopPriceTypes.copyFrom(traderDefs.getViopPriceTypes());
        }

        if (viopConditionTypes != null) {
            viopConditionTypes.copyFrom(traderDefs.getViopConditionTypes());
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the build environment; toJSON does not write it, so it does not survive a round trip
     * through JSON or a StringifyPayload.
     */
    public void setEnvironment(com.mirovel.android.core.configuration.model.BuildEnvironment environment) {
        this.environment = environment;
    }

    public boolean hasStock() {
        return hasStock;
    }

    public boolean hasViop() {
        return hasViop;
    }

    public boolean hasOpenSale() {
        return hasOpenSale;
    }

    public boolean hasOpenSaleClose() {
        return hasOpenSaleClose;
    }

    public boolean hasChainOrder() {
        return hasChainOrder;
    }

    public boolean hasVisibleAmount() {
        return hasVisibleAmount;
    }

    public String getShowNumber() {
        return showNumber;
    }

    public String getEMail() {
        return eMail;
    }


    public String getTradeMsg() {
        return tradeMsg;
    }

    public String getTradeMsgBtnLbl() {
        return tradeMsgBtnLbl;
    }

    public StockOrderTypeFeature getStockOrderTypes() {
        return stockOrderTypes;
    }

    public ViopOrderTypeFeature getViopOrderTypes() {
        return viopOrderTypes;
    }

    public ViopConditionTypeFeature getViopConditionTypes() {
        return viopConditionTypes;
    }

    public StockValidityTypeFeature getStockValidityTypes() {
        return stockValidityTypes;
    }

    public ViopValidityTypeFeature getViopValidityTypes() {
        return viopValidityTypes;
    }

    public ViopPriceTypeFeature getViopPriceTypes() {
        return viopPriceTypes;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by this
     * definition and by toJSON.
     */
    public LoginTypeList getLoginFields() {
        return loginFields;
    }

    public TradeColumnsDefinition getStockPortfolioColumns() {
        return stockPortfolioColumns;
    }

    public TradeColumnsDefinition getViopPortfolioColumns() {
        return viopPortfolioColumns;
    }

    public TradeScreenDefinitionList getStockDailyOrders() {
        return stockDailyOrders;
    }

    public TradeScreenDefinitionList getViopDailyOrders() {
        return viopDailyOrders;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("desc", desc);
        jsonObject.put("banner", banner);
        jsonObject.put("listIcon", listIcon);

        // Flags go back out as 1 or 0, which fromJSON turns into the same booleans by comparing
        // optInt with 1.
        jsonObject.put("hasStock", hasStock ? 1 : 0);
        jsonObject.put("hasViop", hasViop ? 1 : 0);
        jsonObject.put("hasOpenSale", hasOpenSale ? 1 : 0);
        jsonObject.put("hasOpenSaleClose", hasOpenSaleClose ? 1 : 0);
        jsonObject.put("hasChainOrder", hasChainOrder ? 1 : 0);
        jsonObject.put("hasVisibleAmount", hasVisibleAmount ? 1 : 0);
        jsonObject.put("isConsolide", isConsolide ? 1 : 0);

        jsonObject.put("canChangePass", canChangePass ? 1 : 0);
        jsonObject.put("canSave", canSave ? 1 : 0);


        jsonObject.put("PhoneNumber", phoneNumber);
        jsonObject.put("showNumber", showNumber);

        jsonObject.put("WebPage", webPage);
        jsonObject.put("EMail", eMail);
        jsonObject.put("InfoText", infoText);
        jsonObject.put("BeCustomer", beCustomer);
        jsonObject.put("BeCustomerText", beCustomerText);
        jsonObject.put("BeCustomerLink", beCustomerLink);
        jsonObject.put("webLoginURL", webLoginUrl);
        jsonObject.put("passwordURL", passwordUrl);
        jsonObject.put("passwordButton", passwordButton);
        jsonObject.put("beCustomer", beCustomer);
        jsonObject.put("beCustomerText", beCustomerText);
        jsonObject.put("tradeMsg", tradeMsg);
        jsonObject.put("tradeMsgBtnLbl", tradeMsgBtnLbl);
        jsonObject.put("showNewsButton", showNewsButton);

        // Each nested part is written through its own toJSON or toJSONArray, so every one of them
        // must be set by the time toJSON runs.
        jsonObject.put("stockPortfolioColumns", stockPortfolioColumns.toJSON());
        jsonObject.put("viopPortfolioColumns", viopPortfolioColumns.toJSON());
        jsonObject.put("stockDailyOrders", stockDailyOrders.toJSONArray());
        jsonObject.put("viopDailyOrders", viopDailyOrders.toJSONArray());
        jsonObject.put("stockOrderTypes", stockOrderTypes.toJSON());
        jsonObject.put("stockValidityTypes", stockValidityTypes.toJSON());
        jsonObject.put("viopOrderTypes", viopOrderTypes.toJSON());
        jsonObject.put("viopValidityTypes", viopValidityTypes.toJSON());
        jsonObject.put("viopPriceTypes", viopPriceTypes.toJSON());
        jsonObject.put("viopConditionTypes", viopConditionTypes.toJSON());
        jsonObject.put("loginFields", loginFields.toJSONArray());

        return jsonObject;
    }


    @Override
    public void readFromStringify(StringifyPayload stringifyPayload) throws JSONException {
        // Parses the stored text as a JSON object and runs fromJSON on this instance, overwriting
        // its fields; the text needs at least id and desc, as written by writeToStringify.
        fromJSON(new JSONObject(stringifyPayload.getPayload()));
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        // The payload is the compact string form of toJSON, tagged FormatId.JSON_OBJECT to match
        // readFromStringify, which parses it as a JSONObject.
        return StringifyPayload.create(FormatId.JSON_OBJECT, 0, toJSON().toString());
    }

    /**
     * Trade modeli null, EMPTY ya da id'si bos ise true doner.
     */
    public static boolean isEmpty(TradeDefinition deff) {
        // The null check comes first, so getId is never called on null. An empty id also counts as
        // empty, and so does EMPTY itself, matched by identity. For example, a definition created
        // from {"id":"","desc":"x"} is empty.
        return deff == null || deff == EMPTY || deff.getId() == null || deff.getId().length() == 0;
    }

    @Override
    public String toString() {
        // Returns an empty string instead of the default Object form, so string concatenation or
        // logging of a definition adds no text.
        return "";
    }
}
