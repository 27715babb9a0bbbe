/*
 * Sets the package-private dependency fields of an AbstractRequest from outside its class
 * hierarchy, for requests made with the no-argument constructor. Each setter overwrites one field,
 * and each inject overload forwards to the matching setter, with the overload chosen by the
 * argument's static type. Because initClient, buildOkHttpRequest and handleResponse read these
 * fields, they must be set before the request runs.
 */
package com.mirovel.android.core.utilities.request;

import com.squareup.okhttp.OkHttpClient;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;

final public class RequestBinder {

    public static void setOkHttpClient(AbstractRequest request, OkHttpClient client) {
        request.okHttpClient = client;
    }

    public static void setSslFactory(AbstractRequest request, SslHelper factory) {
        request.sslFactory = factory;
    }

    public static void setBodyDecryptor(AbstractRequest request, XorJsonExtractor decryptor) {
        request.bodyDecryptor = decryptor;
    }

    public static void setBodyDecoder(AbstractRequest request, XmlPayloadParser decoder) {
        request.bodyDecoder = decoder;
    }

    public static void setErrorListener(AbstractRequest request, RequestErrorListener listener) {
        request.errorListener = listener;
    }

    /**
     * Overloads let a caller inject any dependency with one method name; passing a bare null would
     * be ambiguous to the compiler.
     */
    public static void inject(AbstractRequest request, OkHttpClient client) {
        setOkHttpClient(request, client);
    }

    public static void inject(AbstractRequest request, SslHelper factory) {
        setSslFactory(request, factory);
    }

    public static void inject(AbstractRequest request, XorJsonExtractor decryptor) {
        setBodyDecryptor(request, decryptor);
    }

    public static void inject(AbstractRequest request, XmlPayloadParser decoder) {
        setBodyDecoder(request, decoder);
    }

    public static void inject(AbstractRequest request, RequestErrorListener listener) {
        setErrorListener(request, listener);
    }

}
