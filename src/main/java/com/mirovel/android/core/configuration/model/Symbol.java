/*
 * Holds a market instrument record made of string codes, descriptions, search keys and price
 * values. It can be built from raw arguments, from a JSON object with short keys, or from another
 * Symbol, and toJSON writes it back with the same keys. Search keys are normalized from code,
 * description and display values unless the JSON supplies them, and the two alarm codes are copied
 * from priceAlarmCode and cloudCode. After construction, callers fill gaps with updateFromSymbol,
 * swap mobileCode with updateForVertx, and set display values with updateFromLabel;
 * needsLabelUpdate reports when display values are still empty. Getters fall back to code,
 * description, or a digit count of 3.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.utilities.index.Indexed;
import com.mirovel.android.core.utilities.text.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Symbol implements Indexed {

    private static final String TAG = "Symbol";

    /**
     * Shared instance built by the no-argument constructor; isEmpty compares against it both by
     * reference and by code.
     */
    public static final Symbol EMPTY = new Symbol();

    protected String code;
    protected String groupId;
    protected String searchMarketId;
    /**
     * Boxed so that null can mean the count is unknown. getDigitCount reports null as 3, and the
     * parcel writer stores a null flag.
     */
    protected Integer digitCount;
    protected String mobileCode;
    protected String historicalCode;
    protected String cloudCode;
    protected String serialCode;
    protected String description;

    protected String searchCode;
    protected String searchDescription;

    protected String displayDesc;
    protected String displayCode;

    protected String priceAlarmCode;

    protected String newsAlarmCode;

    protected String fcmNewsAlarmCode;

    protected String symbolLastPrice;

    protected String symbolDailyDifferencePercentage;

    protected String putOrCall;

    protected String underlyingSecurity;

    protected String board;

    protected String issuer;

    protected String riskLevel;

    protected String searchDisplayCode;

    protected String searchDisplayDescription;


    //region constructors...

    protected Symbol() {
        // Used for EMPTY and by the parcel reader, which then overwrites every field.
        // underlyingSecurity, board, issuer, riskLevel, searchDisplayCode and
        // searchDisplayDescription are not set here and stay null.
        this.code = "";
        this.groupId = "";
        this.searchMarketId = "";
        // Starts at 0 rather than null, so getDigitCount returns 0 for these instances instead of
        // the default 3.
        this.digitCount = 0;
        this.mobileCode = "";
        this.historicalCode = "";
        this.cloudCode = "";
        this.serialCode = "";
        this.description = "";
        this.searchCode = "";
        this.searchDescription = "";
        this.displayDesc = "";
        this.displayCode = "";
        this.priceAlarmCode = "";
        this.newsAlarmCode = "";
        this.fcmNewsAlarmCode = "";
        this.symbolLastPrice = "";
        this.symbolDailyDifferencePercentage = "";
        this.putOrCall = "";
    }

    /**
     * Sets 17 of the 25 fields. serialCode, symbolLastPrice, symbolDailyDifferencePercentage,
     * putOrCall, underlyingSecurity, board, issuer and riskLevel stay null.
     */
    protected Symbol(String code,
                  String groupId,
                  String searchMarketId,
                  Integer digitCount,
                  String mobileCode,
                  String historicalCode,
                  String cloudCode,
                  String description,
                  String displayCode,
                  String displayDesc,
                  String priceAlarmCode) {
        this.code = code;
        this.groupId = groupId;
        this.searchMarketId = searchMarketId;
        this.digitCount = digitCount;
        this.mobileCode = mobileCode;
        this.historicalCode = historicalCode;
        this.cloudCode = cloudCode;
        this.description = description;
        this.displayCode = displayCode;
        this.displayDesc = displayDesc;

        // All four search keys are always derived here; unlike the JSON constructor, there is no
        // way to pass them in.
        this.searchCode = StringUtils.normalize(code);
        this.searchDescription = StringUtils.normalize(description);

        this.searchDisplayCode = StringUtils.normalize(this.displayCode);
        this.searchDisplayDescription = StringUtils.normalize(this.displayDesc);

        this.priceAlarmCode = priceAlarmCode;

        // Both alarm codes are copies, so newsAlarmCode equals priceAlarmCode and fcmNewsAlarmCode
        // equals cloudCode, the same pairing the JSON constructor uses.
        this.newsAlarmCode = priceAlarmCode;

        this.fcmNewsAlarmCode = cloudCode;
    }

    /**
     * Passes empty displayCode, displayDesc and priceAlarmCode. As a result the display getters
     * fall back to code and description, and needsLabelUpdate returns true until labels are
     * applied.
     */
    protected Symbol(String code,
                    String groupId,
                    String searchMarketId,
                    Integer digitCount,
                    String mobileCode,
                    String historicalCode,
                    String cloudCode,
                    String description) {
        this(code,
                groupId,
                searchMarketId,
                digitCount,
                mobileCode,
                historicalCode,
                cloudCode,
                description,
                "",
                "",
                "");
    }

    /**
     * Only displayDesc is supplied; create passes "" here, which gives the same result as the
     * eight-argument form.
     */
    protected Symbol(String code,
                     String groupId,
                     String searchMarketId,
                     Integer digitCount,
                     String mobileCode,
                     String historicalCode,
                     String cloudCode,
                     String description,
                     String displayDesc) {
        this(code,
                groupId,
                searchMarketId,
                digitCount,
                mobileCode,
                historicalCode,
                cloudCode,
                description,
                "",
                displayDesc,
                "");
    }

    protected Symbol(JSONObject jsonObject) {
        this.code = jsonObject.optString("cod", "");
        this.groupId = jsonObject.optString("gro", "");
        // The fallback is the field's current value, and nothing has set it yet, so a missing
        // "lmi" gives null rather than "".
        this.searchMarketId = jsonObject.optString("lmi", this.searchMarketId);
        // Present only when the key exists. The value is read as a double and truncated, so 5.9
        // becomes 5. An absent key gives null, which getDigitCount reports as 3.
        this.digitCount = jsonObject.has("dco") ? Double.valueOf(jsonObject.optDouble("dco", 0)).intValue() : null;
        this.mobileCode = jsonObject.optString("tke", "");
        this.historicalCode = jsonObject.optString("cl2", "");
        this.cloudCode = jsonObject.optString("cl3", "");
        this.description = jsonObject.optString("def", "");
        this.serialCode = jsonObject.optString("ser", "");
        this.underlyingSecurity = jsonObject.optString("usc", "");
        this.board = jsonObject.optString("brd", "");
        // Must come after mobileCode. When "aco" is absent, priceAlarmCode equals the "tke" value,
        // and updateForVertx checks for exactly that equality.
        this.priceAlarmCode = jsonObject.optString("aco", this.mobileCode);
        this.issuer = jsonObject.optString("iss","");
        this.putOrCall = jsonObject.optString("poc","");
        this.riskLevel = jsonObject.optString("rle","");
        // These two are derived from values already read rather than from their own keys, so they
        // must follow priceAlarmCode and cloudCode.
        this.newsAlarmCode = priceAlarmCode;
        this.fcmNewsAlarmCode = cloudCode;

        this.displayCode = jsonObject.optString("displayCode", "");
        this.displayDesc = jsonObject.optString("displayDesc", "");

        // When a key is present, its value is used as is, even if empty; only an absent key
        // triggers normalization. The display variants read the displayCode and displayDesc set
        // just above, so those assignments must come first.
        this.searchCode = jsonObject.has("searchCode") ? jsonObject.optString("searchCode", "") : StringUtils.normalize(code);
        this.searchDescription = jsonObject.has("searchDesc") ? jsonObject.optString("searchDesc", "") : StringUtils.normalize(description);

        this.searchDisplayCode = jsonObject.has("searchDisplayCode") ? jsonObject.optString("searchDisplayCode", "") : StringUtils.normalize(this.displayCode);
        this.searchDisplayDescription = jsonObject.has("searchDisplayDescription") ? jsonObject.optString("searchDisplayDescription", "") : StringUtils.normalize(this.displayDesc);

        this.symbolLastPrice = jsonObject.optString("las","");
        this.symbolDailyDifferencePercentage = jsonObject.optString("pdd","");
    }

    /**
     * Copies through the getters, so the copy can differ from the source. For example, a source
     * with a null digitCount and an empty displayCode yields a copy with digitCount 3 and
     * displayCode equal to code, which makes needsLabelUpdate false.
     */
    protected Symbol(Symbol symbol) {
        this.code = symbol.getCode();
        this.groupId = symbol.getGroupId();
        this.searchMarketId = symbol.getSearchMarketId();
        this.digitCount = symbol.getDigitCount();
        this.mobileCode = symbol.getMobileCode();
        this.historicalCode = symbol.getHistoricalCode();
        this.cloudCode = symbol.getCloudCode();
        this.description = symbol.getDescription();
        this.serialCode = symbol.getSerialCode();
        this.searchCode = symbol.getSearchCode();
        this.searchDescription = symbol.getSearchDescription();
        this.underlyingSecurity = symbol.getUnderlyingSecurity();
        this.board = symbol.getBoard();
        this.searchDisplayCode = symbol.getSearchDisplayCode();
        this.searchDisplayDescription = symbol.getSearchDisplayDescription();

        this.displayCode = symbol.getDisplayCode();
        this.displayDesc = symbol.getDisplayDesc();
        this.priceAlarmCode = symbol.getPriceAlarmCode();
        this.newsAlarmCode = symbol.getNewsAlarmCode();
        this.fcmNewsAlarmCode = symbol.getFcmNewsAlarmCode();
        this.symbolLastPrice = symbol.getSymbolLastPrice();
        this.symbolDailyDifferencePercentage = symbol.getSymbolDailyDifferencePercentage();
        // These three are read as raw fields because the copy has direct access to them.
        this.issuer = symbol.issuer;
        this.putOrCall = symbol.putOrCall;
        this.riskLevel = symbol.riskLevel;

        // Only the two base search keys are rebuilt when empty; empty searchDisplayCode and
        // searchDisplayDescription are copied as they are.
        if (StringUtils.isEmpty(this.searchCode)){
            this.searchCode = StringUtils.normalize(this.code);
        }

        if (StringUtils.isEmpty(this.searchDescription)){
            this.searchDescription = StringUtils.normalize(this.description);
        }
    }

    //endregion

    //region public static factory methods...

    public static Symbol create(String code,
                                String groupId,
                                String searchMarketId,
                                int digitCount,
                                String mobileCode,
                                String historicalCode,
                                String cloudCode,
                                String description) {
        return new Symbol(code, groupId, searchMarketId, digitCount, mobileCode, historicalCode, cloudCode, description, "");
    }

    public static Symbol createFromJSON(JSONObject jsonObject) {
        return new Symbol(jsonObject);
    }

    public static Symbol createClone(Symbol symbol) {
        return new Symbol(symbol);
    }

    //endregion

    public void updateFromSymbol(Symbol symbol) {
        // Fills only the fields of this that are null or empty from the argument, and non-empty
        // values here always win. For example, a code of "A" stays "A" against "B", while a null
        // board takes the other's board. A null argument changes nothing.
        if (symbol != null) {
            this.code = (this.code == null || this.code.length() == 0) ? symbol.getCode() : this.code;
            this.groupId = (this.groupId == null || this.groupId.length() == 0) ? symbol.getGroupId() : this.groupId;
            this.searchMarketId = (this.searchMarketId == null || this.searchMarketId.length() == 0) ? symbol.getSearchMarketId() : this.searchMarketId;
            this.mobileCode = (this.mobileCode == null || this.mobileCode.length() == 0) ? symbol.getMobileCode() : this.mobileCode;
            this.historicalCode = (this.historicalCode == null || this.historicalCode.length() == 0) ? symbol.historicalCode : this.historicalCode;
            this.cloudCode = (this.cloudCode == null || this.cloudCode.length() == 0) ? symbol.cloudCode : this.cloudCode;
            this.description = (this.description == null || this.description.length() == 0) ? symbol.description : this.description;
            this.serialCode = (this.serialCode == null || this.serialCode.length() == 0) ? symbol.serialCode : this.serialCode;
            // Only null counts as missing here, so a count of 0 is kept; reading the raw field
            // means a null on both sides stays null.
            this.digitCount = this.digitCount == null ? symbol.digitCount : this.digitCount;
            this.underlyingSecurity = (this.underlyingSecurity == null || this.underlyingSecurity.length() == 0) ? symbol.underlyingSecurity : this.underlyingSecurity;
            this.board = (this.board == null || this.board.length() == 0) ? symbol.board : this.board;

            // The raw displayCode and displayDesc fields are read, not the getters. If both sides
            // are empty, the value stays empty and needsLabelUpdate remains true.
            this.displayCode = (this.displayCode == null || this.displayCode.length() == 0) ? symbol.displayCode : this.displayCode;
            this.displayDesc = StringUtils.isEmpty(this.displayDesc) ? symbol.displayDesc : this.displayDesc;
            this.priceAlarmCode = (this.priceAlarmCode == null || this.priceAlarmCode.length() == 0) ? symbol.priceAlarmCode : this.priceAlarmCode;
            this.newsAlarmCode = (this.newsAlarmCode == null || this.newsAlarmCode.length() == 0) ? symbol.newsAlarmCode : this.newsAlarmCode;
            this.fcmNewsAlarmCode = (this.fcmNewsAlarmCode == null || this.fcmNewsAlarmCode.length() == 0) ? symbol.fcmNewsAlarmCode : this.fcmNewsAlarmCode;

            // An empty search key is taken from the other symbol as is; it is not recomputed from
            // the merged code or description.
            this.searchCode = (this.searchCode == null || this.searchCode.length() == 0) ? symbol.getSearchCode() : this.searchCode;
            this.searchDescription = (this.searchDescription == null || this.searchDescription.length() == 0) ? symbol.getSearchDescription() : this.searchDescription;

            this.searchDisplayCode = StringUtils.isEmpty(this.searchDisplayCode) ? symbol.getSearchDisplayCode() : this.searchDisplayCode;
            this.searchDisplayDescription = StringUtils.isEmpty(this.searchDisplayDescription) ? symbol.getSearchDisplayDescription() : this.searchDisplayDescription;

            this.symbolLastPrice = StringUtils.isEmpty(this.symbolLastPrice) ? symbol.getSymbolLastPrice(): this.symbolLastPrice;
            this.symbolDailyDifferencePercentage = StringUtils.isEmpty(this.symbolDailyDifferencePercentage) ? symbol.getSymbolDailyDifferencePercentage() : this.symbolDailyDifferencePercentage;

            this.issuer = (this.issuer == null || this.issuer.length() == 0) ? symbol.getIssuer() : this.issuer;
            this.putOrCall = (this.putOrCall == null || this.putOrCall.length() == 0) ? symbol.getPutOrCall() : this.putOrCall;
            this.riskLevel = (this.riskLevel == null || this.riskLevel.length() == 0) ? symbol.getRiskLevel() : this.riskLevel;
        }
    }

    public void updateForVertx(){
        // Applies when priceAlarmCode equals mobileCode, which is the JSON default when "aco" is
        // missing, and cloudCode is not empty; mobileCode is then replaced by cloudCode. For
        // example, with "tke" M1, no "aco" and "cl3" C1, priceAlarmCode stays M1 and mobileCode
        // becomes C1, which getIndex then returns.
        if (StringUtils.isNotEmpty(this.cloudCode) && StringUtils.isNotEmpty(this.priceAlarmCode) && this.priceAlarmCode.equals(this.mobileCode)){
            this.mobileCode = this.cloudCode;
        }
    }

    /**
     * Needs non-null code and description, because both are dereferenced through equals and
     * concatenation. A null labels argument changes nothing.
     */
    public void updateFromLabel(Labels labels) {
        if (labels != null) {
            String keyCode = this.code + "-desc";
            // For code ABC the key is "ABC-desc". A missing or empty label falls back to
            // description.
            if (labels.containsKey(keyCode) && StringUtils.isNotEmpty(labels.get(keyCode))) {
                this.displayDesc = labels.get(keyCode);
            } else {
                this.displayDesc = this.description;
            }
            // Taken exactly as labels.get returns it, without the emptiness check used for the
            // description above.
            this.displayCode = labels.get(this.code);
            // When the label differs from the code, the normalized label is put in front of the
            // existing searchCode, so one key contains both spellings. Each further call puts it
            // in front again.
            if (!this.code.equals(this.displayCode)) {
                this.searchCode = StringUtils.normalize(this.displayCode) + this.searchCode;
            }
            // When a label replaced the description, the normalized description is put in front of
            // the existing searchDescription.
            if (!this.description.equals(this.displayDesc)) {
                this.searchDescription = StringUtils.normalize(this.description) + this.searchDescription;
            }
            // The display search keys are always rebuilt from the final display values, replacing
            // any earlier ones.
            this.searchDisplayCode = StringUtils.normalize(this.displayCode);
            this.searchDisplayDescription = StringUtils.normalize(this.displayDesc);
        }
    }

    //region getters...

    public String getCode() {
        return code;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSearchMarketId() {
        return searchMarketId;
    }

    public int getDigitCount() {
        // Null maps to 3; an explicit 0, as in EMPTY, is returned as 0.
        return digitCount == null ? 3 : digitCount;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getHistoricalCode() {
        return historicalCode;
    }

    public String getCloudCode() {
        return cloudCode;
    }

    public String getDescription() {
        return description;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public String getSearchDescription() {
        return searchDescription;
    }

    public String getSearchDisplayCode() {
        return searchDisplayCode;
    }

    public String getSearchDisplayDescription() {
        return searchDisplayDescription;
    }

    public String getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public String getBoard() {
        return board;
    }

    public String getNewsAlarmCode() {
        return newsAlarmCode;
    }

    public String getFcmNewsAlarmCode() {
        return fcmNewsAlarmCode;
    }

    public String getDisplayCode() {
        // Falls back to code when no display code has been set, so callers always get some text
        // unless code is also empty.
        return StringUtils.isEmpty(displayCode) ? getCode() : displayCode;
    }

    public String getDisplayDesc() {
        return StringUtils.isEmpty(displayDesc) ? getDescription() : displayDesc;
    }

    public String getPriceAlarmCode() {
        return priceAlarmCode;
    }

    public boolean needsLabelUpdate() {
        // Checks the raw fields, not the getters, so it returns true even though getDisplayCode
        // and getDisplayDesc already fall back to code and description.
        return StringUtils.isEmpty(this.displayCode) || StringUtils.isEmpty(this.displayDesc);
    }

    public String getSymbolLastPrice() {
        return symbolLastPrice;
    }

    public String getSymbolDailyDifferencePercentage() {
        return symbolDailyDifferencePercentage;
    }

    public boolean isViop() {
        // Compares the base of the Group looked up by this symbol's groupId with Exchange.VIOP.
        Group group = Group.getById(getGroupId());
        return group.getGroupBase() == Exchange.VIOP;
    }

    public String getIssuer(){
        return issuer;
    }

    public String getPutOrCall(){
        return putOrCall;
    }

    public String getRiskLevel(){
        return riskLevel;
    }

    //endregion

    //region public methods...

    public JSONObject toJSON() throws JSONException {
        // Uses the same short keys the JSON constructor reads. In org.json, put with a null value
        // removes the key, so null fields are left out and read back through that constructor's
        // defaults.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cod", this.code);
        jsonObject.put("gro", this.groupId);
        jsonObject.put("lmi", this.searchMarketId);
        // Written as a string through the getter, so a null count becomes "3" and reads back as 3,
        // not null.
        jsonObject.put("dco", Integer.toString(this.getDigitCount()));
        jsonObject.put("tke", this.mobileCode);
        jsonObject.put("cl2", this.historicalCode);
        jsonObject.put("cl3", this.cloudCode);
        jsonObject.put("def", this.description);
        jsonObject.put("ser", this.serialCode);
        jsonObject.put("usc", this.underlyingSecurity);
        jsonObject.put("brd", this.board);
        jsonObject.put("searchCode", this.searchCode);
        jsonObject.put("searchDesc", this.searchDescription);

        jsonObject.put("displayCode", this.displayCode);
        jsonObject.put("displayDesc", this.displayDesc);

        jsonObject.put("searchDisplayCode", this.searchDisplayCode);
        jsonObject.put("searchDisplayDescription", this.searchDisplayDescription);

        jsonObject.put("aco", this.priceAlarmCode);

        // On reading, newsAlarmCode and fcmNewsAlarmCode are rebuilt from "aco" and "cl3", not
        // from these keys.
        jsonObject.put("nac", this.newsAlarmCode);

        jsonObject.put("nak", this.fcmNewsAlarmCode);

        jsonObject.put("las", this.symbolLastPrice);

        jsonObject.put("pdd", this.symbolDailyDifferencePercentage);

        jsonObject.put("iss",this.issuer);
        jsonObject.put("poc",this.putOrCall);
        jsonObject.put("rle",this.riskLevel);


        return jsonObject;
    }

    @Override
    public String toString() {
        // Returns cloudCode, which can be null or empty depending on how the instance was built.
        return this.cloudCode;
    }

    //endregion

    //region static public methods...

    public static boolean isEmpty(Symbol symbol) {
        // Treats as empty a null reference, the EMPTY instance itself, a null or zero-length code,
        // or any symbol whose code equals EMPTY's code.
        return symbol == null || symbol == Symbol.EMPTY ||
                symbol.code == null || symbol.code.length() == 0 ||
                symbol.code.equals(Symbol.EMPTY.getCode());
    }

    //endregion

    //region implementations of Indexed

    @Override
    public String getIndex() {
        // Prefers mobileCode and uses cloudCode only when mobileCode is null or empty. After
        // updateForVertx, both can hold the same value.
        return StringUtils.isNotEmpty(getMobileCode()) ? getMobileCode() : getCloudCode();
    }

    //endregion

}
