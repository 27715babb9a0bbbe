/*
 * Coordinates the quote, realtime and news sub-presenters for one symbol and relays their results
 * to a SymbolDetailView. The constructor points each sub-presenter at one of three inner
 * listeners, which forward each callback to the view through post. When the quote presenter loads
 * a detail, onDetailLoaded passes it to all three sub-presenters, then starts realtime and news
 * loading depending on the graph permission, the detail model flags and fromCache. While the
 * symbol is empty, the start and stop methods only post an error.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartCandle;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailFlagPair;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

/**
 * Sembol için hangi grafik ve bilgiler kullanılacak ise presenter'lara bağlar ve koordine eder.
 */
public class SymbolDetailPresenter extends AbstractExecutorBase {

    /**
     * Symbol checked by isSymbolSet before each start or stop and read by canBuySell.
     */
    protected Symbol symbol;

    /**
     * Last detail given to onDetailLoaded; null until the first load.
     */
    protected SymbolDetail symbolDetail;

    /**
     * Its first flag gates starting realtime and its second flag gates loading news inside
     * onDetailLoaded; both also need fromCache to be true.
     */
    protected SymbolDetailFlagPair detailModel;

    protected SymbolDetailView view;

    protected AppPreferences settings;

    /**
     * Portal properties whose group list canBuySell searches.
     */
    protected PortalProperty groups;

    protected SymbolDetailPresenter2 quotePresenter;

    protected RealtimePresenter realtimePresenter;

    protected SymbolNewsHelper newsPresenter;

    /**
     * The setView calls replace whatever listeners the module gave the sub-presenters, so all
     * results pass through this class. The three listener fields are already set here because Java
     * runs field initializers before the constructor body.
     */
    protected SymbolDetailPresenter(Symbol symbol, SymbolDetailFlagPair detailModel, SymbolDetailView view, AppPreferences settings,
                                    PortalProperty groups, SymbolDetailPresenter2 quotePresenter,
                                    RealtimePresenter realtimePresenter, SymbolNewsHelper newsPresenter) {
        this.symbol = symbol;
        this.detailModel = detailModel;
        this.view = view;
        this.settings = settings;
        this.groups = groups;

        this.quotePresenter = quotePresenter;
        this.realtimePresenter = realtimePresenter;
        this.newsPresenter = newsPresenter;

        this.quotePresenter.setView(quoteListener);
        this.realtimePresenter.setView(realtimeListener);
        this.newsPresenter.setView(newsListener);
    }

    /**
     * Uses MirovelCore.getModule() as the core module. A null module argument fails in setModule
     * with NullPointerException.
     */
    public static SymbolDetailPresenter create(SymbolDetailModule module) {
        // build throws IllegalStateException only when a setter was skipped; create then resolves
        // the symbol and builds all three sub-presenters in one call.
        return SymbolDetailPresenterFactory.builder().
                setAppComponent(MirovelCore.getModule())
                .setModule(module).build().create();
    }

    /**
     * Sembol bilgilerini almaya başlar.
     */
    public void startQuotes() {
        if (isSymbolSet()) {
            quotePresenter.requestDetail();
        }
    }

    /**
     * Sembol için gerçek zamanlı bilgileri almaya başlar.
     */
    public void startRealtime() {
        if (isSymbolSet()) {
            realtimePresenter.start();
        }
    }

    /**
     * Sembolün bilgisini almayı tamamen durdurur.
     */
    public void stopQuotes() {
        // With an empty symbol the request is not cancelled; the missing-symbol error is posted
        // instead, as in the start methods.
        if (isSymbolSet()) {
            quotePresenter.cancelRequest();
        }
    }

    /**
     * Sembol implement'e ayarlanmış ise true değilse false döner.
     *
     * @return ayarlanmış mı
     */
    public boolean isSymbolSet() {
        // Every false result also posts the missing-symbol error, so each start or stop call on an
        // empty symbol shows the error again.
        if (Symbol.isEmpty(symbol)) {
            post(this::showMissingSymbolError);
            return false;
        }
        return true;
    }

    /**
     * Sembol bilgileri eksik hatasını view'e bildirir.
     */
    private void showMissingSymbolError() {
        // The error goes through onNewsError with a success result and a fixed message.
        view.onNewsError(RequestResult.success(), "Seçili sembolün değerleri okunamadı.");
    }

    public boolean canBuySell() {
        // Reads the buy-sell flag from the group list entry matching the symbol's group id.
        return groups.getGroupList().getGroup(symbol.getGroupId()).isCanBuySell();
    }

    public Symbol getSymbol() {
        return this.symbol;
    }

    /**
     * Sub-presenters are updated before anything starts, so realtimePresenter.updateDetail can
     * copy a delay into the chart model before startRealtime sends it. Example: a permitted graph
     * with the first flag true and fromCache false updates all three but starts no realtime
     * request.
     */
    protected void onDetailLoaded(RequestResult requestResult, SymbolDetail detail, boolean fromCache) {
        this.symbolDetail = detail;
        newsPresenter.updateSymbol(detail);
        realtimePresenter.updateDetail(detail);
        quotePresenter.updateSymbol(detail);

        if (detail.getPermission(ModulePermissionType.GRAPH).isShow()
                && detail.getPermission(ModulePermissionType.GRAPH).isPermitted()) {
            // Both the first flag and fromCache must be true; otherwise realtime waits for an
            // explicit startRealtime call.
            if (detailModel.getFirstFlag() && fromCache) {
                startRealtime();
            }
        } else {
            // A hidden or unpermitted graph is reported to the view with its show value and
            // warning.
            post(() -> showGraphPermission(detail));
        }

        // News types are added on every load, ahead of the optional loadNextNews below.
        newsPresenter.addNewsTypes(detail.getSymbolNewsTypeList());

        if (detailModel.getSecondFlag() && fromCache) {
            newsPresenter.loadNextNews();
        }

        // The view receives the detail on every load, whether or not the graph is permitted.
        post(() -> deliverDetail(requestResult, detail, fromCache));
    }

    private void showGraphPermission(SymbolDetail detail) {
        view.onGraphPermission(detail.getPermission(ModulePermissionType.GRAPH).isShow(),
                detail.getPermission(ModulePermissionType.GRAPH).getWarning());
    }

    private void deliverDetail(RequestResult requestResult, SymbolDetail detail, boolean fromCache) {
        view.onSymbolDetailLoaded(requestResult, detail, fromCache);
    }

    /**
     * Sembol quote bilgileri için.
     */
    private SymbolDetailCallback quoteListener = new SymbolDetailCallback() {

        @Override
        public void onRequestStart(RequestTiming timing) {
            post(new Runnable() {
                @Override
                public void run() {
                    view.onQuoteState(timing);
                }
            });
        }

        // Not posted here: onDetailLoaded runs on the callback's thread and posts only its own
        // view calls.
        @Override
        public void onDetailLoaded(RequestResult requestResult, SymbolDetail detail, boolean fromCache) {
            SymbolDetailPresenter.this.onDetailLoaded(requestResult, detail, fromCache);
        }

        // Server errors go to onNewsError and empty results to onNewsState.
        @Override
        public void onServerError(RequestResult requestResult, String message) {
            post(() -> deliverServerError(requestResult, message));
        }

        @Override
        public void onEmpty(RequestResult requestResult) {
            post(() -> deliverNewsState(requestResult));
        }

        private void deliverServerError(RequestResult requestResult, String message) {
            view.onNewsError(requestResult, message);
        }

        private void deliverNewsState(RequestResult requestResult) {
            view.onNewsState(requestResult);
        }
    };

    /**
     * Gerçek zamanlı sembol bilgileri için.
     */
    private RealtimeView realtimeListener = new RealtimeView() {
        // Candle results go to onNewsTypesLoaded and the realtime error callback goes to
        // onNewsLoading.
        @Override
        public void onRealtimeState(RequestTiming timing) {
            post(() -> deliverRealtimeState(timing));
        }

        @Override
        public void onRealtimeNewsTypes(RequestResult requestResult, List<SymbolChartCandle> list) {
            post(() -> deliverNewsTypes(requestResult, list));
        }

        @Override
        public void onRealtimeNews(RequestResult requestResult) {
            post(() -> deliverNewsLoading(requestResult));
        }

        private void deliverRealtimeState(RequestTiming timing) {
            view.onRealtimeState(timing);
        }

        private void deliverNewsTypes(RequestResult requestResult, List list) {
            view.onNewsTypesLoaded(requestResult, list);
        }

        private void deliverNewsLoading(RequestResult requestResult) {
            view.onNewsLoading(requestResult);
        }
    };

    /**
     * Sembol haber bilgileri için.
     */
    private SymbolNewsCallback newsListener = new SymbolNewsCallback() {

        // A news request start is reported as onQuoteRefreshed and an empty result as
        // onNewsRefreshed.
        @Override
        public void onRequestStart(RequestTiming timing) {
            post(() -> deliverQuoteRefreshed(timing));
        }

        @Override
        public void onNewsLoaded(RequestResult requestResult, List<NewsEntity> list) {
            post(() -> deliverNewsLoaded(requestResult, list));
        }

        @Override
        public void onEmpty(RequestResult requestResult) {
            post(() -> deliverNewsRefreshed(requestResult));
        }

        private void deliverQuoteRefreshed(RequestTiming timing) {
            view.onQuoteRefreshed(timing);
        }

        private void deliverNewsLoaded(RequestResult requestResult, List list) {
            view.onNewsLoaded(requestResult, list);
        }

        private void deliverNewsRefreshed(RequestResult requestResult) {
            view.onNewsRefreshed(requestResult);
        }
    };
}
