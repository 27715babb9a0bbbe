package com.mirovel.android.zborsa.util.view.toolbar;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface ToolbarMarker {
}
