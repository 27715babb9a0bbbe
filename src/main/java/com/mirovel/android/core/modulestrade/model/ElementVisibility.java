package com.mirovel.android.core.modulestrade.model;

/**
 * How a form element is shown: ENABLED is shown and editable, DISABLED is shown but locked, GONE
 * is hidden.
 */
public enum ElementVisibility {
    ENABLED,
    DISABLED,
    GONE
}
