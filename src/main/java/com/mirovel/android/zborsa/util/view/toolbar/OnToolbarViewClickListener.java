/*
 * Callback for toolbar button taps, receiving the tapped view's id and the view itself.
 */
package com.mirovel.android.zborsa.util.view.toolbar;

import android.view.View;

public interface OnToolbarViewClickListener {
    void onViewClick(int viewId, View view);
}
