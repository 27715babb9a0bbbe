/*
 * Turns depth and transaction responses for one symbol into SymbolDepthLevel rows and a
 * DepthTransaction list, and passes them to a ResponseListener as DepthSnapshot copies. Each
 * response handler updates that stream's success and failure streak counters and parses the body
 * on success, then calls publish, which picks the reported status from those counters. Depth
 * entries stay in entriesByKey across responses, so an entry whose content changes can be flagged
 * as updated. Transactions build up across responses, sorted by highest sequence first and capped
 * at 100. A listener must be set before any response is handled, because publish calls it
 * directly.
 */
package com.mirovel.android.core.modulesportal.symboldepth.model;

import com.squareup.okhttp.Headers;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.CodeDescriptor;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.symboldepth.request.ResponseListener;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses raw depth and transaction JSON responses into structured depth
 * level entries and transaction records for a given symbol.
 *
 * <p>Parsing, connection and authorization failures are tracked with counters that decide
 * the status reported to the listener. The listener is called at most once per 500 ms.
 */
public class SymbolDepthParser {

    private static final String TAG = "SymbolDepthRequestParser";

    private static final int DEFAULT_DIGIT_COUNT = 0;
    /**
     * Minimum gap between listener callbacks; a publish call that comes sooner is dropped, not
     * deferred.
     */
    private static final long MIN_UPDATE_INTERVAL_MS = 500L;

    /**
     * -1 until the first parsed depth response picks a mode: 1 builds only the first level, and
     * Integer.MAX_VALUE builds every level up to maxSequence.
     */
    private int depthLimit;
    /**
     * Highest numeric depth key seen since construction or reset. It never shrinks in between, so
     * the level list keeps its length even when later responses carry fewer keys.
     */
    private int maxSequence;

    /**
     * Each failure counter counts consecutive results of one kind on one stream; publish reports a
     * failure once any counter reaches 4.
     */
    private int depthAuthFailures;
    private int transactionAuthFailures;
    private int depthConnectionFailures;
    private int transactionConnectionFailures;
    private int depthParseFailures;
    private int transactionParseFailures;
    /**
     * Consecutive SUCCESS or NOT_MODIFIED results; two in a row let publish report SUCCESS even
     * when the snapshot is empty.
     */
    private int depthSuccessCount;
    private int transactionSuccessCount;
    /**
     * Streaks of depth responses with the need-depth flag set or unset; four in a row can switch
     * depthLimit.
     */
    private int consecutiveFullDepth;
    private int consecutivePartialDepth;

    /**
     * Shared with publish under lock; publish copies both lists into each snapshot.
     */
    private List<SymbolDepthLevel> depthLevels;
    private List<DepthTransaction> transactionList;

    /**
     * The flag of the last accepted response on each stream, copied into the snapshot's
     * depthUpdated and transactionUpdated.
     */
    private boolean fullDepth;
    private boolean fullTransactions;

    private RequestResult lastDepthResponse;
    private RequestResult lastTransactionResponse;
    private String depthBody;
    private String transactionBody;

    /**
     * Time of the last publish that got past the throttle; 0 lets the next call publish at once.
     */
    private long lastPublishTime;

    private ResponseListener listener;
    private PortalProperty configManager;
    private Symbol symbol;

    /**
     * Depth entries keyed by their JSON key and kept between responses, so parseDepth can compare
     * an entry's hash before and after it applies new values.
     */
    private Map<String, DepthEntry> entriesByKey;

    /**
     * Guards the rebuilding and the copying of depthLevels and transactionList.
     */
    private final Object lock = new Object();

    /**
     * Counters start at zero by Java default. With depthLimit at -1, the first parsed depth
     * response chooses the mode.
     */
    public SymbolDepthParser(Symbol currentSymbol, PortalProperty config) {
        this.depthLimit = -1;
        this.maxSequence = 0;
        this.depthLevels = new ArrayList<>();
        this.transactionList = new ArrayList<>();
        this.fullDepth = false;
        this.fullTransactions = false;
        this.depthBody = "";
        this.transactionBody = "";
        this.lastPublishTime = 0L;
        this.configManager = config;
        this.symbol = currentSymbol;
        this.entriesByKey = new HashMap<>();
    }

    /**
     * Must be called before the first response, since publish invokes the listener without
     * checking for null.
     */
    public void setListener(ResponseListener depthResponseListener) {
        this.listener = depthResponseListener;
    }

    /**
     * Resets failure counters, stored bodies, parsed lists and cached depth entries for a new symbol.
     *
     * @param newSymbol the symbol to switch parsing to
     */
    public void reset(Symbol newSymbol) {
        // depthLimit, fullDepth, fullTransactions and the consecutive flag counters are left
        // unchanged, so the chosen depth mode carries over to the new symbol.
        this.depthAuthFailures = 0;
        this.transactionAuthFailures = 0;
        this.depthConnectionFailures = 0;
        this.transactionConnectionFailures = 0;
        this.depthParseFailures = 0;
        this.transactionParseFailures = 0;
        this.depthSuccessCount = 0;
        this.transactionSuccessCount = 0;
        this.depthBody = "";
        this.transactionBody = "";
        // Zeroing this lets the first response for the new symbol publish without waiting out the
        // throttle.
        this.lastPublishTime = 0L;
        this.depthLevels.clear();
        this.transactionList.clear();
        this.entriesByKey.clear();
        this.maxSequence = 0;
        this.symbol = newSymbol;
    }

    public String getDepthBody() {
        return depthBody;
    }

    public String getTransactionBody() {
        return transactionBody;
    }

    /**
     * Processes a depth response and updates depth levels accordingly.
     *
     * @param requestResponse the response result, including its status
     * @param parsedLinks     response metadata carrying the need-depth flag; may be null
     * @param responseBody    the raw JSON response body string
     */
    public void onDepthResponse(RequestResult requestResponse, Headers parsedLinks, String responseBody) {
        // A successful status ends the auth and connection streaks, but the success count grows
        // only if the body parses.
        if (requestResponse.getStatus() == FailureKind.SUCCESS) {
            this.depthAuthFailures = 0;
            this.depthConnectionFailures = 0;
            // A missing header or missing metadata counts as false; only the exact string "true"
            // sets the flag.
            boolean needDepth = parsedLinks != null && "true".equals(parsedLinks.get("need-depth"));
            try {
                // A JSONException from the constructor, or any exception from parseDepth, lands in
                // the catch: it counts a parse failure, breaks the success streak and leaves
                // depthBody unchanged.
                parseDepth(new JSONObject(responseBody), needDepth);
                // Also stored when parseDepth returned early without parsing, for example for a
                // response the current depth mode ignores.
                this.depthBody = requestResponse.getDebugData();
                this.depthParseFailures = 0;
                this.depthSuccessCount++;
            } catch (Exception e) {
                this.depthParseFailures++;
                this.depthSuccessCount = 0;
            }
        } else if (requestResponse.getStatus() == FailureKind.NOT_AUTHORIZED) {
            // Clears the flags on the cached entries only; levels already in depthLevels copied
            // their flags when they were built and keep them until the next rebuild.
            clearEntryUpdates();
            this.depthConnectionFailures = 0;
            this.depthParseFailures = 0;
            this.depthSuccessCount = 0;
            this.depthAuthFailures++;
        } else if (requestResponse.getStatus() == FailureKind.NOT_MODIFIED) {
            clearEntryUpdates();
            this.depthConnectionFailures = 0;
            this.depthAuthFailures = 0;
            this.depthParseFailures = 0;
            this.depthSuccessCount++;
        } else {
            clearEntryUpdates();
            this.depthAuthFailures = 0;
            this.depthParseFailures = 0;
            this.depthSuccessCount = 0;
            this.depthConnectionFailures++;
        }
        this.lastDepthResponse = requestResponse;
        // This publish is dropped if it falls within 500 ms of the previous one.
        publish();
    }

    /**
     * Processes a transaction response and updates the transaction list.
     *
     * @param requestResponse the response result, including its status
     * @param parsedLinks     response metadata carrying the list flag; may be null
     * @param responseBody    the raw JSON response body string
     */
    public void onTransactionResponse(RequestResult requestResponse, Headers parsedLinks, String responseBody) {
        if (requestResponse.getStatus() == FailureKind.SUCCESS) {
            this.transactionAuthFailures = 0;
            this.transactionConnectionFailures = 0;
            boolean fullList = parsedLinks != null && "true".equals(parsedLinks.get(""));
            try {
                // The body must be a JSON array; an object body throws here and counts as a parse
                // failure.
                parseTransactions(new JSONArray(responseBody), fullList);
                this.transactionBody = requestResponse.getDebugData();
                this.transactionParseFailures = 0;
                this.transactionSuccessCount++;
            } catch (Exception e) {
                this.transactionParseFailures++;
                this.transactionSuccessCount = 0;
            }
        } else if (requestResponse.getStatus() == FailureKind.NOT_AUTHORIZED) {
            this.transactionConnectionFailures = 0;
            this.transactionParseFailures = 0;
            this.transactionAuthFailures++;
            this.transactionSuccessCount = 0;
        } else if (requestResponse.getStatus() == FailureKind.NOT_MODIFIED) {
            this.transactionConnectionFailures = 0;
            this.transactionAuthFailures = 0;
            this.transactionParseFailures = 0;
            this.transactionSuccessCount++;
        } else {
            this.transactionAuthFailures = 0;
            this.transactionParseFailures = 0;
            this.transactionSuccessCount = 0;
            this.transactionConnectionFailures++;
        }
        this.lastTransactionResponse = requestResponse;
        publish();
    }

    /**
     * Marks all cached entries as not updated.
     */
    public void clearEntryUpdates() {
        // Called before each parse, so that only entries whose content changes in the current
        // response end up flagged.
        for (Map.Entry<String, DepthEntry> entry : this.entriesByKey.entrySet()) {
            entry.getValue().updated = false;
        }
    }

    /**
     * Parses raw depth JSON into structured {@link DepthEntry} objects
     * and converts them into {@link SymbolDepthLevel} pairs.
     * Switches {@code depthLimit} between a single level and all levels
     * after four consecutive responses with the same flag.
     *
     * @param json      the raw JSON object from the depth endpoint
     * @param truncated the need-depth flag of the response
     * @throws JSONException if the JSON structure is unexpected
     */
    public void parseDepth(JSONObject json, boolean truncated) throws JSONException {
        LogFacade.logDebug(TAG, "ParseDepthStart");
        // Returns before the streak counters change, so responses for an empty symbol do not
        // affect the depth mode.
        if (Symbol.isEmpty(this.symbol)) {
            return;
        }
        // The streaks are counted before the mode check below, so a response that is later ignored
        // still counts toward a switch.
        if (truncated) {
            this.consecutivePartialDepth = 0;
            this.consecutiveFullDepth++;
        } else {
            this.consecutiveFullDepth = 0;
            this.consecutivePartialDepth++;
        }
        // Example: with the limit at -1 and the flag true, the limit becomes 1. The next three
        // responses with the flag false are ignored below, and the fourth, with
        // consecutivePartialDepth at 4, switches the limit to Integer.MAX_VALUE and is parsed.
        if (this.depthLimit == -1 && truncated) {
            this.depthLimit = 1;
        } else if (this.depthLimit == -1) {
            this.depthLimit = Integer.MAX_VALUE;
        } else if (this.consecutiveFullDepth >= 4 && this.depthLimit != 1) {
            this.depthLimit = 1;
            this.depthBody = "";
        } else if (this.consecutivePartialDepth >= 4 && this.depthLimit == 1) {
            this.depthLimit = Integer.MAX_VALUE;
            this.depthBody = "";
        }
        // A response whose flag does not match the current limit is ignored: limit 1 accepts only
        // flagged responses, and larger limits accept only unflagged ones.
        if (this.depthLimit == 1 && !truncated) {
            return;
        }
        if (this.depthLimit > 1 && truncated) {
            return;
        }
        // Set only for accepted responses, so the snapshot flag matches the data it carries.
        this.fullDepth = truncated;
        // The key order from json.keys() does not matter here, because the levels are built
        // afterwards by numeric key.
        Iterator keys = json.keys();
        clearEntryUpdates();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // Empty keys are skipped. Every other key must map to a JSON object, or getJSONObject
            // throws and ends the parse with the entries before it already changed.
            if (StringUtils.isNotEmpty((CharSequence) key)) {
                JSONObject levelJson = json.getJSONObject(key);
                DepthEntry entry = this.entriesByKey.get(key);
                boolean isNewEntry = entry == null;
                if (isNewEntry) {
                    entry = new DepthEntry(key);
                }
                // The hash covers only key, lastUpdate, valueText and amountText, so a change in
                // the order count alone does not mark the entry as updated.
                int hashBefore = entry.hashCode();
                entry.orderCount = levelJson.optInt("", DEFAULT_DIGIT_COUNT);
                entry.amount = levelJson.optInt("", DEFAULT_DIGIT_COUNT);
                entry.value = levelJson.optDouble("", 0.0d);
                entry.lastUpdate = levelJson.optString("", "");
                // Values at or below 1e-5 show as "-", and larger ones are formatted with the
                // symbol's digit count. An amount or order count of zero or less also shows "-".
                entry.valueText = entry.value > 1.0E-5d ? FNumber.fromDouble(entry.value).setDigits(this.symbol.getDigitCount()).toString() : "-";
                entry.amountText = entry.amount > 0 ? FNumber.fromDouble((double) entry.amount).setDigits(DEFAULT_DIGIT_COUNT).formatIntegerTr() : "-";
                entry.orderCountText = entry.orderCount > 0 ? FNumber.fromDouble((double) entry.orderCount).setDigits(DEFAULT_DIGIT_COUNT).formatIntegerTr() : "-";
                // Non-digits are stripped before the conversion, so a key such as "a12" counts as
                // 12 toward maxSequence.
                int numericSeq = NumberUtils.toInt(key.replaceAll("[^0-9]", ""));
                if (numericSeq > this.maxSequence) {
                    this.maxSequence = numericSeq;
                }
                int hashAfter = entry.hashCode();
                // A newly created entry is never flagged, so the first time a level appears it is
                // not shown as a change.
                if (!isNewEntry && hashBefore != hashAfter) {
                    entry.updated = true;
                } else {
                    entry.updated = false;
                }
                this.entriesByKey.put(key, entry);
            }
        }
        // The level list is rebuilt in full under the lock, so publish never copies a half-built
        // list.
        synchronized (lock) {
            LogFacade.logError(TAG, "ParseTransaction Sync Start");
            this.depthLevels.clear();
            // Builds one level per key "1" up to min(maxSequence, depthLimit). For example,
            // maxSequence 10 gives one level with limit 1 and ten levels with Integer.MAX_VALUE. A
            // missing key gets a blank entry whose fields all show "-".
            for (int i = 1; i <= this.maxSequence && i <= this.depthLimit; i++) {
                DepthEntry levelBuy = this.entriesByKey.get("" + i);
                if (levelBuy == null) {
                    levelBuy = new DepthEntry("" + i);
                }
                DepthEntry levelSell = this.entriesByKey.get("" + i);
                if (levelSell == null) {
                    levelSell = new DepthEntry("" + i);
                }
                this.depthLevels.add(new SymbolDepthLevel(levelBuy, levelSell));
            }
            LogFacade.logError(TAG, "ParseTransaction Sync End");
        }
        LogFacade.logDebug(TAG, "ParseDepthEnd");
    }

    /**
     * Parses raw transaction JSON array into structured {@link DepthTransaction} objects.
     * Resolves buyer/seller names from the cloud trader list.
     *
     * @param json      the raw JSON array from the transaction list endpoint
     * @param truncated the list flag of the response
     * @throws JSONException if the JSON structure is unexpected
     */
    public void parseTransactions(JSONArray json, boolean truncated) throws JSONException {
        LogFacade.logDebug(TAG, "ParseTransactionStart");
        if (Symbol.isEmpty(this.symbol)) {
            return;
        }
        // Set before the loop, so it changes even when a later element throws.
        this.fullTransactions = truncated;
        List<DepthTransaction> newTx = new ArrayList<>();
        // Every element must be a JSON object; otherwise getJSONObject throws, and none of this
        // response's transactions are added.
        for (int i = 0; i < json.length(); i++) {
            JSONObject pair = json.getJSONObject(i);
            DepthTransaction entry = new DepthTransaction();
            entry.rawSequence = pair.optString("", "-");
            // quantity is formatted with the symbol's digit count, while quantityText is formatted
            // as an integer.
            entry.quantity = FNumber.parse(pair.optString("", "-")).setDigits(this.symbol.getDigitCount()).toString();
            entry.quantityText = FNumber.parse(pair.optString("", "-")).setDigits(DEFAULT_DIGIT_COUNT).formatIntegerTr();
            entry.direction = TradeAction.fromCode(pair.optString("dir", "-"));
            entry.buyerCode = pair.optString("", "-");
            entry.sellerCode = pair.optString("sec", "-");
            // This value alone decides the sort order; non-digits are stripped before the
            // conversion.
            entry.sequence = NumberUtils.toInt(entry.rawSequence.replaceAll("[^0-9]", ""));
            // A code missing from the cloud trader list falls back to the code itself as the name.
            CodeDescriptor buyerDesc = this.configManager.getCloudTraderList().find(entry.buyerCode);
            CodeDescriptor sellerDesc = this.configManager.getCloudTraderList().find(entry.sellerCode);
            entry.buyerName = buyerDesc != null ? buyerDesc.getName() : entry.buyerCode;
            entry.sellerName = sellerDesc != null ? sellerDesc.getName() : entry.sellerCode;
            if (StringUtils.isEmpty(entry.buyerName)) {
                entry.buyerName = "";
            }
            if (StringUtils.isEmpty(entry.sellerName)) {
                entry.sellerName = "-";
            }
            // Turns any field that is still empty into "-".
            entry.replaceEmptyWithDefaults();
            newTx.add(entry);
        }
        synchronized (lock) {
            LogFacade.logError(TAG, "ParseTransaction Sync Start");
            // New transactions are appended to those kept from earlier responses. Nothing here
            // removes a repeated sequence, so a transaction sent twice appears twice.
            this.transactionList.addAll(newTx);
            // Sorted by highest sequence first; for example, sequences 7, 12 and 9 become 12, 9,
            // 7.
            Collections.sort(this.transactionList, (a, b) -> compareBySequence(a, b));
            // Keeps only the 100 highest sequences; for example, 60 kept plus 50 new gives 110,
            // and the 10 lowest are dropped.
            if (this.transactionList.size() > 100) {
                // copy so the trimmed list does not keep the dropped items or nest sublist views
                this.transactionList = new ArrayList<>(this.transactionList.subList(0, 100));
            }
            LogFacade.logError(TAG, "ParseTransaction Sync End");
        }
        LogFacade.logDebug(TAG, "ParseTransactionEnd");
    }

    /**
     * Compares two transactions by descending sequence number.
     */
    private static int compareBySequence(DepthTransaction left, DepthTransaction right) {
        // The arguments are swapped to give descending order.
        return NumberUtils.compare(right.getSequence(), left.getSequence());
    }

    /**
     * Throttled publishing: limits listener callbacks to at most one per {@link #MIN_UPDATE_INTERVAL_MS}
     * and builds the appropriate {@link DepthSnapshot} based on accumulated failure/success counts.
     */
    public void publish() {
        LogFacade.logDebug(TAG, "Process Start");
        // A call within 500 ms of the last publish returns without updating lastPublishTime, so
        // its data reaches the listener only through a later call.
        if (System.currentTimeMillis() - this.lastPublishTime < MIN_UPDATE_INTERVAL_MS) {
            return;
        }
        // After four auth failures in a row, that stream's list is emptied, so the NOT_AUTHORIZED
        // snapshot carries no data for it.
        if (this.depthAuthFailures >= 4) {
            this.depthLevels.clear();
        }
        if (this.transactionAuthFailures >= 4) {
            this.transactionList.clear();
        }
        synchronized (this.lock) {
            LogFacade.logError(TAG, "Process Sync Start");
            // The snapshot gets copies of both lists, so later rebuilding and trimming do not
            // change the lists the listener holds.
            DepthSnapshot snapshot = new DepthSnapshot();
            snapshot.levels = new ArrayList<>(this.depthLevels);
            snapshot.transactions = new ArrayList<>(this.transactionList);
            snapshot.transactionUpdated = this.fullTransactions;
            snapshot.depthUpdated = this.fullDepth;
            // Status priority is auth, then connection, then parse, then success. For example,
            // four connection failures on depth together with four parse failures on transactions
            // report FAIL_CONNECTION.
            if (this.depthAuthFailures >= 4 || this.transactionAuthFailures >= 4) {
                this.listener.onUpdate(FailureKind.NOT_AUTHORIZED, snapshot);
            } else if (this.depthConnectionFailures >= 4 || this.transactionConnectionFailures >= 4) {
                this.listener.onUpdate(FailureKind.FAIL_CONNECTION, snapshot);
            } else if (this.depthParseFailures >= 4 || this.transactionParseFailures >= 4) {
                this.listener.onUpdate(FailureKind.FAIL_PARSE, snapshot);
            } else if (!snapshot.isEmpty() || this.transactionSuccessCount >= 2 || this.depthSuccessCount >= 2) {
                this.listener.onUpdate(FailureKind.SUCCESS, snapshot);
            }
            this.lastPublishTime = System.currentTimeMillis();
            LogFacade.logError(TAG, "Process Sync End");
        }
        LogFacade.logDebug(TAG, "Process End");
    }
}
