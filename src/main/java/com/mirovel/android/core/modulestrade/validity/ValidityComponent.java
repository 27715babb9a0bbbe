package com.mirovel.android.core.modulestrade.validity;

/**
 * Contract for getting a ValidityManager built from the core module.
 */
public interface ValidityComponent {
    ValidityManager getValidityManager();
}
