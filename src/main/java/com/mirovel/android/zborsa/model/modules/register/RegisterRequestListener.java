/*
 * Callbacks a RegisterRequest reports through: onNetworkError when the request starts,
 * onParseFailure from its onError, and onResult with the parsed error flag and message.
 */
package com.mirovel.android.zborsa.model.modules.register;

import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface RegisterRequestListener {

  void onNetworkError(RequestTiming timing);

  void onParseFailure(RequestResult result, String errorMessage);

  void onResult(RequestResult result, boolean error, String message);
}
