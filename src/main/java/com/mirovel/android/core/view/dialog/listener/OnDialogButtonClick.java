package com.mirovel.android.core.view.dialog.listener;

import com.mirovel.android.core.view.dialog.MirovelDialog;

/**
 * Called when a dialog button (or a navigate dialog row) is clicked, before the dialog is dismissed.
 */
public interface OnDialogButtonClick {

    void onButtonClick(MirovelDialog dialog);
}
