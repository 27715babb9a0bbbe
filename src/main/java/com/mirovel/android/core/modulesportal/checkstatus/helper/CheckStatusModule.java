/*
 * Source of the helper's request; each call builds a fresh request through
 * CheckStatusRequest.create.
 */
package com.mirovel.android.core.modulesportal.checkstatus.helper;

import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequest;

public class CheckStatusModule {

  public CheckStatusRequest createRequestFactory() {
    return CheckStatusRequest.create();
  }
}
