/*
 * Holds the login view and an optional trader name, and creates the login and session requests a
 * trade login uses.
 */
package com.mirovel.android.core.modulestrade.login.presenter;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.modulestrade.login.LoginRequest;
import com.mirovel.android.core.modulestrade.tradelogrequest.TradeLogRequest;

public class TradeConfig {
  private String name = null;
  private TradeView view;

  public TradeConfig(TradeView view, String name) {
    this.view = view;
    this.name = name;
  }

  /**
   * A null name falls back to the id of definition 0 in the trader definition list, so the first
   * listed trader is the default. A given name is returned unchanged, without checking that a
   * definition has it.
   */
  public String idFor(TradeDefinitions configurations) {
    if (name == null) {
      return configurations.getTraderDefinitionList().getTraderDefinition(0).getId();
    }

    return name;
  }

  public TradeView view() {
    return view;
  }

  public LoginRequest tradeRepository() {
    return LoginRequest.create();
  }

  public TradeLogRequest sessionInfo() {
    return TradeLogRequest.create();
  }
}
