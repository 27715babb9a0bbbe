/*
 * Polls the server for one symbol's depth levels and trades through two repeating requests, and
 * relays their outcomes to a SymbolDepthListener through post(). The constructor makes both
 * requests share one parser and one internal response listener, then gives each the symbol and
 * tier. start() first runs the subscription request when the portal properties report the cloud
 * trader list as expired, then schedules both requests; stop() cancels them. A NOT_AUTHORIZED
 * update cancels polling by itself, and setSymbol() also stops it, so start() must be called again
 * afterwards.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.CodeList;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.definitions.CloudTraderDefinitionListener;
import com.mirovel.android.core.modulesportal.definitions.CloudTraderDefinitionRequest;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthTier;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthParser;
import com.mirovel.android.core.modulesportal.symboldepth.request.LevelRequest;
import com.mirovel.android.core.modulesportal.symboldepth.request.ResponseListener;
import com.mirovel.android.core.modulesportal.symboldepth.request.TransactionRequest;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class SymbolDepthController extends AbstractExecutorBase {

  private SymbolDepthListener listener;
  private LevelRequest levelRequest;
  private TransactionRequest transactionRequest;
  private Symbol symbol;
  private CloudTraderDefinitionRequest subscription;
  private RequestScheduler requestQueue;
  private PortalProperty configuration;

  /**
   * Uses the global MirovelCore module, so MirovelCore must be initialised before this is called.
   */
  public static SymbolDepthController create(Symbol symbol, DepthTier level, SymbolDepthListener listener) {
    return DaggerSymbolDepthComponent.builder()
            .setModule(new SymbolDepthModule(symbol, listener, level))
            .setDependencies(MirovelCore.getModule())
            .build()
            .create();
  }

  protected SymbolDepthController(Symbol symbol, SymbolDepthListener listener, DepthTier level, LevelRequest levelRequest, TransactionRequest transactionRequest,
                                  RequestScheduler requestQueue, CloudTraderDefinitionRequest subscription, SymbolDepthParser model, PortalProperty configuration) {
    this.symbol = symbol;
    this.levelRequest = levelRequest;
    this.transactionRequest = transactionRequest;
    this.listener = listener;
    this.requestQueue = requestQueue;
    this.subscription = subscription;
    this.configuration = configuration;

    // The parser must be attached first: setListener() and setSymbol() on a request both
    // dereference it, so reordering these calls would throw NullPointerException. The listener
    // fields below are already set here, because field initialisers run before the constructor
    // body.
    subscription.setListener(subscriptionListener);
    levelRequest.setProperties(model);
    transactionRequest.setProperties(model);

    levelRequest.setListener(depthListener);
    transactionRequest.setListener(depthListener);

    levelRequest.setSymbol(symbol);
    transactionRequest.setSymbol(symbol);

    // The tier is only read when each request builds its query parameters.
    levelRequest.setLevel(level);
    transactionRequest.setLevel(level);
  }

  public void setListener(SymbolDepthListener listener) {
    this.listener = listener;
  }

  /**
   * Cancels both requests before switching, and each request's setSymbol() resets the shared
   * parser; polling is not resumed.
   */
  public void setSymbol(Symbol symbol) {
    stop();
    this.symbol = symbol;
    levelRequest.setSymbol(symbol);
    transactionRequest.setSymbol(symbol);
  }

  public Symbol getSymbol() {
    return symbol;
  }

  public void requestDepth() {
    // Schedules only the level request, with the same arguments start() uses, and skips the trades
    // request and the subscription check.
    requestQueue.executeRepeating(levelRequest, 1);
  }

  public void start() {
    if (configuration.isCloudTraderListExpired()) {
      requestQueue.execute(subscription);
    }
    requestQueue.executeRepeating(levelRequest, 1);
    requestQueue.executeRepeating(transactionRequest, 1);
  }

  public void stop() {
    requestQueue.cancel(levelRequest);
    requestQueue.cancel(transactionRequest);
  }

  private ResponseListener depthListener = new ResponseListener() {

    @Override
    public void onUpdate(final FailureKind kind, final DepthSnapshot snapshot) {
      // The update goes through post(), while the NOT_AUTHORIZED stop below runs at once on the
      // calling thread; the posted update is still delivered.
      post(() -> notifyUpdate(kind, snapshot));

      if (kind == FailureKind.NOT_AUTHORIZED) {
        SymbolDepthController.this.stop();
      }
    }

    private void notifyUpdate(FailureKind kind, DepthSnapshot snapshot) {
      // Reads the listener field when the posted task runs, not when it was posted, so a
      // setListener() call in between redirects the update.
      SymbolDepthController.this.listener.onUpdate(kind, snapshot);
    }

    @Override
    public void onRefresh() {
      post(this::notifyRefresh);
    }

    private void notifyRefresh() {
      listener.onRefresh();
    }
  };

  private CloudTraderDefinitionListener subscriptionListener = new CloudTraderDefinitionListener() {

    @Override
    public void onResult(RequestTiming executionTime) {

    }

    @Override
    public void onSuccess(RequestResult result, CodeList codes) {

    }

    @Override
    public void onError(RequestResult result) {

    }
  };
}
