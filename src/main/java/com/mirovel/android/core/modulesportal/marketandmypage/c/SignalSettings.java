package com.mirovel.android.core.modulesportal.marketandmypage.c;

/**
 * How the presenter schedules the signal request: not at all when disabled, once when immediate,
 * otherwise repeating every getDelay() seconds. Nothing sets these, so signals stay off.
 */
public class SignalSettings {
    private boolean enabled = false;
    private boolean immediate = false;
    private int delay = 0;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public int getDelay() {
        return delay;
    }
}
