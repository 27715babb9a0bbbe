/*
 * Requests the latest news for one symbol and passes the parsed items to a NewsResponseListener.
 * Callers set the symbol, a SymbolNewsType and the listener. The news type sets the "last" count
 * in the URL and the extra POST fields. The body adds the fixed "fi" filters and an "r" field
 * naming the symbol. Both getUrl and getParams return null while the symbol is empty. On success
 * the JSON array is turned into NewsEntity objects. A parse error is reported as FAIL_PARSE
 * instead of reaching onDataLoaded.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolNewsType;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SymbolNewsRequest extends AbstractConfiguredTask implements SymbolNewsRequestor
{
	/**
	 * Each key is sent as its own "fi" field, so the four keys give four repeated fields.
	 */
	protected static final String[] filterKeys = new String[] { "d", "r", "h", "s" };

	protected Symbol symbol;
	protected NewsResponseListener listener;
	protected SymbolNewsType newsType;

	protected SymbolNewsRequest()
	{
		super();
	}

	/**
	 * Returns the request provided by a component built from the core app module and task runner.
	 */
	public static SymbolNewsRequest create()
	{
		return SymbolDetailListComponent.builder()
		          .setAppComponent(MirovelCore.getModule())
		          .setUtilitiesModule(MirovelCore.getTaskRunner())
		          .build()
		          .getRequest();
	}

	/**
	 * The first usable symbol is stored. Later calls copy the new values into that same stored
	 * object.
	 */
	@Override
	public void setSymbol(Symbol symbol)
	{
		if (Symbol.isEmpty(this.symbol))
		{
			this.symbol = symbol;
		}
		else
		{
			this.symbol.updateFromSymbol(symbol);
		}
	}

	@Override
	public void setListener(NewsResponseListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void setNewsType(SymbolNewsType type)
	{
		this.newsType = type;
	}

	@Override
	public RequestTarget getRequestType()
	{
		return RequestTarget.HISTORICAL_POST;
	}

	@Override
	public ServerUrl getUrl()
	{
		// An empty symbol gives no URL. A type must be set before this is called, because its
		// count is read below.
		if (Symbol.isEmpty(symbol))
		{
			return null;
		}

		return ServerUrl.get(getServerUrls().getHistoricalUrl(), "news-resource/news")
		                .add("last", newsType.getCount())
		                .build();
	}

	@Override
	public RequestParams getParams()
	{
		if (Symbol.isEmpty(symbol))
		{
			return null;
		}

		// Fields are added in a fixed order: the news type's own POST parameters, then the "fi"
		// filters, then "r".
		final RequestParams.Builder builder = RequestParams.builder();

		for (int i = 0; i < newsType.getPostParametersSize(); i++)
		{
			builder.add(newsType.getPostParameter(i).getName(), newsType.getPostParameter(i).getValue());
		}

		for (int i = 0; i < filterKeys.length; i++)
		{
			builder.add("fi", filterKeys[i]);
		}

		// Prefer the underlying security code when the symbol has one
		builder.add("r", symbol.getUnderlyingSecurity().length() > 0 ? symbol.getUnderlyingSecurity() : symbol.getCode());

		return builder.build();
	}

	@Override
	protected void onRequestStart(RequestTiming timing)
	{
		listener.onRequestStart(timing);
	}

	@Override
	protected void onSuccess(RequestResult result, String data)
	{
		try
		{
			final List<NewsEntity> entities = new ArrayList<>();
			final JSONArray jsonArray = new JSONArray(data);
			JSONObject jsonObject;

			// Items keep the order of the server's array. One malformed element drops the whole
			// list.
			for (int i = 0; i < jsonArray.length(); i++)
			{
				jsonObject = jsonArray.getJSONObject(i);
				entities.add(NewsEntity.createFromJSON(jsonObject));
			}

			listener.onDataLoaded(result, newsType, entities);
		}
		catch (JSONException e)
		{
			LogFacade.logException(e);
			reportFailure(FailureKind.FAIL_PARSE, 0, "", "", result.getDebugData());
		}
	}

	@Override
	protected void onError(RequestResult result, String data)
	{
		// The stored news type is passed back so the listener knows which list failed.
		listener.onError(result, newsType);
	}

	@Override
	public String getTag()
	{
		return "SymbolDetailNewsRequest";
	}
}
