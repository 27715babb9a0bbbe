/*
 * Holds one dated record with a code, right-issue, bonus-issue and dividend counts, a ratio and a
 * split flag, built from arguments or from a JSON object with short keys.
 */
package com.mirovel.android.core.modulesportal.split.model;

import com.mirovel.android.core.utilities.date.DateTime;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class SplitData {
    protected DateTime date;
    protected String cloudCode;
    protected int rightIssues;
    protected int bonusIssues;
    protected int dividend;
    protected double ratio;
    protected boolean isSplitted;

    /**
     * Leaves every field at its Java default, such as a null date and code, zero counts and false,
     * for the parcel reader and createFromJSON to fill.
     */
    protected SplitData() {
    }

    private SplitData(DateTime date, String cloudCode, int rightIssues, int bonusIssues, int dividend, float ratio, boolean isSplitted) {
        this.date = date;
        this.cloudCode = cloudCode;
        this.rightIssues = rightIssues;
        this.bonusIssues = bonusIssues;
        this.dividend = dividend;
        this.ratio = ratio;
        this.isSplitted = isSplitted;
    }

    /**
     * ratio is passed as a float and widened into the double field.
     */
    public static SplitData create(DateTime date, String cloudCode, int rightIssues, int bonusIssues, int dividend, float ratio, boolean isSplitted) {
        return new SplitData(date, cloudCode, rightIssues, bonusIssues, dividend, ratio, isSplitted);
    }

    public static SplitData createFromJSON(JSONObject json) throws JSONException {
        SplitData splitData = new SplitData();
        // d, co and s are required and throw JSONException when absent, while ri, bi, di and r
        // fall back to 0.
        splitData.date = DateTime.fromEpochMillis(json.getLong("d"));
        splitData.cloudCode = json.getString("co");
        splitData.rightIssues = json.optInt("ri", 0);
        splitData.bonusIssues = json.optInt("bi", 0);
        splitData.dividend = json.optInt("di", 0);
        splitData.ratio = json.optDouble("r", 0);
        // Any non-zero s counts as split, so 2 gives true as well as 1.
        splitData.isSplitted = json.getInt("s") != 0;
        return splitData;
    }
}
