/*
 * Turns a JSON array into a list of ResearchReport objects, one per element in array order,
 * through ResearchReport.createFromJSON.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchReportList {
    private List<ResearchReport> reports;

    private ResearchReportList(List<ResearchReport> reports) {
        this.reports = reports;
    }

    public static ResearchReportList fromJSON(JSONArray json) throws JSONException {
        List<ResearchReport> reports = new ArrayList<>();
        JSONObject object;

        // An empty array yields an empty list. A non-object element, or a report missing a key,
        // throws JSONException, and then no list is returned at all.
        for (int x = 0; x < json.length(); x++) {
            object = json.getJSONObject(x);
            reports.add(ResearchReport.createFromJSON(object));
        }

        return new ResearchReportList(reports);
    }

    public List<ResearchReport> getReports() {
        return reports;
    }
}
