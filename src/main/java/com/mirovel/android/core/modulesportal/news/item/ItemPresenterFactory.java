/*
 * Single factory method that the item component implements to create a presenter.
 */
package com.mirovel.android.core.modulesportal.news.item;

public interface ItemPresenterFactory {
    
    NewsItemPresenter createPresenter();
}
