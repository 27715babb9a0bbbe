package com.mirovel.android.core.utilities.transport;

import com.a.a.t;
import com.a.a.x;
import com.mirovel.android.core.utilities.codec.TokenCodec;
import com.mirovel.android.core.utilities.text.StringHelper;

public class RequestCall {

    private x body;
    private String key;
    private String label;
    private String tokenHash;
    private String encodedToken;


    /**
     * With a token, the body carries the encoded token and the hash covers token plus api code.
     * Without one, the body is the api code alone and tokenHash and encodedToken stay null.
     */
    private RequestCall(t mediaType, String token, String apiCode) {
        this.key = apiCode;
        this.label = StringHelper.toDisplayText(apiCode);
        if (StringHelper.hasText(token)) {
            this.tokenHash = TokenCodec.hash(token + this.key);
            this.encodedToken = TokenCodec.encode(token, this.key);
            this.body = x.a(mediaType, encodedToken);
        } else {
            this.body = x.a(mediaType, this.key);
        }
    }

    public static RequestCall create(t mediaType, String token, String apiCode) {
        return new RequestCall(mediaType, token, apiCode);
    }

    public x getBody() {
        return body;
    }

    public String getKey() {
        return key;
    }

    public String getTokenHash() {
        return tokenHash;
    }

    public String getEncodedToken() {
        return encodedToken;
    }

    /**
     * Returns the display text derived from the api code, not the body.
     */
    @Override
    public String toString() {
        return label;
    }
}
