package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.configuration.model.CodeList;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

/**
 * Receives the results of CloudTraderDefinitionRequest. Each callback fires only while a listener
 * is set.
 */
public interface CloudTraderDefinitionListener {

    /**
     * Called with the timing of the request.
     *
     * @param result the request timing
     */
    void onResult(RequestTiming result);

    /**
     * Called when the request fails.
     *
     * @param result the request result
     */
    void onError(RequestResult result);


    /**
     * models is the same list that was cached in the store just before this call.
     */
    void onSuccess(RequestResult result, CodeList models);
}
