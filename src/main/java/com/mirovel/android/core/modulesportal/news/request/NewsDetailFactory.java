/*
 * Abstracts creation of a fully wired NewsDetailRequest; NewsDetailRequestFactory implements it.
 */
package com.mirovel.android.core.modulesportal.news.request;

public interface NewsDetailFactory {

    NewsDetailRequest create();

}
