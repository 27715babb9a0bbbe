/*
 * Callback that receives the buy and sell prices of a tapped depth row.
 */
package com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview;

public interface SymbolDepthClickListener {

    void onDepthClicked(String buyPrice, String sellPrice);
}
