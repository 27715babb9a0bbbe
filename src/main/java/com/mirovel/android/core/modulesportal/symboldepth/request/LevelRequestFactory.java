/*
 * Creates bare LevelRequest instances; the component fills their members afterwards.
 */
package com.mirovel.android.core.modulesportal.symboldepth.request;

public final class LevelRequestFactory {

  public static LevelRequest create() {
    return new LevelRequest();
  }
}
