/*
 * Returns a new PortfolioBoardsRequest on each call, with no dependencies set yet.
 */
package com.mirovel.android.zborsa.model.modules.settings;

public final class PortfolioBoardsRequestFactory {
    public static PortfolioBoardsRequest create() {
        return new PortfolioBoardsRequest();
    }
}
