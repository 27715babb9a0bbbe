/*
 * Models a configured group with an id, display name, Exchange, three permission flags and a
 * search priority, either from a fixed catalogue of constants or built from JSON. The constructor
 * derives searchName from the name, fromJSON overlays a JSON object onto the current values, and
 * toJSON writes back only the id, the name, the three flags and news. getById looks only through
 * ALL and falls back to EMPTY, and isEmpty treats that fallback, null or a blank id as no group.
 * Equality and hashing use the id alone.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.index.Indexed;
import com.mirovel.android.core.utilities.text.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Group implements Indexed, JsonSerializable {

    /**
     * Arguments are id, name, exchange, canBuySell, hasDetail, canAddToMyPage and searchPriority.
     * For example, PARITE has id "2", cannot be bought or sold, and has priority 80.
     */
    public static final Group BIST = create("000", "BIST Hisse Senetleri", Exchange.BIST, true, true, true, 100);
    public static final Group BIST_ENDEKS = create("001", "BIST Endeksleri", Exchange.BIST, false, true, true, 90);
    public static final Group VIOP_VADELI = create("100", "BIST Vadeli İşlemler", Exchange.VIOP, true, true, true, 20);
    public static final Group VIOP_OPSIYON = create("110", "BIST Opsiyonlar", Exchange.VIOP, true, true, true, 10);
    public static final Group PARITE = create("2", "Pariteler", Exchange.OTHER, false, true, true, 80);
    public static final Group DUNYA_BORSA_ENDEKS = create("3", "Dünya Borsa Endeksleri", Exchange.OTHER, false, true, true, 0);
    public static final Group SERBEST_PIYASA = create("4", "Serbest Piyasa", Exchange.OTHER, false, true, true, 80);
    public static final Group MERKEZ_BANKASI_KUR = create("9", "Merkez Bankası Kurları", Exchange.OTHER, false, true, true, 80);
    public static final Group EMTIA = create("11", "Emtia", Exchange.OTHER, false, true, true, 80);

    public static final Group ASE = create("20", "ASE", Exchange.ASE, false, true, true, 0);
    public static final Group CSE = create("40", "CSE", Exchange.CSE, false, true, true, 0);
    public static final Group ADEX_INDEX_OPTIONS = create("50", "ADEX Index Options", Exchange.ADEX, false, true, true, 0);
    public static final Group ADEX_INDEX_FUTURES = create("51", "ADEX Index Futures", Exchange.ADEX, false, true, true, 0);
    public static final Group ADEX_STOCK_OPTIONS = create("52", "ADEX Stock Options", Exchange.ADEX, false, true, true, 0);
    public static final Group ADEX_STOCK_FUTURES = create("53", "ADEX Stock Futures", Exchange.ADEX, false, true, true, 0);
    public static final Group ADEX_STOCK_REPO = create("54", "ADEX Stock Repo", Exchange.ADEX, false, true, true, 0);
    public static final Group ADEX_REV_REPO = create("55", "ADEX Rev Repo", Exchange.ADEX, false, true, true, 0);


    public static final Group CBOT = create("41", "CBOT", Exchange.OTHER, false, true, true, 0);
    public static final Group CBOT_MINI = create("42", "CBOT Mini", Exchange.OTHER, false, true, true, 0);
    public static final Group CME = create("43", "CME", Exchange.OTHER, false, true, true, 0);
    public static final Group CME_MINI = create("44", "CME Mini", Exchange.OTHER, false, true, true, 0);
    public static final Group NASDAQ = create("49", "Nasdaq", Exchange.OTHER, false, true, true, 0);


    public static final Group COMEX = create("23", "Comex", Exchange.OTHER, false, true, true, 0);
    public static final Group COMEX_MINI = create("45", "Comex Mini", Exchange.OTHER, false, true, true, 0);
    public static final Group NYMEX = create("24", "Nymex", Exchange.OTHER, false, true, true, 0);
    public static final Group NYMEX_MINI = create("46", "Nymex Mini", Exchange.OTHER, false, true, true, 0);
    public static final Group EURONEXT = create("47", "Euronext", Exchange.OTHER, false, true, true, 0);
    public static final Group CFD = create("39", "CFD", Exchange.OTHER, false, true, true, 0);
    public static final Group EUX = create("25", "EUX", Exchange.OTHER, false, true, true, 0);


    public static final Group DJI = create("27", "DJI", Exchange.OTHER, false, true, true, 0);
    public static final Group S_AND_P = create("28", "S & P", Exchange.OTHER, false, true, true, 0);
    public static final Group DAX = create("29", "Dax", Exchange.OTHER, false, true, true, 0);
    public static final Group PRECIOUS_METALS_SPOT_RATE = create("30", "Precious Metal Spot Rate", Exchange.OTHER, false, true, true, 0);
    public static final Group GOVERNMENT_BOND_YIELD = create("34", "Goverment Bond Yield", Exchange.OTHER, false, true, true, 0);


    /**
     * These two share the name "Varantlar" and are told apart only by id. Neither appears in ALL,
     * so getById("200") and getById("300") both return EMPTY.
     */
    public static final Group DEUTSCHE_VARANT = create("200", "Varantlar", Exchange.BIST, true, true, false, 0);
    public static final Group IS_VARANT = create("300", "Varantlar", Exchange.BIST, true, true, false, 0);

    /**
     * EMPTY has a blank id and name and all flags false, and isEmpty recognises it both by
     * identity and by its empty id.
     */
    public static final Group EMPTY = create("", "", Exchange.OTHER, false, false, false, 0);

    /**
     * ALL is the only table getById scans. EMPTY sits in it with id "", so getById("") also yields
     * EMPTY through the loop.
     */
    public static final Group[] ALL = new Group[]{

            BIST,
            BIST_ENDEKS,
            VIOP_VADELI,
            VIOP_OPSIYON,
            PARITE,
            DUNYA_BORSA_ENDEKS,
            SERBEST_PIYASA,
            MERKEZ_BANKASI_KUR,
            EMTIA,

            CBOT,
            CBOT_MINI,
            CME,
            CME_MINI,
            NASDAQ,

            COMEX,
            COMEX_MINI,
            NYMEX,
            NYMEX_MINI,
            EURONEXT,
            CFD,
            EUX,


            DJI,
            S_AND_P,
            DAX,
            PRECIOUS_METALS_SPOT_RATE,
            GOVERNMENT_BOND_YIELD,


            EMPTY,


            ASE,
            CSE,
            ADEX_INDEX_FUTURES,
            ADEX_INDEX_OPTIONS,
            ADEX_STOCK_OPTIONS,
            ADEX_STOCK_FUTURES,
            ADEX_STOCK_REPO,
            ADEX_REV_REPO
    };


    protected String id;
    protected String name;
    protected boolean canBuySell;
    protected NewsProperty newsProperty;
    /**
     * fromJSON and the parcel codec set hasNews, but isHasNews ignores it and looks at the news
     * count instead.
     */
    protected boolean hasNews = false;
    protected Exchange groupBase;
    protected boolean hasDetail;
    protected boolean canAddToMyPage;
    /**
     * searchPriority comes only from create. fromJSON and toJSON neither read nor write it, so
     * groups built from JSON keep 0.
     */
    protected int searchPriority;
    protected String searchName;

    /**
     * Leaves every field at its Java default, including a null id, name, newsProperty and
     * groupBase, for the parcel reader or fromJSON to fill in.
     */
    protected Group() {

    }

    protected Group(String id, String name, Exchange groupBase, boolean canBuySell, boolean hasDetail, boolean canAddToMyPage, int searchPriority) {
        this.id = id;
        this.name = name;
        this.canBuySell = canBuySell;
        this.groupBase = groupBase;
        this.hasDetail = hasDetail;
        this.canAddToMyPage = canAddToMyPage;
        this.searchPriority = searchPriority;
        // StringUtils.normalize runs only here and in fromJSON, so searchName must be recomputed
        // whenever name changes.
        this.searchName = StringUtils.normalize(name);
    }


    public static Group createEmpty() {
        return new Group();
    }

    public static Group create(String id, String name, Exchange groupBase, boolean canBuySell, boolean hasDetail, boolean canAddToMyPage, int searchPriority) {
        return new Group(id, name, groupBase, canBuySell, hasDetail, canAddToMyPage, searchPriority);
    }

    /**
     * Starting from a blank Group means every fallback in fromJSON sees defaults: no name, false
     * flags, and a null groupBase that becomes OTHER.
     */
    public static Group createFromJSON(JSONObject jsonObject) throws JSONException {
        Group group = new Group();
        group.fromJSON(jsonObject);
        return group;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // getString makes id mandatory, so a missing id ends in JSONException before any other
        // field changes.
        this.id = jsonObject.getString("id");

        String tempName = jsonObject.optString("name", null);
        // A missing or empty name keeps the current name, so overlaying partial JSON on an
        // existing group does not blank it.
        this.name = tempName == null || tempName.length() <= 0 ? this.name : tempName;
        this.searchName = StringUtils.normalize(this.name);

        // Each flag falls back to its current value when its key is absent. Only 1 counts as true,
        // and optInt also accepts the "1" and "0" strings that toJSON writes.
        this.canBuySell = jsonObject.optInt("canBuySell", this.canBuySell ? 1 : 0) == 1;
        this.hasDetail = jsonObject.optInt("hasDetail", this.hasDetail ? 1 : 0) == 1;
        // The JSON key is spelled canAddtoMypage here and in toJSON, so the two must change
        // together.
        this.canAddToMyPage = jsonObject.optInt("canAddtoMypage", this.canAddToMyPage ? 1 : 0) == 1;

        // groupBase never comes from JSON. An existing value is kept, and a null one becomes
        // Exchange.OTHER.
        this.groupBase = this.groupBase == null ? Exchange.OTHER : this.groupBase;

        JSONObject newsObject = jsonObject.optJSONObject("news");

        // A news object sets hasNews true even when its count is 0. Without one, newsProperty is
        // still replaced by an empty NewsProperty rather than left as it was.
        if (newsObject != null) {
            this.hasNews = true;
            this.newsProperty = new NewsProperty().fromJson(newsObject);
        } else {
            this.hasNews = false;
            this.newsProperty = new NewsProperty();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCanBuySell() {
        return canBuySell;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public boolean isCanAddToMyPage() {
        return canAddToMyPage;
    }

    /**
     * Example: news {"count":0} sets hasNews true, yet this method returns false, while a count of
     * 3 returns true.
     */
    public boolean isHasNews() {
        return this.newsProperty != null && this.newsProperty.getCount() > 0;
    }

    public NewsProperty getNewsProperty() {
        return newsProperty;
    }

    public Exchange getGroupBase() {
        return groupBase;
    }

    public int getSearchPriority() {
        return searchPriority;
    }

    public String getSearchName() {
        return searchName;
    }


    /**
     * A null groupId matches nothing, since equals(null) is false, so it returns EMPTY.
     */
    public static Group getById(String groupId) {

        for (Group group : Group.ALL) {
            if (group.getId().equals(groupId)) {
                return group;
            }
        }

        return EMPTY;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", this.id);
        jsonObject.put("name", this.name);
        jsonObject.put("canBuySell", this.canBuySell ? "1" : "0");
        jsonObject.put("hasDetail", this.hasDetail ? "1" : "0");
        jsonObject.put("canAddtoMypage", this.canAddToMyPage ? "1" : "0");

        // news is omitted when newsProperty is null. groupBase, searchPriority and searchName are
        // never written, so a JSON round trip through createFromJSON yields OTHER and priority 0.
        if (this.newsProperty != null) {
            jsonObject.put("news", newsProperty.toJSON());
        }

        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group other = (Group) o;

        // Only the id decides equality, so two groups with the same id but different names or
        // flags are equal and hash alike.
        return id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String getIndex() {
        return this.id;
    }


    public static boolean isEmpty(Group group) {
        // A group other than EMPTY whose id is "" also counts as empty.
        return group == null || group == EMPTY || group.getId().length() == 0;
    }

    @Override
    public String toString() {
        return "";
    }


    /**
     * Holds a group's news sources and count, read from the JSON news object and carried through
     * parcels by its own codec.
     */
    @Parcel
    public static class NewsProperty {
        protected List<String> sources;
        protected int count;

        /**
         * These defaults give an empty source list and a count of 0, which isHasNews reports as no
         * news.
         */
        protected NewsProperty() {
            this.sources = new ArrayList<>();
            this.count = 0;
        }

        private NewsProperty fromJson(JSONObject jsonObject) throws JSONException {
            // count falls back to 0 when absent. The list is replaced rather than appended to, and
            // sources come from the key "source", singular.
            this.count = jsonObject.optInt("count");
            this.sources = new ArrayList<>();

            JSONArray sourceList = jsonObject.optJSONArray("source");

            if (sourceList != null) {
                for (int i = 0; i < sourceList.length(); i++) {
                    this.sources.add(sourceList.getString(i));
                }
            }

            return this;
        }

        private JSONObject toJSON() throws JSONException {

            JSONArray jsonArray = new JSONArray();

            for (String source : this.sources) {
                jsonArray.put(source);
            }

            // Writes the same count and source keys that fromJson reads, so the object survives a
            // round trip.
            return new JSONObject()
                    .put("count", this.count)
                    .put("source", jsonArray);
        }

        public List<String> getSources() {
            return sources;
        }

        public int getCount() {
            return count;
        }
    }
}
