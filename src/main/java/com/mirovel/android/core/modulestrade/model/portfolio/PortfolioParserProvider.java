/*
 * Creates PortfolioParser instances; PortfolioParserFactory implements it through its Builder.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

public interface PortfolioParserProvider {
  PortfolioParser createParser();
}
