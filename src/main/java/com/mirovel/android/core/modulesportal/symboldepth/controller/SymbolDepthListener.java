/*
 * Client callbacks of the controller: onRefresh fires as each depth or trade request starts, and
 * onUpdate carries a failure kind and snapshot.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface SymbolDepthListener {

  void onUpdate(FailureKind kind, DepthSnapshot snapshot);

  void onRefresh();
}
