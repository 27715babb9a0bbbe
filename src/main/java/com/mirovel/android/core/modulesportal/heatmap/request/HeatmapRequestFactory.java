/*
 * Constructs a bare HeatmapRequest from a symbol repository, before the component injects its
 * remaining fields.
 */
package com.mirovel.android.core.modulesportal.heatmap.request;

import com.mirovel.android.core.configuration.SymbolRepository;

public final class HeatmapRequestFactory {

  public static HeatmapRequest create(SymbolRepository configuration) {
    return new HeatmapRequest(configuration);
  }
}
