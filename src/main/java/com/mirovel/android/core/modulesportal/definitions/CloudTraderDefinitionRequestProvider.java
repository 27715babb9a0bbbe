package com.mirovel.android.core.modulesportal.definitions;

/**
 * Implemented by CloudTraderDefinitionComponentImpl, which returns an injected request.
 */
public interface CloudTraderDefinitionRequestProvider {
    /**
     * Provide.
     *
     * @return the cloud trader definition request
     */
    CloudTraderDefinitionRequest provide();
}
