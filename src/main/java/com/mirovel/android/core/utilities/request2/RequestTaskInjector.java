/*
 * Static setters that fill the package-private collaborators of a BaseRequestTask from outside its
 * class hierarchy. Each one writes its field directly, without checks, so null is accepted. All of
 * them must be called before run(), because run() and the callbacks use these fields.
 */
package com.mirovel.android.core.utilities.request2;

import com.squareup.okhttp.OkHttpClient;
import com.mirovel.android.core.utilities.request.RequestErrorListener;
import com.mirovel.android.core.utilities.request.SslHelper;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;

public final class RequestTaskInjector {

    public static void setHttpClient(BaseRequestTask task, OkHttpClient httpClient) {
        task.httpClient = httpClient;
    }

    public static void setJsonDecoder(BaseRequestTask task, XorJsonExtractor jsonDecoder) {
        task.jsonDecoder = jsonDecoder;
    }

    public static void setXmlParser(BaseRequestTask task, XmlPayloadParser xmlParser) {
        task.xmlParser = xmlParser;
    }

    public static void setEndpoints(BaseRequestTask task, SslHelper endpoints) {
        task.endpoints = endpoints;
    }

    public static void setEventListener(BaseRequestTask task, RequestErrorListener eventListener) {
        task.eventListener = eventListener;
    }
}
