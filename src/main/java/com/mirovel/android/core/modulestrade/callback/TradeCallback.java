package com.mirovel.android.core.modulestrade.callback;

import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

/**
 * Callback that a trade request informs about the course of its network call.
 *
 * @param <T> -> Parsed data object
 */
public interface TradeCallback<T> {

    /**
     * Called when the request is rejected before it is sent.
     */
    void onRejected();

    /**
     * Called when the request starts, with its timing; failures come through onResponse.
     *
     * @param timing -> Timing details of the request
     */
    void onFailure(RequestTiming timing);

    /**
     * Called when a response is received.
     *
     * @param result -> Result of the server request
     */
    void onResponse(RequestResult result);

    /**
     * Called when the response has been parsed into a typed model.
     *
     * @param result   -> Primitive result of server request
     * @param response -> Parsed response
     */
    void onParsed(RequestResult result, TradeResponse<T> response);
}
