/*
 * Delivers the configured news types from portal properties to a listener through post().
 */
package com.mirovel.android.core.modulesportal.news.types;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.log.AbstractExecutorBase;

public class NewsListPresenter extends AbstractExecutorBase {

    private PortalProperty settings;
    private NewsTypeListener listener;

    protected NewsListPresenter(PortalProperty settings, NewsTypeListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    public static NewsListPresenter create(NewsTypeListener listener) {
        return NewsListComponent.builder()
                .setContext(MirovelCore.getModule())
                .setListenerHolder(new NewsTypeHolder(listener))
                .build()
                .createPresenter();
    }

    public void start() {
        // Does nothing when there is no listener or no news type list, so a null listener from the
        // holder is tolerated here.
        if (listener != null && settings.getNewsTypeList() != null) {
            post(this::deliverNewsTypes);
        }
    }

    /**
     * Reads the type list when the posted task runs, not when start() is called.
     */
    private void deliverNewsTypes() {
        listener.onNewsTypes(settings.getNewsTypeList().getNewsTypes());
    }

}
