/*
 * Specialises SymbolDepthRequest for depth levels. It targets the "depth" path, sends the parser's
 * depth body as the If-Modified-Since value, and hands each response body and its headers to the
 * parser's depth handler.
 */
package com.mirovel.android.core.modulesportal.symboldepth.request;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthParser;
import com.mirovel.android.core.utilities.transport.RequestResult;

public class LevelRequest extends SymbolDepthRequest {

  protected LevelRequest() {
  }

  @Override
  protected String lastModified(SymbolDepthParser model) {
    return model.getDepthBody();
  }

  @Override
  protected void fetch(SymbolDepthParser parser, RequestResult result, String data) {
    parser.onDepthResponse(result, getResponseHeaders(), data);
  }

  @Override
  protected String path() {
    return "depth";
  }

  @Override
  public String getTag() {
    return "SymbolDepthLevelRequest";
  }
}
