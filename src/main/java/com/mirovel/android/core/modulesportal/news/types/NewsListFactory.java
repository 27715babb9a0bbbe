/*
 * Single factory method that the news-type component implements to create a presenter.
 */
package com.mirovel.android.core.modulesportal.news.types;

public interface NewsListFactory {
    
    NewsListPresenter createPresenter();
    
}
