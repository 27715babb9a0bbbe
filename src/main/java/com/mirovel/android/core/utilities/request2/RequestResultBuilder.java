/*
 * Holds the outcome of one HttpRequestSpec for onCompleted(). createSuccess() fixes code 200,
 * status SUCCESS, an empty message and keeps the debug data; createFailure() takes the status,
 * code, message and body text, with empty debug data. The spec must be non-null because its user
 * data is copied at construction.
 */
package com.mirovel.android.core.utilities.request2;

import com.mirovel.android.core.utilities.request.FailureKind;

public class RequestResultBuilder {

    private HttpRequestSpec request;
    private String response;
    private FailureKind status;
    private String message;
    private int httpCode;
    private String debugData;
    private Object userData;
    private boolean success;

    private RequestResultBuilder(HttpRequestSpec request, int httpCode, String response, String debugData, FailureKind status, String message) {
        this.httpCode = httpCode;
        this.response = response;
        this.debugData = debugData;
        this.status = status;
        this.message = message;
        this.request = request;
        this.userData = request.getUserData();
        // success depends only on the code: any result built with 200 reports true whatever its
        // status, and every other code leaves it false.
        if (httpCode == 200) {
            this.success = true;
        }
    }

    public static RequestResultBuilder createSuccess(HttpRequestSpec request, String json, String debugData) {
        return new RequestResultBuilder(request, 200, json, debugData, FailureKind.SUCCESS, "");
    }

    public static RequestResultBuilder createFailure(HttpRequestSpec request, FailureKind status, int httpCode, String message, String response) {
        return new RequestResultBuilder(request, httpCode, response, "", status, message);
    }

    public String getResponse() {
        return response;
    }

    public FailureKind getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getUserData() {
        return userData;
    }
}
