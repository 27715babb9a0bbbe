/*
 * Factory contract the helper component implements to hand out CheckStatusHelper instances.
 */
package com.mirovel.android.core.modulesportal.checkstatus.helper;

public interface CheckStatusHelperProvider {

  CheckStatusHelper createHelper();
}
