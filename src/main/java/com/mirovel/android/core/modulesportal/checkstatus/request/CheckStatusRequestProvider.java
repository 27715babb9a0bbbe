/*
 * Contract the request component implements to hand out configured CheckStatusRequest instances.
 */
package com.mirovel.android.core.modulesportal.checkstatus.request;

public interface CheckStatusRequestProvider {

  CheckStatusRequest createRequest();

}
