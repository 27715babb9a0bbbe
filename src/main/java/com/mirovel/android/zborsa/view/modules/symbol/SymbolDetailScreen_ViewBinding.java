/*
 * Binds the toolbar, state layout and data list of a SymbolDetailScreen into its fields and clears
 * them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the
 * id is absent from the source view or the view has another type, so construction fails fast on a
 * layout mismatch.
 */
package com.mirovel.android.zborsa.view.modules.symbol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview.SymbolDetailRecyclerView;

import cv.StateLayout;

public class SymbolDetailScreen_ViewBinding implements Unbinder {
  private SymbolDetailScreen target;

  public SymbolDetailScreen_ViewBinding(SymbolDetailScreen target, View source) {
    this.target = target;

    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenSymbolDetail_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenSymbolDetail_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.symbolDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenSymbolDetail_symbolDetailRecyclerView, "field 'symbolDetailRecyclerView'", SymbolDetailRecyclerView.class);
  }

  @Override
  public void unbind() {
    SymbolDetailScreen target = this.target;
    // Unbind works once per binding, because the stored target is nulled here and a second call
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ZBorsaToolbar = null;
    target.stateLayout = null;
    target.symbolDetailRecyclerView = null;
  }
}
