/*
 * Contract for getting a fully injected ViopPortfolioRequest from a component.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

public interface ViopPortfolioComponent {
    ViopPortfolioRequest getRequest();
}
