/*
 * Specialises SymbolDepthRequest for trades. It targets the "trades" path, sends the parser's
 * transaction body as the If-Modified-Since value, and hands each response body and its headers to
 * the parser's transaction handler.
 */
package com.mirovel.android.core.modulesportal.symboldepth.request;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthParser;
import com.mirovel.android.core.utilities.transport.RequestResult;

public class TransactionRequest extends SymbolDepthRequest {

  protected TransactionRequest() {
  }

  @Override
  protected String lastModified(SymbolDepthParser model) {
    return model.getTransactionBody();
  }

  @Override
  protected void fetch(SymbolDepthParser parser, RequestResult result, String data) {
    parser.onTransactionResponse(result, getResponseHeaders(), data);
  }

  @Override
  protected String path() {
    return "trades";
  }

  @Override
  public String getTag() {
    return "SymbolDepthTransactionRequest";
  }
}
