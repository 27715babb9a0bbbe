/*
 * Shows one symbol's detail: quotes, a chart, detail rows and related news, plus toolbar actions
 * for alarms and analyses. The constructor resolves the symbol from its extras and creates a
 * SymbolDetailPresenter. The presenter's SymbolDetailView callbacks fill the recycler view, and
 * the constructor then starts the quotes. Resume restarts the quotes and pause stops them. Detail
 * rows and news both pass through SymbolNewsList, which hands its items back to the recycler. Most
 * actions wait for symbolDetail, which the detail callback sets, and check its module permissions
 * before they navigate.
 */
package com.mirovel.android.zborsa.view.modules.symbol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.alarm.FcmAlarmManager;
import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddListener;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.SymbolDetailModule;
import com.mirovel.android.core.modulesportal.symboldetail.SymbolDetailPresenter;
import com.mirovel.android.core.modulesportal.symboldetail.SymbolDetailView;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartCandle;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.symbolnews.SymbolNewsCallback;
import com.mirovel.android.zborsa.model.modules.symbolnews.SymbolNewsItem;
import com.mirovel.android.zborsa.model.modules.symbolnews.SymbolNewsList;
import com.mirovel.android.zborsa.util.view.toolbar.OnToolbarViewClickListener;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.alarm.AddAlarmView;
import com.mirovel.android.zborsa.view.modules.balanceandincome.BalanceAndIncomeScreen;
import com.mirovel.android.zborsa.view.modules.news.NewsDetailScreen;
import com.mirovel.android.zborsa.view.modules.priceanalysis.PriceAnalysisScreen;
import com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview.SymbolDetailCallback;
import com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview.SymbolDetailRecyclerView;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.TechnicalAnaylsisActivity;

import cv.StateLayout;

import java.util.List;

import org.parceler.Parcels;

public class SymbolDetailScreen extends BaseScreenView {

    @BindView(R.id.screenSymbolDetail_mirovelToolbar) ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenSymbolDetail_stateLayout) StateLayout stateLayout;
    @BindView(R.id.screenSymbolDetail_symbolDetailRecyclerView) SymbolDetailRecyclerView symbolDetailRecyclerView;

    /**
     * Stays null when the extras hold none of the symbol keys; the resume and pause hooks check
     * for null before using it.
     */
    private SymbolDetailPresenter detailController;
    private SymbolNewsList dataManager;

    private Symbol symbol;
    /**
     * Set only in onSymbolDetailLoaded. While it is null, the toolbar actions, the buy action and
     * the technical analysis action do nothing.
     */
    private SymbolDetail symbolDetail;

    private FcmAlarmManager alarmManager;

    public SymbolDetailScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_symbol_detail);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setOnToolbarViewClick(toolbarClickListener);
        // Menu ids 0 and 1 are the values onViewClick compares against to tell the alarm action
        // from the analysis action.
        ZBorsaToolbar.rightMenuBuilder().setMenuId(0).setIconRes(R.drawable.icon_action_alarm).setContentDescription("Alarm Ekle").show();
        ZBorsaToolbar.rightMenuBuilder().setMenuId(1).setIconRes(R.drawable.icon_action_analysis).setContentDescription("Analiz").show();
        addSettingsMenu();
        if (extras != null) {
            if (extras.containsKey("EXTRAS_SYMBOL")) {
                // A full parcelled Symbol is used as it is; the code-based branches below let the
                // presenter resolve the symbol instead.
                symbol = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL"));
                detailController = SymbolDetailPresenter.create(new SymbolDetailModule(symbol, symbolDetailCallback));
                dataManager = SymbolNewsList.create(symbolListListener);
                ZBorsaToolbar.setTitle(symbol.getCode());
            } else if (extras.containsKey("EXTRAS_SYMBOL_CODE")) {
                String symbolCode = extras.getString("EXTRAS_SYMBOL_CODE");
                // false marks a normal open; the notification branch below passes true to the
                // module instead.
                loadSymbolByCode(symbolCode, false);
            } else if(extras.containsKey("EXTRAS_SYMBOL_CODE_FROM_NOTIFICATION")) {
                String symbolCode = extras.getString("EXTRAS_SYMBOL_CODE_FROM_NOTIFICATION");
                loadSymbolByCode(symbolCode, true);
            }
            symbolDetailRecyclerView.setCallback(recyclerCallback);
            // Progress stays on screen until onSymbolDetailLoaded switches the layout to its
            // content.
            stateLayout.showProgress();
            detailController.startQuotes();
        }

        // Created whether or not extras were given; its listener receives the outcome of the news
        // alarm added from the toolbar.
        alarmManager = FcmAlarmManager.create();
        alarmManager.setAlarmAddListener(newsAlarmCallback);
    }

    private void loadSymbolByCode(String symbolCode, boolean isFromNotification) {
        detailController = SymbolDetailPresenter.create(new SymbolDetailModule(symbolCode, symbolDetailCallback,isFromNotification));
        // The symbol is taken from the presenter, because the module was built from the code
        // alone.
        symbol = detailController.getSymbol();
        dataManager = SymbolNewsList.create(symbolListListener);
        ZBorsaToolbar.setTitle(symbolCode);
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        if (detailController != null) {
            detailController.startQuotes();
        }
    }

    @Override
    public void onScreenPause() {
        if (detailController != null) {
            // Quotes stop before the base pause runs; resume does the reverse and restarts them
            // after the base resume.
            detailController.stopQuotes();
        }
        super.onScreenPause();
    }

    private void openAddAlarm() {
        // Requires a loaded symbolDetail. The detail is parcelled as a Symbol, and its last price
        // is sent along as the price extra.
        history().goTo(AddAlarmView.class)
                .withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbolDetail))
                .withExtraString("EXTRAS_PRICE", symbolDetail.getLastPrice())
                .commit();
    }

    private SymbolDetailView symbolDetailCallback = new SymbolDetailView() {

        @Override
        protected void onSymbolDetailLoaded(RequestResult result, SymbolDetail data, boolean loadingFromDisk) {
            // Storing the detail enables the toolbar and recycler actions. When the data comes
            // from disk, the title changes from the requested code to the detail's own code.
            symbolDetail = data;
            if (loadingFromDisk) {
                ZBorsaToolbar.setTitle(symbolDetail.getCode());
            }
            // Detail rows are passed with null for news, and onNewsLoaded later passes news with
            // null rows. SymbolNewsList delivers the resulting items through symbolListListener.
            dataManager.updateItems(data.getSymbolDetailDataList(), null);
            // canBuySell is read from the presenter, so detailController must already be set when
            // this callback arrives.
            symbolDetailRecyclerView.getSymbolDetailTopView().showSymbolDetail(loadingFromDisk, detailController.canBuySell(), data);
            stateLayout.showContent();
        }

        @Override
        protected void onNewsError(RequestResult result, String info) {
            // The whole layout switches to a message showing the info text, which replaces the
            // content.
            stateLayout.showMessage().setMessage(info);
        }

        @Override
        protected void onGraphPermission(boolean show, String warning) {
            // The chart is refused: its place shows the permission's own warning.
            symbolDetailRecyclerView.getSymbolDetailTopView().getSymbolDetailChartView().showMessage(warning, null, null);
        }

        @Override
        protected void onRealtimeState(RequestTiming requestTiming) {
            super.onRealtimeState(requestTiming);
            // The chart shows its loading text on every realtime state change.
            symbolDetailRecyclerView.getSymbolDetailTopView().getSymbolDetailChartView().showLoading();
        }

        @Override
        protected void onNewsTypesLoaded(RequestResult result, List<SymbolChartCandle> symbolGraphDataList) {
            LogFacade.logInfo("SymbolDetailScreen", (Object) ("SymbolGraphDataList: "+symbolGraphDataList));
            // Whatever the callback's name, the list holds chart candles, and they become the
            // chart's data.
            symbolDetailRecyclerView.getSymbolDetailTopView().getSymbolDetailChartView().setChartData(symbolGraphDataList);
        }

        @Override
        protected void onNewsLoading(RequestResult result) {
            super.onNewsLoading(result);
            symbolDetailRecyclerView.getSymbolDetailTopView().getSymbolDetailChartView().showMessage("Grafik verisi yüklenemedi","Tekrar Dene",null);
        }

        @Override
        protected void onNewsLoaded(RequestResult result, List<NewsEntity> newsList) {
            LogFacade.logInfo("SymbolDetailScreen", (Object) ("NewsEntityList: "+newsList));
            // News arrive separately from the detail rows, so only the news argument is filled.
            dataManager.updateItems(null, newsList);
        }

        @Override
        protected void onQuoteState(RequestTiming requestTiming) {
        }

        @Override
        protected void onNewsState(RequestResult result) {
        }
    };

    private SymbolNewsCallback symbolListListener = new SymbolNewsCallback() {

        @Override
        public void onItemsLoaded(List<SymbolNewsItem> items) {
            // Every item list that SymbolNewsList produces is passed straight to the recycler
            // view.
            symbolDetailRecyclerView.setItems(items);
        }
    };


    /**
     * Reports the result of addNewsAlarm: progress covers the screen while the request runs, and
     * both reply paths restore the content before showing a dialog.
     */
    private AlarmAddListener newsAlarmCallback = new AlarmAddListener() {

        @Override
        public void onRequestStart(RequestTiming requestTiming) {
            stateLayout.showProgress();
        }

        @Override
        public void onFailure(RequestResult result, String info) {
            stateLayout.showContent();
            showMessageDialog("Haber alarmı eklendi.");
        }

        @Override
        public void onRetry(RequestResult result, String info) {
            stateLayout.showContent();
            showAlert("Haber alarmı eklenirken hata oluştu");
        }
    };

    private OnToolbarViewClickListener toolbarClickListener = new OnToolbarViewClickListener() {
        @Override
        public void onViewClick(int id, View view) {
            // Both actions are ignored until symbolDetail has loaded, because every branch reads
            // its permissions or parcels it.
            if (id == 0 && symbolDetail != null) {
                if (symbolDetail.getPermission(ModulePermissionType.ALARM).isPermitted()) {
                    // BIST symbols offer a choice between a price alarm and a news alarm; symbols
                    // of other groups go straight to the price alarm screen.
                    if (Group.BIST.getId().equals(symbolDetail.getGroupId())) {
                        dialog().navigate().
                                title(symbol.getCode()).
                                addItem(getString(R.string.Fiyat_Alarmi), this::openPriceAlarm).
                                addItem(getString(R.string.Haber_Alarmi), this::showNewsAlarmConfirmation).
                                positive(R.string.Vazgec).show();
                    } else {
                        openAddAlarm();
                    }
                } else {
                    // Without the alarm permission, the permission's own warning is shown instead.
                    showMessageDialog(symbolDetail.getPermission(ModulePermissionType.ALARM).getWarning());
                }
            } else if (id == 1 && symbolDetail != null) {
                // Price analysis opens without a check and receives its permission as an extra;
                // balance and income checks its permission before opening.
                dialog().navigate().title(symbol.getCode())
                        .addItem(getString(R.string.Kademe_Analizi), this::openPriceAnalysis)
                        .addItem("Bilanço ve Gelir", this::openBalanceAndIncome)
                        .positive(R.string.Vazgec).show();
            }
        }

        private void openPriceAnalysis(MirovelDialog mirovelDialog) {
            history().goTo(PriceAnalysisScreen.class)
                    .withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbolDetail))
                    .withExtraParcelable("EXTRAS_MODULE_PERMISSION", Parcels.wrap(symbolDetail.getPermission(ModulePermissionType.PRICE_ANALYSIS)))
                    .commit();
        }

        private void openBalanceAndIncome(MirovelDialog mirovelDialog) {
            ModulePermission permission = symbolDetail.getPermission(ModulePermissionType.BALANCE_SHEET_AND_INCOME);
            if (permission.isPermitted()) {
                history().goTo(BalanceAndIncomeScreen.class).withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbolDetail)).commit();
            } else {
                showMessageDialog(permission.getWarning());
            }
        }

        private void openPriceAlarm(MirovelDialog mirovelDialog) {
            openAddAlarm();
        }

        private void showNewsAlarmConfirmation(MirovelDialog mirovelDialog) {
            dialog().alert()
                    .title(R.string.ZBorsa)
                    .content(symbol.getCode() + getString(R.string._hissesi_ile_ilgili_haberlerde_uyar_))
                    .positive(R.string.Tamam, this::onNewsAlarmConfirmed).negative(R.string.Vazgec).show();
        }

        private void onNewsAlarmConfirmed(MirovelDialog mirovelDialog) {
            // Uses the loaded detail; the result of the request comes back through
            // newsAlarmCallback.
            alarmManager.addNewsAlarm(symbolDetail);
        }
    };


    private SymbolDetailCallback recyclerCallback = new SymbolDetailCallback() {
        @Override
        public void onNewsSelected(NewsEntity newsEntity) {
            history().goTo(NewsDetailScreen.class).withExtraParcelable("EXTRAS_NEWS_ENTITY", Parcels.wrap(newsEntity)).commit();
        }

        @Override
        public void onBuyClicked() {
            // Buying needs the detail to be loaded, but openBuySell receives the original symbol
            // rather than the detail.
            if (symbolDetail == null) {
                return;
            }

            openBuySell(symbol, null);

        }

        @Override
        public void onTechnicalAnalysisClicked() {
            if (symbolDetail == null) {
                return;
            }

            ModulePermission permission = symbolDetail.getPermission(ModulePermissionType.TECHNICAL_ANALYSIS);
            if (permission.isPermitted()) {
                // Technical analysis runs in its own activity, started by an Intent rather than
                // through the screen history, and carries the symbol and its permission as
                // parcels.
                Intent intent = new Intent(getContext(), TechnicalAnaylsisActivity.class);
                intent.putExtra("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbolDetail));
                intent.putExtra("EXTRAS_PERMISSION", Parcels.wrap(symbolDetail.getPermission(ModulePermissionType.TECHNICAL_ANALYSIS)));
                getContext().startActivity(intent);
            } else {
                showMessageDialog(permission.getWarning());
            }
        }
    };
}
