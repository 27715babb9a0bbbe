package com.mirovel.android.core.view.dialog.listener;

import com.mirovel.android.core.view.dialog.MirovelDialog;

/**
 * Called when a list dialog item is clicked, after its selection state has changed.
 */
public interface OnDialogItemClick<T> {

    void onItemClick(MirovelDialog dialog, T item, int position);
}
