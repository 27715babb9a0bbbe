/*
 * Callback receiving the request class, a status or internal code, and the tag.
 */
package com.mirovel.android.core.utilities.request;

public interface RequestErrorListener {

    void onRequestError(Class requestClass, int statusCode, String tag);
}
