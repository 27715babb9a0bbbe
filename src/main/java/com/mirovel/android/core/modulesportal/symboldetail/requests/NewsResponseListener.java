/*
 * Receives a news request's events: its start with timing details, a failure, or a success with
 * the parsed news items. Failure and success also pass back the SymbolNewsType that was requested,
 * so one listener can tell which news list a result belongs to.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolNewsType;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public interface NewsResponseListener
{
	void onRequestStart(RequestTiming timing);

	void onError(RequestResult result, SymbolNewsType type);

	void onDataLoaded(RequestResult result, SymbolNewsType type, List<NewsEntity> entities);
}
