/*
 * Supplies the my-page MarketSymbolList, built from the items AppPreferences currently stores.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.modulesportal.marketandmypage.model.MarketSymbolList;

import dagger.internal.Preconditions;

public final class PermissionSymbolListFactory {
    /**
     * A new list built from the current my-page items.
     */
    public static MarketSymbolList provide(ModulePermissionType permissionType, AppPreferences appPreferences) {
        // checkNotNull throws with this message if create returns null, so a null list never
        // reaches the caller.
        return Preconditions.checkNotNull(MarketSymbolList.create(appPreferences.getMyPageItems()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
