/*
 * Contract for obtaining a PortfolioBoardsRequest whose dependencies are already filled in.
 */
package com.mirovel.android.zborsa.model.modules.settings;

public interface SettingsComponent {
    PortfolioBoardsRequest injectRequest();

}
