/*
 * Holds one financial statement line as a description string and a value string. createFromJSON
 * fills both from a JSON object and normalizes the value through FNumber, and the parcel wrapper
 * reads and writes the two fields directly.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.model;

import org.json.JSONObject;
import org.parceler.Parcel;

import com.mirovel.android.core.utilities.number.FNumber;

@Parcel
public class FinancialStatementEntity {

    public static final FinancialStatementEntity EMPTY = new FinancialStatementEntity();

    protected String description;

    protected String value;

    /**
     * Both fields start as "" rather than null, so EMPTY and a freshly unparcelled entity never
     * hold null before their fields are set.
     */
    protected FinancialStatementEntity() {
        description = "";
        value = "";
    }

    public static FinancialStatementEntity createFromJSON(JSONObject statement) {
        FinancialStatementEntity entity = new FinancialStatementEntity();
        // A missing "description" key yields "" instead of an exception.
        entity.description = statement.optString("description", "");
        // The value is stored as FNumber's string form, not as the raw JSON text.
        entity.value = FNumber.parse(statement.optString("value", "")).setMinFractionDigits(false).toString();
        return entity;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "";
    }
}
