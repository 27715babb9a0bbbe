/*
 * Carries the news-type listener into the component builder; it may be null.
 */
package com.mirovel.android.core.modulesportal.news.types;

public class NewsTypeHolder {

    private NewsTypeListener listener;

    public NewsTypeHolder(NewsTypeListener listener) {
        this.listener = listener;
    }

    public NewsTypeListener getListener() {
        return listener;
    }
}
