/*
 * Holds the symbol, listener and tier a controller is built for, and creates that controller's
 * collaborators. These are a new parser tied to the symbol, a subscription request, and level and
 * transaction requests, each request produced by a freshly built request component over
 * MirovelCore's module and task runner.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.definitions.CloudTraderDefinitionRequest;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthTier;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthParser;
import com.mirovel.android.core.modulesportal.symboldepth.request.DaggerLevelRequestComponent;
import com.mirovel.android.core.modulesportal.symboldepth.request.DaggerTransactionRequestComponent;
import com.mirovel.android.core.modulesportal.symboldepth.request.LevelRequest;
import com.mirovel.android.core.modulesportal.symboldepth.request.TransactionRequest;

public class SymbolDepthModule {

  private Symbol symbol;
  private SymbolDepthListener listener;
  private DepthTier level;

  public SymbolDepthModule(Symbol symbol, SymbolDepthListener listener, DepthTier level) {
    this.symbol = symbol;
    this.listener = listener;
    this.level = level;
  }

  public Symbol getSymbol() {
    return symbol;
  }

  public SymbolDepthParser createModel(PortalProperty configuration) {
    // The parser starts with the module's symbol, but each request resets it with the request's
    // own symbol when attached, and that symbol is still null at that point in the controller
    // constructor.
    return new SymbolDepthParser(symbol, configuration);
  }

  public CloudTraderDefinitionRequest createSubscription() {
    return CloudTraderDefinitionRequest.create();
  }

  public SymbolDepthListener getListener() {
    return listener;
  }

  /**
   * Each call builds its own component from MirovelCore's module and task runner, so MirovelCore
   * must be initialised first.
   */
  public LevelRequest createLevelRequest() {
    return DaggerLevelRequestComponent.builder()
            .setDependencies(MirovelCore.getModule())
            .setHttpComponent(MirovelCore.getTaskRunner())
            .build()
            .create();
  }

  public TransactionRequest createTransactionRequest() {
    // Built the same way as createLevelRequest(), so MirovelCore must likewise be initialised
    // first; each call yields a new TransactionRequest.
    return DaggerTransactionRequestComponent.builder()
            .setDependencies(MirovelCore.getModule())
            .setHttpComponent(MirovelCore.getTaskRunner())
            .build()
            .create();
  }

  public DepthTier getLevel() {
    return level;
  }
}
