/*
 * Declares the single method that hands out a ViopOrderPresenter.
 */
package com.mirovel.android.core.modulestrade.inject;

public interface ViopOrderPresenterProvider {
  ViopOrderPresenter createPresenter();
}
