/*
 * Abstracts creation of a fully wired NewsListRequest; NewsListRequestFactory implements it.
 */
package com.mirovel.android.core.modulesportal.news.request;

public interface NewsListFactory {

    NewsListRequest create();

}
