/*
 * Screen that shows the list of news types and opens the chosen one. The constructor binds the
 * layout, sets up the toolbar and the click listener, then creates and starts a NewsListPresenter
 * whose NewsTypeListener receives the types. Each delivery replaces the screen's list, appends a
 * research reports entry and pushes the list into the recycler view. A tapped row comes back
 * through typeClickListener to openNewsType, which opens either the research reports screen or the
 * news list screen, passing the type as a parcelable extra.
 */
package com.mirovel.android.zborsa.view.modules.news.newstype;

import android.os.Bundle;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.modulesportal.news.types.NewsListPresenter;
import com.mirovel.android.core.modulesportal.news.types.NewsTypeListener;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.news.NewsListScreen;
import com.mirovel.android.zborsa.view.modules.news.researchreports.ResearchReportsListScreen;

import java.util.List;

import org.parceler.Parcels;

public class NewsTypeListScreen extends BaseScreenView {

    @BindView(R.id.screenNewsTypeList_mirovelToolbar) ZBorsaToolbar toolbar;
    @BindView(R.id.screenNewsTypeList_newsTypeListRecyclerView) NewsTypeListRecyclerView newsTypeListRecyclerView;

    private NewsListPresenter presenter;

    private List<NewsType> newsTypes;

    private OnNewsTypeClickListener typeClickListener = type -> openNewsType(type);

    private NewsTypeListener newsTypesListener = new NewsTypeListener() {

        @Override public void onNewsTypes(List<NewsType> newsTypes) {

            NewsTypeListScreen.this.newsTypes.clear();
            NewsTypeListScreen.this.newsTypes.addAll(newsTypes);
            // This extra entry is added on every delivery rather than coming from the presenter.
            // Its id is the one that openNewsType checks in order to route to
            // ResearchReportsListScreen.
            NewsTypeListScreen.this.newsTypes.add(
                NewsType.create("ARASTIRMA_RAPORLARI",
                    "Araştırma Raporları", null));

            newsTypeListRecyclerView.updateNewsTypes(NewsTypeListScreen.this.newsTypes);
        }

    };

    public NewsTypeListScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);

        setContentAndBind(R.layout.screen_news_type_list);
        setupToolbar(toolbar);
        toolbar.setTitle(R.string.Haberler);
        addSettingsMenu();

        newsTypeListRecyclerView.setOnNewsTypeClickListener(typeClickListener);

        // Must be assigned before presenter.start, since newsTypesListener clears and fills this
        // list on every delivery.
        newsTypes = new DefaultList<>(NewsType.EMPTY);

        presenter = NewsListPresenter.create(newsTypesListener);
        presenter.start();
    }

    private void openNewsType(NewsType newsType) {
        // The constant is on the left of equals, so a null id falls through to the else branch
        // instead of throwing.
        if ("ARASTIRMA_RAPORLARI".equals(newsType.getId())) {
            history().goTo(ResearchReportsListScreen.class).commit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_NEWS", Parcels.wrap(newsType));
            history().goTo(NewsListScreen.class).withExtras(bundle).commit();
        }
    }
}
