/*
 * Shows one news item. It takes the entity from the saved-state bundle, fills in the title and
 * time at once, and then shows a progress state while NewsItemPresenter loads the HTML body. The
 * listener switches the StateLayout to content when the entity arrives, or to a fixed message on
 * failure. If no entity was passed, the screen goes back through history instead.
 */
package com.mirovel.android.zborsa.view.modules.news;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.mirovel.android.core.modulesportal.news.item.NewsItemListener;
import com.mirovel.android.core.modulesportal.news.item.NewsItemPresenter;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;

import org.parceler.Parcels;

public class NewsDetailScreen extends BaseScreenView {
    private NewsEntity entity;
    private NewsItemPresenter controller;

    @BindView(R.id.screenNewsDetail_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenNewsDetail_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenNewsDetail_textView_title)
    TextView textView_title;
    @BindView(R.id.screenNewsDetail_textView_time)
    TextView textView_time;
    @BindView(R.id.screenNewsDetail_textView_content)
    TextView textView_content;

    /**
     * These callbacks come from the presenter created in the constructor, and each one writes to
     * views that were bound earlier.
     */
    private NewsItemListener listener = new NewsItemListener() {
        @Override
        public void onLoaded() {
        }

        @Override
        public void onEntity(NewsEntity entity) {
            stateLayout.showContent();
            // The body arrives as HTML and is turned into styled text before it is shown.
            textView_content.setText(Html.fromHtml(entity.getHtmlContent()));
        }

        @Override
        public void onStatus(FailureKind status) {
            // Every failure kind shows the same fixed message, and the progress view is replaced.
            stateLayout.showMessage().setMessage("Bağlantınızda bir sorun oluştu. Lütfen daha sonra tekrar deneyiniz.");
        }
    };


    public NewsDetailScreen(ScreenProperties screenProperties, Bundle savedInstanceState) {
        super(screenProperties, savedInstanceState);
        setContentAndBind(R.layout.screen_news_detail);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setTitle(getString(R.string.Haber_Detay));
        addSettingsMenu();
        // The entity must be under "EXTRAS_NEWS_ENTITY", the key NewsListScreen uses when it opens
        // this screen.
        if (savedInstanceState != null && savedInstanceState.getParcelable("EXTRAS_NEWS_ENTITY") != null) {
            NewsEntity entity = Parcels.unwrap(savedInstanceState.getParcelable("EXTRAS_NEWS_ENTITY"));
            this.entity = entity;
            textView_title.setText(entity.getHeader());
            // The header and date come from the passed entity, so they appear before the body
            // finishes loading.
            textView_time.setText(DateUtils.format(entity.getDate(), "DD.MM.YYYY, hh:mm:ss"));
            this.controller = NewsItemPresenter.create(entity, listener);
            controller.load();
            stateLayout.showProgress();
        } else {
            // Missing entity. Just do back
            history().back().commit();
        }
    }
}
