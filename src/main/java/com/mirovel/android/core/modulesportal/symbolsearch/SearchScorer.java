/*
 * Contract for scoring how well a symbol and its group match a search string and its split terms.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.Symbol;

public interface SearchScorer {

    int matchScore(String search, String[] query, Symbol item, Group itemGroup, int minChar);

}
