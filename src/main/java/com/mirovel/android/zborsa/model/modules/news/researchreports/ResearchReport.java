/*
 * Holds one research report's four text fields and builds it either from explicit values or from a
 * JSON object. The no-argument constructor leaves every field as an empty string. The Parcelable
 * wrapper in this package uses that constructor and then assigns the fields directly, which their
 * protected access allows within the package.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ResearchReport {
    protected String date;
    protected String subject;
    protected String summary;
    protected String link;

    protected ResearchReport(String date, String subject, String summary, String link) {
        this.date = date;
        this.subject = subject;
        this.summary = summary;
        this.link = link;
    }

    protected ResearchReport() {
        this.date = "";
        this.subject = "";
        this.summary = "";
        this.link = "";
    }

    public static ResearchReport create(String date, String subject, String summary, String link) {
        return new ResearchReport(date, subject, summary, link);
    }

    public static ResearchReport createFromJSON(JSONObject json) throws JSONException {
        // getString throws JSONException when a key is absent, so a single missing key fails the
        // whole report.
        String date = json.getString("Date");
        String subject = json.getString("Subject");
        String summary = json.getString("Summary");
        String link = json.getString("Link");

        return new ResearchReport(date, subject, summary, link);
    }

    public String getDate() {
        return date;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public String getLink() {
        return link;
    }
}
