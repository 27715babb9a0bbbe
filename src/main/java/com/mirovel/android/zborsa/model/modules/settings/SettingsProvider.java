/*
 * Supplies the portal initializer with a PortfolioBoardsRequest to use as its
 * ConfigurationManager.
 */
package com.mirovel.android.zborsa.model.modules.settings;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.modulesportal.definitions.ConfigurationManager;
import com.mirovel.android.core.modulesportal.push.InitializerDependencies;
import com.mirovel.android.core.modulesportal.push.PortalStateListener;

public class SettingsProvider extends InitializerDependencies {


    public SettingsProvider(PortalStateListener listener) {
        super(listener);
    }

    @Override
    public ConfigurationManager getSymbolListProvider() {
        // Each call builds a new component and a new request, reading MirovelCore's module and
        // task runner at that moment. A null from either of them makes checkNotNull throw.
        return SettingsComponentImpl.builder()
                .setAppComponent(MirovelCore.getModule())
                .setNetworkModule(MirovelCore.getTaskRunner())
                .build()
                .injectRequest();
    }

}
