/*
 * Type returned by SignalRequestComponent's builder, through which callers obtain a
 * SignalListRequest.
 */
package com.mirovel.android.core.modulesportal.signals;

public interface SignalRequestProvider {
    SignalListRequest createRequest();
}
