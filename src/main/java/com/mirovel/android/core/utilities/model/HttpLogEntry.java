/*
 * Maps one logged HTTP exchange to and from a row of the trade log table. toContentValues builds
 * the row to insert under the KEY_ column names, and fromCursor rebuilds an entry from a queried
 * row by looking up each column by name. The request method is stored as its enum ordinal, or SQL
 * NULL when unset, and success is stored as 1 or 0. reset gives every string field "" as its start
 * value, so a fresh or reused entry writes empty strings rather than nulls.
 */
package com.mirovel.android.core.utilities.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.mirovel.android.core.utilities.request.HttpMethod;

/**
 * One HTTP exchange as written to the trade log table: what was sent, what came back and whether
 * it succeeded. AbstractRequest fills one entry per run; the setters chain.
 */
public class HttpLogEntry {

    /**
     * These column names are shared by COLUMN_NAMES, fromCursor and toContentValues, so they must
     * match the table's real columns; getColumnIndex returns -1 for a name the cursor lacks.
     */
    private static final String KEY_ID = "primary_id";
    private static final String KEY_DATE = "date";
    private static final String KEY_URL = "url";
    private static final String KEY_REQUEST_METHOD = "request_method";
    private static final String KEY_REQUEST_HEADERS = "request_headers";
    private static final String KEY_REQUEST_BODY = "request_body";
    private static final String KEY_REQUEST_ENCODED_BODY = "request_encoded_body";
    private static final String KEY_REQUEST_ERROR = "request_error";
    private static final String KEY_RESPONSE_STATUS_CODE = "response_status_code";
    private static final String KEY_RESPONSE_HEADERS = "response_headers";
    private static final String KEY_RESPONSE_BODY = "response_body";
    private static final String KEY_RESPONSE_DEBUG = "response_debug";
    private static final String KEY_RESPONSE_ERROR = "response_error";
    private static final String KEY_IS_SUCCESS = "is_success";

    /**
     * The columns of the trade log table, row id first.
     */
    public static final String[] COLUMN_NAMES = {KEY_ID, KEY_DATE, KEY_URL, KEY_REQUEST_METHOD,
            KEY_REQUEST_HEADERS, KEY_REQUEST_BODY, KEY_REQUEST_ENCODED_BODY, KEY_REQUEST_ERROR,
            KEY_RESPONSE_STATUS_CODE, KEY_RESPONSE_HEADERS, KEY_RESPONSE_BODY, KEY_RESPONSE_DEBUG,
            KEY_RESPONSE_ERROR, KEY_IS_SUCCESS};

    /**
     * All strings are "" after reset, but fromCursor can leave them null, because Cursor.getString
     * returns null for a NULL column.
     */
    private String date;
    private String url;
    private HttpMethod requestMethod;
    private String requestHeaders;
    private String requestBody;
    private String requestEncodedBody;
    private String requestError;
    private int responseStatusCode;
    private String responseHeaders;
    private String responseBody;
    private String responseDebug;
    private String responseError;
    private boolean success;

    public HttpLogEntry() {
        // Starts from the same cleared state that reset gives a reused entry.
        reset();
    }

    /**
     * Clears every field, so an entry can be reused for the next run.
     */
    public void reset() {
        date = "";
        url = "";
        // Left null, so toContentValues writes SQL NULL and toString prints "null" for an entry
        // whose method was never set.
        requestMethod = null;
        requestHeaders = "";
        requestBody = "";
        requestEncodedBody = "";
        requestError = "";
        responseStatusCode = 0;
        responseHeaders = "";
        responseBody = "";
        responseDebug = "";
        responseError = "";
        success = false;
    }

    public static HttpLogEntry fromCursor(Cursor cursor) {
        HttpLogEntry entry = new HttpLogEntry();
        // Columns are looked up by name, so their order in the query projection does not matter.
        entry.date = cursor.getString(cursor.getColumnIndex(KEY_DATE));
        entry.url = cursor.getString(cursor.getColumnIndex(KEY_URL));
        int methodIndex = cursor.getColumnIndex(KEY_REQUEST_METHOD);
        // The NULL check keeps an unset method null instead of reading the column as a number and
        // mapping it to an HttpMethod.
        if (!cursor.isNull(methodIndex)) {
            int method = cursor.getInt(methodIndex);
            // Ordinals are stored, so saved rows depend on the order of the HttpMethod constants.
            // The range check turns an out-of-range value into null instead of throwing; e.g. with
            // four constants, a stored 4 or -1 reads back as null.
            entry.requestMethod = method >= 0 && method < HttpMethod.values().length ? HttpMethod.values()[method] : null;
        }
        entry.requestHeaders = cursor.getString(cursor.getColumnIndex(KEY_REQUEST_HEADERS));
        entry.requestBody = cursor.getString(cursor.getColumnIndex(KEY_REQUEST_BODY));
        entry.requestEncodedBody = cursor.getString(cursor.getColumnIndex(KEY_REQUEST_ENCODED_BODY));
        entry.requestError = cursor.getString(cursor.getColumnIndex(KEY_REQUEST_ERROR));
        entry.responseStatusCode = cursor.getInt(cursor.getColumnIndex(KEY_RESPONSE_STATUS_CODE));
        entry.responseHeaders = cursor.getString(cursor.getColumnIndex(KEY_RESPONSE_HEADERS));
        entry.responseBody = cursor.getString(cursor.getColumnIndex(KEY_RESPONSE_BODY));
        entry.responseDebug = cursor.getString(cursor.getColumnIndex(KEY_RESPONSE_DEBUG));
        entry.responseError = cursor.getString(cursor.getColumnIndex(KEY_RESPONSE_ERROR));
        // Any non-zero integer counts as success; toContentValues only ever writes 1 or 0.
        entry.success = cursor.getInt(cursor.getColumnIndex(KEY_IS_SUCCESS)) != 0;
        return entry;
    }

    /**
     * The row to insert; the row id is left to the database.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(KEY_DATE, date);
        values.put(KEY_URL, url);
        if (requestMethod != null) {
            // Stored as the ordinal, which fromCursor maps back through HttpMethod.values().
            values.put(KEY_REQUEST_METHOD, requestMethod.ordinal());
        } else {
            values.putNull(KEY_REQUEST_METHOD);
        }
        values.put(KEY_REQUEST_HEADERS, requestHeaders);
        values.put(KEY_REQUEST_BODY, requestBody);
        values.put(KEY_REQUEST_ENCODED_BODY, requestEncodedBody);
        values.put(KEY_REQUEST_ERROR, requestError);
        values.put(KEY_RESPONSE_STATUS_CODE, responseStatusCode);
        values.put(KEY_RESPONSE_HEADERS, responseHeaders);
        values.put(KEY_RESPONSE_BODY, responseBody);
        values.put(KEY_RESPONSE_DEBUG, responseDebug);
        values.put(KEY_RESPONSE_ERROR, responseError);
        values.put(KEY_IS_SUCCESS, success ? 1 : 0);
        return values;
    }

    public HttpLogEntry setDate(String date) {
        this.date = date;
        return this;
    }

    public HttpLogEntry setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpLogEntry setRequestMethod(HttpMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public HttpLogEntry setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
        return this;
    }

    public HttpLogEntry setRequestBody(String requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public HttpLogEntry setRequestEncodedBody(String requestEncodedBody) {
        this.requestEncodedBody = requestEncodedBody;
        return this;
    }

    public HttpLogEntry setRequestError(String requestError) {
        this.requestError = requestError;
        return this;
    }

    public HttpLogEntry setResponseStatusCode(int responseStatusCode) {
        this.responseStatusCode = responseStatusCode;
        return this;
    }

    public HttpLogEntry setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
        return this;
    }

    public HttpLogEntry setResponseBody(String responseBody) {
        this.responseBody = responseBody;
        return this;
    }

    public HttpLogEntry setResponseDebug(String responseDebug) {
        this.responseDebug = responseDebug;
        return this;
    }

    public HttpLogEntry setResponseError(String responseError) {
        this.responseError = responseError;
        return this;
    }

    public HttpLogEntry setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Only the bodies and the debug text have getters; the other fields leave the entry only
     * through toContentValues and toString.
     */
    public String getRequestBody() {
        return requestBody;
    }

    public String getRequestEncodedBody() {
        return requestEncodedBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getResponseDebug() {
        return responseDebug;
    }

    @Override
    public String toString() {
        // Summary line for logs. For example, date d, method M, url u and status 404 with success
        // false give "d M u -> 404 fail"; an entry that got no response shows status 0.
        return date + " " + requestMethod + " " + url + " -> " + responseStatusCode
                + (success ? " success" : " fail");
    }
}
