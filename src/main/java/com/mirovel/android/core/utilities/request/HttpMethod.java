/*
 * Lists the HTTP methods a request target can declare; buildOkHttpRequest maps each one to an
 * OkHttp builder call.
 */
package com.mirovel.android.core.utilities.request;

public enum HttpMethod {
    GET, POST, DELETE, PUT
}
