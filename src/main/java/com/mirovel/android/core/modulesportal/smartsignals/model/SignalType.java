package com.mirovel.android.core.modulesportal.smartsignals.model;

/**
 * Direction of a SmartSignal. BOTH stands for a signal that is neither a buy nor a sell.
 */
public enum SignalType {
    BUY, SELL, BOTH
}
