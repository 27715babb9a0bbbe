/*
 * Builds the Vert.x server URL, the query parameters and the request target for signals requests.
 * getUrl and getParams are final, so subclasses shape a request only through a path suffix and
 * extra parameters.
 */
package com.mirovel.android.core.modulesportal.signals;

import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;

import java.util.HashSet;
import java.util.Set;

/**
 * Base for requests to the "signals" endpoint of the mobile Vert.x server.
 * <p/>
 * Subclasses may append a path suffix to the URL and add their own query parameters.
 */
public abstract class BaseSignalRequest extends AbstractConfiguredTask {

    private Set<String> fieldNames = new HashSet<>();

    @Override
    protected final ServerUrl getUrl() {
        String pathName = getPathSuffix();
        // The Vert.x base URL is joined to "signals" with no separator, so any slash before it
        // must come from that base; a null suffix adds nothing and a suffix S adds "/S".
        return ServerUrl.of(String.format("%s" + "%s" + "%s", getServerUrls().getVertxUrl(), "signals", pathName == null ? "" : "/" + pathName));
    }

    @Override
    protected final RequestParams getParams() {
        RequestParams.Builder params = RequestParams.builder();

        // The fields parameter is sent only when at least one field name is set, and it is added
        // before the subclass's own parameters.
        if (!joinFieldNames().isEmpty()) {
            params.add("fields", joinFieldNames());
        }

        addParameters(params);
        return params.build();
    }

    protected String getPathSuffix() {
        return null;
    }

    protected void addParameters(RequestParams.Builder params) {
    }

    @Override
    protected final RequestTarget getRequestType() {
        return RequestTarget.MOBILE_SERVER_VERTX;
    }

    private String joinFieldNames() {
        if (fieldNames != null) {
            StringBuilder fieldList = new StringBuilder();

            for (String fieldName : fieldNames) {
                fieldList.append(fieldName);
                fieldList.append(",");
            }
            String fieldString = fieldList.toString();
            if (fieldString.isEmpty())
                return "";
            // Drops the trailing comma, so the names a and b become "a,b", in HashSet iteration
            // order.
            return fieldString.substring(0, fieldString.length() - 1);
        }

        return "";
    }
}
