/*
 * Requests intraday chart candles for one symbol and passes the outcome to a
 * GraphResponseListener. Callers set the symbol, the SymbolChartRequest params and the listener.
 * getUrl and getParams then describe the call: a cloud historical endpoint with the code, the
 * period and either a last-count or a from/to range, plus repeated "f" form fields for the chart
 * type. A successful body is parsed as a JSON array of candles. A parse failure is reported
 * through reportFailure as FAIL_PARSE, and the listener's onDataLoaded is not called.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartCandle;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartRequest;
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

public class SymbolGraphRequest extends AbstractConfiguredTask implements SymbolGraphRequestor
{
	protected Symbol symbol;
	protected GraphResponseListener listener;
	protected SymbolChartRequest params;

	protected SymbolGraphRequest()
	{
		super();
	}

	/**
	 * Builds a component from the core task runner and app module, then returns the request that
	 * component provides.
	 */
	public static SymbolGraphRequest create()
	{
		return SymbolNewsComponent.builder()
		          .setUtilitiesModule(MirovelCore.getTaskRunner())
		          .setAppComponent(MirovelCore.getModule())
		          .build()
		          .getRequest();
	}

	@Override
	public void setListener(GraphResponseListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void setParams(SymbolChartRequest params)
	{
		this.params = params;
	}

	/**
	 * When no usable symbol is held yet, the given object is stored. Otherwise the stored symbol
	 * is updated in place, so it stays the same object.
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
	public RequestTarget getRequestType()
	{
		return RequestTarget.CLOUD_GET_AUTHORIZATION;
	}

	/**
	 * Returns null when the symbol is missing or has an empty cloud code. Otherwise params must
	 * already be set. For example, delay "", code "ABC", period 5 and type LAST with count 50 give
	 * the query fields code=ABC, period=5 and last=50.
	 */
	@Override
	public ServerUrl getUrl()
	{
		if (symbol != null && symbol.getCloudCode() != null && symbol.getCloudCode().length() != 0)
		{
			final ServerUrl.Builder builder = ServerUrl.get(getServerUrls().getCloudUrl(), "historical-service/intraday");

			// An empty delay adds no delay field to the query.
			if (!"".equals(params.getDelay()))
			{
				builder.add("delay", params.getDelay());
			}

			builder.add("code", symbol.getCloudCode());
			builder.add("period", Integer.toString(params.getPeriod()));

			// Other request types add no range fields, leaving only delay, code and period.
			switch (params.getRequestType())
			{
				case LAST:
				{
					builder.add("last", Integer.toString(params.getCount()));
					break;
				}
				case FROM_TO:
				{
					builder.add("from", params.getFromDate());
					builder.add("to", params.getToDate());
					break;
				}
			}

			return builder.build();
		}
		return null;
	}

	/**
	 * Adds one "f" field for each key of the chart type, in key order. A chart type with no keys
	 * gives empty params.
	 */
	@Override
	public RequestParams getParams()
	{
		final RequestParams.Builder builder = RequestParams.builder();

		for (int i = 0; i < params.getChartType().getKeyCount(); i++)
		{
			builder.add("f", params.getChartType().getKey(i));
		}

		return builder.build();
	}

	@Override
	public void onRequestStart(RequestTiming timing)
	{
		// The listener must be set before the request runs, because it is called here without a
		// null check.
		listener.onRequestStart(timing);
	}

	@Override
	protected void onSuccess(RequestResult result, String data)
	{
		try
		{
			// The whole body must be a JSON array of objects. A single bad element discards the
			// entire list.
			final JSONArray array = new JSONArray(data);
			final List<SymbolChartCandle> list = new ArrayList<>();

			for (int i = 0; i < array.length(); i++)
			{
				list.add(SymbolChartCandle.createFromJSON(array.getJSONObject(i)));
			}

			listener.onDataLoaded(result, list);
		}
		catch (JSONException e)
		{
			LogFacade.logException("SymbolDetailGraphRequest", "", e);
			reportFailure(FailureKind.FAIL_PARSE, 0, "", "", result.getDebugData());
		}
	}

	@Override
	protected void onError(RequestResult result, String data)
	{
		listener.onError(result);
	}

	@Override
	public String getTag()
	{
		return "SymbolDetailGraphRequest";
	}
}
