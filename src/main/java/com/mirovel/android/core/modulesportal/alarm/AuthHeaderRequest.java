/*
 * Base for requests that need alert-portal credentials. It supplies Authorization and apicode
 * headers, read from the server URL configuration each time headers are requested.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.utilities.model.NameValue;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthHeaderRequest extends AbstractConfiguredTask {

    @Override
    protected List<NameValue> getExtraHeaders() {
        List<NameValue> headers = new ArrayList<>();
        headers.add(NameValue.create("Authorization", getServerUrls().getAlertAuth()));
        headers.add(NameValue.create("apicode", getServerUrls().getAlertApiCode()));
        return headers;
    }
}
