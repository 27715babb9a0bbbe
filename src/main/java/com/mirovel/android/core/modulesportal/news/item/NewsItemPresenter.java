/*
 * Loads a single news entity through a NewsDetailPresenter run on a RequestScheduler. The
 * constructor attaches an inner view callback to the repository, and that callback relays each of
 * its three events to the NewsItemListener through post(): showLoading to onLoaded, showError to
 * onStatus and showNews to onEntity. load() only submits the repository to the scheduler, and the
 * results arrive later through these callbacks.
 */
package com.mirovel.android.core.modulesportal.news.item;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.news.request.NewsDetailPresenter;
import com.mirovel.android.core.modulesportal.news.request.NewsDetailView;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class NewsItemPresenter extends AbstractExecutorBase {

    private NewsDetailPresenter repository;

    private RequestScheduler executor;
    private NewsItemListener listener;

    private NewsDetailView viewListener = new NewsDetailView() {

        @Override
        public void showLoading() {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoaded();
                }
            });
        }

        @Override
        public void showError(final FailureKind status) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStatus(status);
                }
            });
        }

        @Override
        public void showNews(final NewsEntity data) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onEntity(data);
                }
            });
        }
    };

    protected NewsItemPresenter(RequestScheduler executor, NewsDetailPresenter repository,
                                NewsItemListener listener) {
        this.executor = executor;
        this.repository = repository;
        this.listener = listener;
        // Attaching during construction means the callback is in place before load() can submit
        // the request.
        repository.attach(viewListener);
    }

    public static NewsItemPresenter create(final NewsEntity newsEntity, NewsItemListener listener) {
        return NewsItemComponent.builder()
                .setPresenterHolder(new ItemPresenterHolder(listener, newsEntity))
                .setContext(MirovelCore.getModule())
                .build()
                .createPresenter();
    }

    public void load() {
        executor.execute(repository);
    }


}
