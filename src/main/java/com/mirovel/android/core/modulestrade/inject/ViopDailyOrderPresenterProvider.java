/*
 * Declares the single method that hands out a ViopDailyOrderPresenter.
 */
package com.mirovel.android.core.modulestrade.inject;

public interface ViopDailyOrderPresenterProvider {
  ViopDailyOrderPresenter createPresenter();
}
