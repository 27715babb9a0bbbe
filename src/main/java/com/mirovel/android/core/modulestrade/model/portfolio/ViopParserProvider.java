/*
 * Creates ViopParser instances; ViopParserFactory implements it through its Builder.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

public interface ViopParserProvider {
  ViopParser createParser();
}
