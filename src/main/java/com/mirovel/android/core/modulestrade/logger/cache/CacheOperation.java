/*
 * Names the three cache actions: save, read and clear.
 */
package com.mirovel.android.core.modulestrade.logger.cache;

public enum CacheOperation {
    SAVE,
    READ,
    CLEAR
}
