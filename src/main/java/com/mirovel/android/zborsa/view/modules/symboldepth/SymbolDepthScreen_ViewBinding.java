/*
 * An Unbinder that fills SymbolDepthScreen's toolbar, state layout and depth list fields from a
 * source view; Utils throws if any id is missing or has the wrong type. unbind clears those fields
 * and the stored target, and a second call throws IllegalStateException.
 */
package com.mirovel.android.zborsa.view.modules.symboldepth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview.SymbolDepthRecyclerView;

import cv.StateLayout;

public class SymbolDepthScreen_ViewBinding implements Unbinder {
    private SymbolDepthScreen target;

    public SymbolDepthScreen_ViewBinding(SymbolDepthScreen target, View source) {
        this.target = target;

        target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenSymbolDepth_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenSymbolDepth_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.symbolDepthRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenSymbolDepth_symbolDepthRecyclerView_list, "field 'symbolDepthRecyclerView'", SymbolDepthRecyclerView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local because the field is cleared before the views are
        // released; a null field means unbind already ran.
        SymbolDepthScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.ZBorsaToolbar = null;
        target.stateLayout = null;
        target.symbolDepthRecyclerView = null;
    }
}
