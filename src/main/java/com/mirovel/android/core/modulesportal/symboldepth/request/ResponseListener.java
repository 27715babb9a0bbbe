/*
 * Receives request progress: onRefresh as each request starts, and onUpdate with a failure kind
 * and depth snapshot.
 */
package com.mirovel.android.core.modulesportal.symboldepth.request;

import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface ResponseListener {

  void onUpdate(FailureKind kind, DepthSnapshot snapshot);

  void onRefresh();
}
