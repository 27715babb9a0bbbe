/*
 * Single factory method that the feed component implements to create a presenter.
 */
package com.mirovel.android.core.modulesportal.news.feed;

public interface NewsFeedFactory {
    
    NewsFeedPresenter createPresenter();
}
