/*
 * Callback used to report that token registration has finished, whether it succeeded, failed or
 * was skipped.
 */
package com.mirovel.android.core.modulesportal.definitions;

public interface OnCompleteListener {
    void onComplete();
}
