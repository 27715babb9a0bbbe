/*
 * Contract for schedulable requests: runnable, identified by id and key, and cancellable.
 */
package com.mirovel.android.core.utilities.request;

public interface Request extends Runnable {

    int getRequestId();

    String getRequestKey();

    void clearCancelled();

    void cancel();

    void setRequestId(int requestId);
}
