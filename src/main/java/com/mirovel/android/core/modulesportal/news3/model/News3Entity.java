/*
 * Holds one news item: id, source codes, text, link, timestamps, tags, sender and related symbols,
 * with plain getters and setters. Fields start non-null except date and cookie. Only the fields
 * that are not transient are carried by News3Entity$$Parcelable.
 */
package com.mirovel.android.core.modulesportal.news3.model;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.index.Indexed;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class News3Entity implements Indexed {

    protected String id = "";
    protected String source = "";
    protected String sourceReference = "";
    protected List<String> relatedSymbolCodes = new ArrayList<>();
    /**
     * Transient and never written to a parcel, so an entity read back from one starts with an
     * empty list here.
     */
    protected transient List<Symbol> relatedSymbols = new ArrayList<>();
    protected List<String> tags = new ArrayList<>();
    protected News3Sender sender = new News3Sender();
    protected String title = "";
    protected String summary = "";
    protected String contentUrl = "";
    /**
     * Kept apart from date; nothing in this class derives one from the other, so setDate and
     * setDateUnix must each be called.
     */
    protected long dateUnix = 0L;
    protected DateTime date = null;
    /**
     * Has no initializer, so it is null until setCookie is called.
     */
    protected String cookie;

    public News3Entity() {
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getSourceReference() {
        return sourceReference;
    }

    public List<String> getRelatedSymbolCodes() {
        // Returns the stored list itself, so a caller's changes alter this entity.
        return relatedSymbolCodes;
    }

    public List<Symbol> getRelatedSymbols() {
        return relatedSymbols;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getDateUnix() {
        return dateUnix;
    }

    public String getCookie() {
        return cookie;
    }

    public String getDateFormatted(String format) {
        // With no date set the result is "-", whatever the format.
        if (date != null) {
            return DateUtils.format(date, format);
        }
        return "-";
    }

    public String getDateFormatted() {
        return getDateFormatted("DD.MM.YYYY hh:mm:ss");
    }

    public String getSourceDisplay() {
        // An unknown source code yields the empty display name of NONE.
        return NewsSource.getDisplayNameByCode(getSource());
    }

    public News3Sender getSender() {
        return sender;
    }

    //Indexed
    @Override
    public String getIndex() {
        // The id doubles as the Indexed key, so two entities with the same id share one index.
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceReference(String sourceReference) {
        this.sourceReference = sourceReference;
    }

    public void setRelatedSymbolCodes(List<String> relatedSymbolCodes) {
        this.relatedSymbolCodes = relatedSymbolCodes;
    }

    public void setRelatedSymbols(List<Symbol> relatedSymbols) {
        this.relatedSymbols = relatedSymbols;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setSender(News3Sender sender) {
        this.sender = sender;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDateUnix(long dateUnix) {
        this.dateUnix = dateUnix;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
