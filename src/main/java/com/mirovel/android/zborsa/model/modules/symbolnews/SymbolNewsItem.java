/*
 * One row of the symbol news list, tagged by ItemType. Each static factory fills only the payload
 * that matches its type and leaves the other two null: a TitleHeader for TITLE, a
 * SymbolDetailDataItem for DATA, or a NewsEntity for NEWS.
 */
package com.mirovel.android.zborsa.model.modules.symbolnews;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailDataItem;

public class SymbolNewsItem {

    /**
     * A single shared instance with an empty subtitle, added as-is to every list that contains
     * news.
     */
    public static final SymbolNewsItem RELATED_NEWS_HEADER = ofTitle("İlişkili Haberler", "");

    public static SymbolNewsItem ofTitle(String title, String subtitle) {
        return new SymbolNewsItem(ItemType.TITLE, null, null, new TitleHeader(title, subtitle));
    }

    public static SymbolNewsItem ofData(SymbolDetailDataItem dataItem) {
        return new SymbolNewsItem(ItemType.DATA, dataItem, null, null);
    }

    public static SymbolNewsItem ofNews(NewsEntity news) {
        return new SymbolNewsItem(ItemType.NEWS, null, news, null);
    }

    private ItemType type;
    private SymbolDetailDataItem dataItem;
    private NewsEntity news;
    private TitleHeader titleHeader;


    /**
     * Protected so that subclasses can build rows; it does not check that the payload matches the
     * type.
     */
    protected SymbolNewsItem(ItemType type, SymbolDetailDataItem dataItem, NewsEntity news, TitleHeader titleHeader) {
        this.type = type;
        this.dataItem = dataItem;
        this.news = news;
        this.titleHeader = titleHeader;
    }

    public ItemType getType() {
        return type;
    }

    public enum ItemType {TITLE, DATA, NEWS}

    public SymbolDetailDataItem getDataItem() {
        return dataItem;
    }

    public NewsEntity getNews() {
        return news;
    }

    public TitleHeader getTitleHeader() {
        return titleHeader;
    }

    public static class TitleHeader {
        /**
         * The constructor overwrites these defaults, so a null argument is stored as null rather
         * than as an empty string.
         */
        private String title = "";
        private String subTitle = "";

        public TitleHeader(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}
