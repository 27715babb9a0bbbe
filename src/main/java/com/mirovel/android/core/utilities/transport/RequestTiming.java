/*
 * Snapshots five counters from an AbstractRequest at construction; the request must be non-null.
 * connectTime holds the attempt count, so isEnabled() is true only when that count was exactly 1.
 */
package com.mirovel.android.core.utilities.transport;

import com.mirovel.android.core.utilities.request.AbstractRequest;

public class RequestTiming {

    private long writeTime;
    private long readTime;
    private long totalTime;
    private long connectTime;
    private long dnsTime;

    public RequestTiming(AbstractRequest request) {
        connectTime = request.getAttemptCount();
        readTime = request.getTotalSuccessCount();
        writeTime = request.getTotalErrorCount();
        dnsTime = request.getSuccessStreak();
        totalTime = request.getTotalTime();
    }

    public static RequestTiming create(AbstractRequest request) {
        return new RequestTiming(request);
    }

    public long getConnectTime() {
        return connectTime;
    }

    public boolean isEnabled() {
        return getConnectTime() == 1;
    }
}
