/*
 * Creates a CheckStatusRequest from the given ad preferences; the component sets its other fields
 * afterwards.
 */
package com.mirovel.android.core.modulesportal.checkstatus.request;

import com.mirovel.android.core.configuration.AdPreferences;

public final class CheckStatusRequestFactory {


  public static CheckStatusRequest create(AdPreferences adInfo) {

    return new CheckStatusRequest(adInfo);

  }
}
