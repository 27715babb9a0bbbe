/*
 * Return modes for a search session; search always selects RETURN_ALL.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

public enum SearchMode {

    RETURN_ALL, RETURN_EMPTY, SUGGESTIONS, SEARCH_HISTORY;

}
