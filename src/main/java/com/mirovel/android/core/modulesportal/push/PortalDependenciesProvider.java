/*
 * Creates PortalDependencies; PortalDependenciesFactory implements it from the core module.
 */
package com.mirovel.android.core.modulesportal.push;

public interface PortalDependenciesProvider {
    PortalDependencies create();
}
