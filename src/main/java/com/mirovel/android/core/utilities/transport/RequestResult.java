/*
 * Value object for one call's outcome: status, body, HTTP code, message, debug data and any
 * exception, plus five int counters. create() passes every field through, and success() fixes
 * SUCCESS, an empty body, code 200 and null debug data.
 */
package com.mirovel.android.core.utilities.transport;

import com.mirovel.android.core.utilities.request.AbstractRequest;
import com.mirovel.android.core.utilities.request.FailureKind;

public class RequestResult {

    private int httpCode;
    private int readTime;
    private int writeTime;
    private int tlsTime;
    private int dnsTime;
    private int connectTime;
    
    private String body;

    private String debugData;

    private FailureKind status;
    private String message;
    private Exception error;


    protected RequestResult(FailureKind status, String body, int httpCode,
                            String message, String debugData,
                            AbstractRequest request, Exception error) {
        this.status = status;
        this.body = body;
        this.httpCode = httpCode;
        this.message = message;
        this.debugData = debugData;
        this.error = error;


        // Each counter copies one AbstractRequest value: dnsTime the attempt count, connectTime
        // the success total, tlsTime the error total, writeTime the success streak and readTime
        // the total time. Without a request, all five are 1.
        if (request != null) {
            dnsTime = request.getAttemptCount();
            connectTime = request.getTotalSuccessCount();
            tlsTime = request.getTotalErrorCount();
            writeTime = request.getSuccessStreak();
            readTime = request.getTotalTime();

        } else {
            dnsTime = 1;
            connectTime = 1;
            tlsTime = 1;
            writeTime = 1;
            readTime = 1;
        }


    }

    public static RequestResult create(FailureKind status, String body, int httpCode, String message,
                                            String debugData, AbstractRequest request, Exception error) {
        return new RequestResult(status, body, httpCode, message, debugData, request, error);
    }

    public static RequestResult success() {
        return new RequestResult(FailureKind.SUCCESS, "", 200, "", null, null, null);
    }

    public FailureKind getStatus() {
        return status;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public int getDnsTime() {
        return connectTime;
    }

    public int getReadTime() {
        return readTime;
    }

    public String getDebugData() {
        return debugData;
    }
}
