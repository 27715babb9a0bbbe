/*
 * Provider that obtains a SymbolSearchRunnable from SymbolSearchModule.createSearchExecutor,
 * passing every dependency through unchanged. Preconditions.checkNotNull makes a null result fail
 * at once with the given message instead of reaching the injection site.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;

import dagger.internal.Preconditions;

public final class SymbolSearchModule2 {
  public static SymbolSearchRunnable provideSymbolSearchRunnable(SymbolSearchModule module,
      PortalProperty configuration, SymbolRepository symbolRepository, AppPreferences searchDataSource,
      SearchScorer matcher, SymbolCodeComparator listSorter,
      SymbolPriorityComparator relevanceSorter) {
    return Preconditions.checkNotNull(module.createSearchExecutor(configuration, symbolRepository, searchDataSource, matcher, listSorter, relevanceSorter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
