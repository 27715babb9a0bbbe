/*
 * Callback a CheckStatusHelper user receives when one status check run succeeds or fails.
 */
package com.mirovel.android.core.modulesportal.checkstatus.helper;

import com.mirovel.android.core.utilities.request.FailureKind;

public interface CheckStatusCallback {
  void onComplete();

  void onError(FailureKind failureKind);
}
