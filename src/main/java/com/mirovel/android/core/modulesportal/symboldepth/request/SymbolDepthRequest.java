/*
 * Base for the two polled depth requests, holding the symbol, tier, shared parser and response
 * listener. setProperties() must run before setSymbol() and setListener(), since both use the
 * parser. Each run goes to the mobile server at the data URL plus the subclass path and the symbol
 * code, and sends the subclass's If-Modified-Since value. It reports its start to the listener and
 * passes the body of both successful and failed responses to the subclass fetch(), which feeds the
 * parser.
 */
package com.mirovel.android.core.modulesportal.symboldepth.request;

import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthTier;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthParser;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SymbolDepthRequest extends AbstractConfiguredTask {

  private Symbol symbol;
  private ResponseListener listener;
  private DepthTier level;
  private SymbolDepthParser model;

  public void setLevel(DepthTier level) {
    this.level = level;
  }

  public void setSymbol(Symbol symbol) {
    this.symbol = symbol;
    model.reset(symbol);
  }

  public void setProperties(SymbolDepthParser model) {
    this.model = model;
    // Resets the parser with whatever symbol is held now, which is null if setSymbol() has not
    // been called yet.
    this.model.reset(symbol);
  }

  public void setListener(ResponseListener listener) {
    this.listener = listener;
    this.model.setListener(listener);
  }

  @Override
  protected List<NameValue> getExtraHeaders() {
    ArrayList<NameValue> headers = new ArrayList<>();
    headers.add(NameValue.create("If-Modified-Since", this.lastModified(model)));

    return headers;
  }

  @Override
  public final RequestTarget getRequestType() {
    return RequestTarget.MOBILE_SERVER;
  }

  @Override
  public final ServerUrl getUrl() {

    // Returns null when the symbol is empty or has no cloud code.
    if (Symbol.isEmpty(symbol) || !StringUtils.isNotEmpty((CharSequence) symbol.getCloudCode())) {

      return null;
    }

    String code = StringUtils.isNotEmpty((CharSequence) symbol.getCloudCode()) ? symbol.getCloudCode() : symbol.getMobileCode();
    // No separator is added between the data URL and the path. For example, path "trades" and
    // cloud code "ABC" give getDataUrl() + "trades/ABC".
    return ServerUrl.of(getServerUrls().getDataUrl() + this.path() + "/" + code);
  }

  @Override
  public final RequestParams getParams() {
    // DUZEY_1 and DUZEY_1_PLUS send level=1, any other tier sends an empty level value, and a null
    // tier sends no parameters at all.
    if (level != null) {
      return RequestParams.builder()
              .add("level", (level == DepthTier.DUZEY_1 || level == DepthTier.DUZEY_1_PLUS) ? "1" : "")
              .build();
    }

    return null;
  }

  @Override
  protected void onRequestStart(RequestTiming executionTime) {
    // setListener() must have been called before the first run, or this throws
    // NullPointerException.
    listener.onRefresh();
  }

  @Override
  protected final void onSuccess(RequestResult result, String data) {
    fetch(model, result, data);
  }

  @Override
  protected final void onError(RequestResult result, String data) {
    fetch(model, result, data);
  }

  protected abstract void fetch(SymbolDepthParser parser, RequestResult result, String data);

  protected abstract String path();

  @Override
  public String getTag() {
    return "SymbolDepthRequest";
  }

  protected abstract String lastModified(SymbolDepthParser model);
}
