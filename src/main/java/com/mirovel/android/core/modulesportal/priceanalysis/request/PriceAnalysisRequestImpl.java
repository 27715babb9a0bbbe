/*
 * Fetches a price analysis for one symbol over the property's time window and hands the parsed
 * result to a callback. A caller sets the property, callback and symbol, and getUrl returns a URL
 * only once isReady holds. onRequestStart, onSuccess and onError each run validate first, so a
 * missing property or callback fails with IllegalStateException. responseCount tracks error
 * responses: setSymbol and onSuccess reset it, and onError notifies the callback when it reaches
 * 2.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.request;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceAnalysisRequestImpl extends AbstractConfiguredTask implements PriceAnalysisRequest {

	private Symbol symbol;
	private PriceAnalysisRequestProperty property;
	private PriceAnalysisRequestCallback callback;

	/**
	 * Errors since the last reset. For example, error then error gives 2 and calls onComplete;
	 * error, success, error ends at 1 with no call; a third error in a row makes 3 and gives no
	 * further call.
	 */
	private int responseCount = 0;

	protected PriceAnalysisRequestImpl() {
	}

	/**
	 * Builds a new provider on every call, wired to MirovelCore's module and task runner.
	 */
	public static PriceAnalysisRequestImpl create() {
		// Members are filled in by the component's provide before return; constructing through
		// PriceAnalysisRequestImplFactory alone leaves them unset.
		return PriceAnalysisRequestProviderComponent.builder()
				.coreComponent(MirovelCore.getModule())
				.requestModule(MirovelCore.getTaskRunner())
				.build().provide();
	}

	@Override
	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
		// A new symbol starts the error count over.
		responseCount = 0;
	}

	@Override
	public void setProperty(PriceAnalysisRequestProperty property) {
		this.property = property;
	}

	@Override
	public void setCallback(PriceAnalysisRequestCallback symbolRequestCallback) {
		this.callback = symbolRequestCallback;
	}

	@Override
	public boolean isReady() {
		// property is checked first and the checks short-circuit, so getCloudCode is called only
		// after Symbol.isEmpty has passed.
		return property != null &&
				(!Symbol.isEmpty(symbol)) &&
				(symbol.getCloudCode() != null) &&
				(!symbol.getCloudCode().isEmpty());
	}

	@Override
	protected void onRequestStart(RequestTiming timing) {
		validate();
		callback.onRequestStart(timing);
	}

	@Override
	public RequestTarget getRequestType() {
		return RequestTarget.CLOUD_GET_AUTHORIZATION;
	}

	@Override
	public ServerUrl getUrl() {
		// Returns null when not ready, for example with no property or a blank cloud code.
		if (!isReady()) return null;

		// The query holds the property's delay, the symbol's cloud code, and from and to as epoch
		// milliseconds from DateUtils.toMillis.
		return ServerUrl.get(getServerUrls().getCloudUrl(), "historical-service/priceanalysis")
				.add("delay", property.getDelay())
				.add("code", symbol.getCloudCode())
				.add("from", DateUtils.toMillis(property.getFrom()))
				.add("to", DateUtils.toMillis(property.getTo()))
				.build();
	}

	@Override
	protected void onSuccess(RequestResult result, String messageBody) {
		validate();
		// Reset before parsing, so even an unparsable body clears the error count.
		responseCount = 0;
		try {
			JSONObject json = new JSONObject(messageBody);
			PriceAnalysis priceAnalysis = PriceAnalysis.createFromJson(json);

			callback.onSuccess(result, property, priceAnalysis);
		} catch (JSONException ex) {
			LogFacade.logException("PriceAnalysisRequestImpl", "", ex);

			// A parse failure goes to reportFailure with FAIL_PARSE rather than to the callback,
			// so the callback gets neither onSuccess nor onComplete for it.
			reportFailure(FailureKind.FAIL_PARSE, 0, "", "",
					result.getDebugData());
		}
	}

	@Override
	protected void onError(RequestResult result, String messageBody) {
		validate();
		// onRequestStart never changes this count. Only error responses do.
		responseCount++;
		// the callback is notified only on the second consecutive error
		if (responseCount == 2) {
			callback.onComplete(result, property);
		}
	}

	/**
	 * Throws on the first missing piece only; symbol is not checked here.
	 */
	private void validate() {
		if (property == null)
			throw new IllegalStateException("PriceAnalysisRequestProperty is null. Use setProperty method");
		if (callback == null)
			throw new IllegalStateException("PriceAnalysisRequestCallback is null. Use setCallback method");
	}

	@Override
	public RequestParams getParams() {
		// No params object is returned; every query value is in the URL built by getUrl.
		return null;
	}

	@Override
	public String getTag() {
		return "PriceAnalysisRequestImpl";
	}
}
