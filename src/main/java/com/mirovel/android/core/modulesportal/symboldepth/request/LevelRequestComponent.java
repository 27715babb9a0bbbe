/*
 * Factory contract for LevelRequest instances whose members have been filled.
 */
package com.mirovel.android.core.modulesportal.symboldepth.request;

public interface LevelRequestComponent {

  LevelRequest create();
}
