/*
 * Connects MyPageScreen's five view fields to views inside a given root view. The constructor
 * looks each one up by id and casts it to the field's type, and unbind later sets them back to
 * null. Each instance serves one bind and one unbind, because the first unbind clears the target
 * reference.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.column.ColumnSelectView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist.SymbolDataRecyclerView;

import cv.StateLayout;

// Generated code from Butter Knife. Do not modify!
public class MyPageScreen_ViewBinding implements Unbinder {
  private MyPageScreen target;

  /**
   * findRequiredViewAsType fails when the id is missing under source or the view has another type;
   * the quoted field name appears in that error.
   */
  public MyPageScreen_ViewBinding(MyPageScreen target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenMyPage_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.columnSelectView = Utils.findRequiredViewAsType(source, R.id.screenMyPage_columnSelectView, "field 'columnSelectView'", ColumnSelectView.class);
    target.zBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenMyPage_mirovelToolbar, "field 'zBorsaToolbar'", ZBorsaToolbar.class);
    target.zBorsaToolbar_edit = Utils.findRequiredViewAsType(source, R.id.screenMyPage_mirovelToolbar_edit, "field 'zBorsaToolbar_edit'", ZBorsaToolbar.class);
    target.symbolDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenMyPage_symbolDataRecyclerView, "field 'symbolDataRecyclerView'", SymbolDataRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPageScreen target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.columnSelectView = null;
    target.zBorsaToolbar = null;
    target.zBorsaToolbar_edit = null;
    target.symbolDataRecyclerView = null;
  }
}
