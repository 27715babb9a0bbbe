/*
 * Passes the module's symbol limit on as a plain int.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

public final class ProvidePermissionFactory {
    public static int provide(ModulePermissionType permissionType) {
        return permissionType.getLimit();
    }
}
