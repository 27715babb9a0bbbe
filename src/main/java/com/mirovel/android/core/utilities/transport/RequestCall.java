/*
 * Builds an OkHttp request body from a token and an api code. A non-empty token is XOR-encrypted
 * with the api code as key and sent as the body, and its SHA-256 hex hash over token plus api code
 * is kept as the checksum. An empty token sends the api code itself, and checksum and encrypted
 * body stay null. getEncodedBody() returns the raw api code, while toString() gives its
 * URL-decoded form.
 */
package com.mirovel.android.core.utilities.transport;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.mirovel.android.core.utilities.crypto.StringCrypto;
import com.mirovel.android.core.utilities.text.StringUtils;

public class RequestCall {

    private RequestBody body;
    private String key;
    private String label;
    private String tokenHash;
    private String encodedToken;


    private RequestCall(MediaType mediaType, String token, String apiCode) {
        this.key = apiCode;
        this.label = StringUtils.decodeUrl(apiCode);
        if (StringUtils.isNotEmpty(token)) {
            this.tokenHash = StringCrypto.sha256Hex(token + this.key);
            this.encodedToken = StringCrypto.xorEncrypt(token, this.key);
            this.body = RequestBody.create(mediaType, encodedToken);
        } else {
            this.body = RequestBody.create(mediaType, this.key);
        }
    }

    public static RequestCall create(MediaType mediaType, String token, String apiCode) {
        return new RequestCall(mediaType, token, apiCode);
    }

    public RequestBody toRequestBody() {
        return body;
    }

    public String getEncodedBody() {
        return key;
    }

    public String getChecksum() {
        return tokenHash;
    }

    public String getEncryptedBody() {
        return encodedToken;
    }

    @Override
    public String toString() {
        return label;
    }
}
