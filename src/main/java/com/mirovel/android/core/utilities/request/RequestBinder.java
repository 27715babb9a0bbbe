package com.mirovel.android.core.utilities.request;

import com.mirovel.android.core.utilities.transport.XmlPayloadParser;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;

/**
 * Lets code in this package set the collaborators of an AbstractRequest, for example one made with
 * the no-argument constructor, before it runs.
 */
final public class RequestBinder {

    public static void setOkHttpClient(AbstractRequest request, com.a.a.u client) {
        request.okHttpClient = client;
    }

    public static void setSslFactory(AbstractRequest request, SearchSession factory) {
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

}
