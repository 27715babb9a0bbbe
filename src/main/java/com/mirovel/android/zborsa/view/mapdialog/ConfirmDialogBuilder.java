/*
 * Dialog builder whose base-class hook creates a ZBorsaMapDialog, so callers can fill it with
 * key/value rows through addItems and keep chaining builder calls.
 */
package com.mirovel.android.zborsa.view.mapdialog;

import android.app.Activity;

import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.dialog.MirovelDialogLayoutConfig;
import com.mirovel.android.core.view.dialog.MirovelMapDialog;

import java.util.Map;

public class ConfirmDialogBuilder extends MirovelDialogBuilder.Base<ConfirmDialogBuilder, MirovelDialog> {


    public ConfirmDialogBuilder(Activity activity, MirovelDialogLayoutConfig.DMap mirovelDialogCustomConfig) {
        super(activity, mirovelDialogCustomConfig);
    }

    /**
     * Delegates to createMapDialog, so a subclass can substitute another dialog by overriding that
     * method alone.
     */
    @Override
    protected MirovelDialog initMirovelDialog(Activity activity, MirovelDialogLayoutConfig.Base dialogCustomConfig) {
        return createMapDialog(activity, dialogCustomConfig);
    }

    protected ZBorsaMapDialog createMapDialog(Activity activity, MirovelDialogLayoutConfig.Base dialogCustomConfig) {
        // The cast requires the config handed in to be a DMap; any other config type throws
        // ClassCastException.
        return new ZBorsaMapDialog(activity, (MirovelDialogLayoutConfig.DMap) dialogCustomConfig);
    }

    /**
     * Assumes the built dialog is a MirovelMapDialog. Rows are added in the map's iteration order.
     */
    public ConfirmDialogBuilder addItems(Map<String, String> items) {
        ((MirovelMapDialog) getMirovelDialog()).addItems(items);
        return this;
    }
}
