/*
 * Abstraction over whatever produces a fully injected RegisterRequest.
 */
package com.mirovel.android.zborsa.model.modules.register;

public interface RegisterRequestProvider {
  RegisterRequest createRequest();
}
