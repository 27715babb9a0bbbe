/*
 * Assigns SettingsScreen's three view fields from the inflated layout with required lookups, and
 * clears them in unbind. No listeners are bound, so unbind only sets fields to null. A second
 * unbind call throws, because the first call clears the screen reference.
 */
package com.mirovel.android.zborsa.view.modules.settings;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

public class SettingsScreen_ViewBinding implements Unbinder {
    private SettingsScreen screen;

    public SettingsScreen_ViewBinding(SettingsScreen screen, View source) {
        this.screen = screen;
        // The field names here must match SettingsScreen's fields exactly, including the
        // capitalised ZBorsaToolbar field.
        screen.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenSettings_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
        screen.textView_version = Utils.findRequiredViewAsType(source, R.id.screenSettings_textView_version, "field 'textView_version'", TextView.class);
        screen.listView = Utils.findRequiredViewAsType(source, R.id.screenSettings_listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        SettingsScreen screen = this.screen;

        if (screen == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.screen = null;
        screen.ZBorsaToolbar = null;
        screen.textView_version = null;
        screen.listView = null;
    }
}
