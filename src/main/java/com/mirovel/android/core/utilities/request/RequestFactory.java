/*
 * Supplies the dependencies an AbstractRequest needs, plus one error listener shared by all
 * requests it serves. Each create method builds a new instance per call.
 */
package com.mirovel.android.core.utilities.request;

import com.squareup.okhttp.OkHttpClient;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;

public class RequestFactory {

    private RequestErrorListener errorListener;

    /**
     * A no-op listener is installed so getErrorListener never returns null.
     */
    public RequestFactory() {
        this.errorListener = new RequestErrorListener() {
            @Override
            public void onRequestError(Class requestClass, int statusCode, String tag) {
            }
        };
    }

    public RequestFactory(RequestErrorListener listener) {
        // A null argument is replaced with a no-op listener, as in the default constructor.
        this.errorListener = listener == null ? new RequestErrorListener() {
            @Override
            public void onRequestError(Class requestClass, int statusCode, String tag) {

            }
        } : listener;
    }

    public OkHttpClient createClient() {
        return new OkHttpClient();
    }

    public SslHelper createSslFactory() {
        return SslHelper.create();
    }

    public XorJsonExtractor createBodyDecryptor() {
        return new XorJsonExtractor();
    }

    public XmlPayloadParser createBodyDecoder() {
        return new XmlPayloadParser();
    }

    public RequestErrorListener getErrorListener() {
        return errorListener;
    }
}
