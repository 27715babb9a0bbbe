/*
 * Returns a new, uninjected CloudTraderDefinitionRequest for the component to populate.
 */
package com.mirovel.android.core.modulesportal.definitions;

public final class CloudTraderDefinitionRequestFactory {
    public static CloudTraderDefinitionRequest create() {

        return new CloudTraderDefinitionRequest();
    }
}
