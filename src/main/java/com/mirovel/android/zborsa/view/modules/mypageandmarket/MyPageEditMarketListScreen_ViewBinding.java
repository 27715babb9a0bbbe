/*
 * Links the toolbar and the market list recycler view of the market list screen to their fields by
 * id. The constructor looks both up, and unbind clears them.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.marketlist.MyPageEditMarketListRecyclerView;

public class MyPageEditMarketListScreen_ViewBinding implements Unbinder {
  private MyPageEditMarketListScreen target;

  public MyPageEditMarketListScreen_ViewBinding(MyPageEditMarketListScreen target, View source) {
    this.target = target;

    // Throws if either view is absent from the layout or of another type, naming the field.
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenMypageEditSymbolMarketList_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.myPageEditMarketListRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenMypageEditSymbolMarketList_myPageEditMarketListRecyclerView, "field 'myPageEditMarketListRecyclerView'", MyPageEditMarketListRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPageEditMarketListScreen target = this.target;
    // Unbind runs only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ZBorsaToolbar = null;
    target.myPageEditMarketListRecyclerView = null;
  }
}
