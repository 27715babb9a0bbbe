/*
 * Drives a market page screen: it loads the column configuration, then polls symbol data and,
 * optionally, trading signals through a RequestScheduler, and relays the results to a
 * PresenterCallback view. The constructor registers three listener objects on the requests, and
 * each one that reaches the view first hands its work to post, inherited from
 * AbstractExecutorBase. The expected order is load to fetch the configuration, which fills the
 * request's symbol slots, then refresh to start polling, then stopLoading or cancel. The market id
 * is shared by all steps and selects the preferences group and column map.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketListRequest;
import com.mirovel.android.core.modulesportal.marketandmypage.d.SymbolDataListener;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.signals.SignalListRequest;
import com.mirovel.android.core.modulesportal.signals.model.Signal;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.List;

public class MarketPagePresenter extends AbstractExecutorBase {
    /**
     * Copies the first symbolCount selected column keys into the request's slots before the view
     * hears about the configuration, so the next poll already asks for those columns; with the
     * default count of 2, slots 0 and 1 are filled.
     */
    private InstrumentListLoader.ResultCallback configurationListener = new InstrumentListLoader.ResultCallback() {
        @Override
        public void onLoaded(ColumnList configList) {
            for (int i = 0; i < MarketPagePresenter.this.symbolCount; i++) {
                MarketPagePresenter.this.symbolListRequest.setSymbolSlot(i, configList.getSelectedColumn(i).getKey());
            }

            MarketPagePresenter.this.post(() -> {
                notifyConfigLoaded(configList);
            });
        }

        private void notifyConfigLoaded(ColumnList columnList) {
            MarketPagePresenter.this.view.onConfigLoaded(columnList);
        }
    };
    private SymbolDataListener symbolDataListener = new SymbolDataListener() {
        private void notifyTiming(RequestTiming timing) {
            MarketPagePresenter.this.view.onTiming(timing);
        }

        @Override
        public void onTiming(RequestTiming timing) {
            MarketPagePresenter.this.post(() -> {
                notifyTiming(timing);
            });
        }

        @Override
        public void onSymbols(RequestResult result, List<SymbolDataItem> symbols) {
            MarketPagePresenter.this.post(() -> {
                notifySymbols(symbols, result);
            });
        }

        // An empty list triggers onEmpty and then still delivers onSymbols with that empty list,
        // so the view receives both calls.
        private void notifySymbols(List symbols, RequestResult result) {
            if (symbols.isEmpty()) {
                MarketPagePresenter.this.view.onEmpty();
            }

            MarketPagePresenter.this.view.onSymbols(result, symbols);
        }

        private void notifyError(RequestResult result) {
            MarketPagePresenter.this.view.onError(result);
        }

        @Override
        public void onError(RequestResult result) {
            MarketPagePresenter.this.post(() -> {
                notifyError(result);
            });
        }
    };
    private SignalListRequest.Listener signalListener = new SignalListRequest.Listener() {
        @Override
        public void onSignals(List<Signal> signals) {
            // Hands the signals straight to the symbol request, without going through post or the
            // view.
            MarketPagePresenter.this.symbolListRequest.setSignals(signals);
        }

        @Override
        public void onResponse(RequestTiming timing) {
        }

        @Override
        public void onFailure(RequestResult result) {
            // Re-runs the signals request once for each failure unless the result's read time
            // equals 3; the retry is a single execute, not a repeating schedule.
            if (result.getReadTime() != 3) {
                MarketPagePresenter.this.requestManager.execute(MarketPagePresenter.this.signals);
            }
        }
    };
    private AppPreferences appPreferences;
    private MarketListRequest symbolListRequest;
    private String marketId;
    private PortalProperty portalProperty;
    private PresenterCallback view;
    private InstrumentListLoader instrumentListLoader;
    private RequestScheduler requestManager;
    private int symbolCount;
    private SignalListRequest signals;
    private SignalSettings signalSettings;

    protected MarketPagePresenter(
            AppInfo appInfo,
            String source,
            AppPreferences appPreferences,
            PortalProperty portalProperty,
            RequestScheduler requestManager,
            MarketListRequest symbolListRequest,
            InstrumentListLoader instrumentListLoader,
            PresenterCallback view,
            Integer symbolCount,
            SignalListRequest signals,
            SignalSettings signalSettings) {
        // A blank source falls back to the app's display name. Because create passes an empty
        // string, presenters made there always use the display name, which matches the list name
        // PresenterModule gives the loader.
        this.marketId = source;
        if (StringUtils.isBlank(source)) {
            this.marketId = appInfo.getDisplayName();
        }

        this.appPreferences = appPreferences;
        this.portalProperty = portalProperty;
        this.requestManager = requestManager;
        this.symbolListRequest = symbolListRequest;
        this.view = view;
        this.instrumentListLoader = instrumentListLoader;
        // The listeners are attached here, before load or refresh can schedule the requests that
        // call them.
        this.symbolListRequest.setSymbolDataListener(this.symbolDataListener);
        this.instrumentListLoader.setCallback(this.configurationListener);
        // A null count defaults to 2, and the request is given this count so its field list covers
        // the visible slots.
        this.symbolCount = symbolCount == null ? 2 : symbolCount;
        this.symbolListRequest.setVisibleCount(this.symbolCount);
        this.symbolListRequest.addExtraField(this.marketId);
        this.symbolListRequest.addExtraField("rtp");
        // Refreshes the labels of this market's group from portal properties and saves the list,
        // so merely constructing a presenter writes preferences.
        this.appPreferences.getMyPageList().findGroup(this.marketId).updateLabels(portalProperty);
        this.appPreferences.saveMyPageList();
        this.signals = signals;
        this.signals.setListener(this.signalListener);
        this.signalSettings = signalSettings;
    }

    public static MarketPagePresenter create(PresenterCallback presenterCallback) {
        return DaggerPresenterComponent.builder().coreModule(MirovelCore.getModule()).presenterModule(new PresenterModule(presenterCallback, 2, "")).build().getPresenter();
    }

    public void updateSymbol(int position, Detail symbolLabel) {
        // Saves the chosen column for this market and position first, then updates the live
        // request slot so the running poll switches columns without reloading the configuration.
        this.appPreferences.getSelectedColumnMap().getScreen(this.marketId).putColumn(position, symbolLabel.getKey());
        this.appPreferences.saveSelectedColumnMap();
        this.symbolListRequest.setSymbolSlot(position, symbolLabel.getKey());
    }

    public void load() {
        // Does nothing when the market id is blank; otherwise the loader's result arrives in
        // configurationListener.
        if (!StringUtils.isBlank(this.marketId)) {
            this.requestManager.submit(this.instrumentListLoader);
        }

    }

    public void refresh() {
        if (!StringUtils.isBlank(this.marketId)) {
            this.symbolListRequest.reset();
            // Uses the size of the market's group in preferences, not the symbolCount field; a
            // group with zero entries reports onEmpty and schedules nothing.
            if (this.getSymbolCount() > 0) {
                if (this.signalSettings.isEnabled()) {
                    this.signals.setSymbols(this.appPreferences.getMyPageItems().getSymbols());
                    // Immediate mode runs the signals request once; otherwise it is scheduled
                    // repeating with arguments 0 and the settings delay. Either way its symbols
                    // come from the My Page items.
                    if (this.signalSettings.isImmediate()) {
                        this.requestManager.execute(this.signals);
                    } else {
                        this.requestManager.executeRepeatingWithDelay(this.signals, 0, this.signalSettings.getDelay());
                    }
                }

                // The symbol list request is scheduled repeating with arguments 1 and 1, after the
                // reset call above.
                this.requestManager.executeRepeatingWithDelay(this.symbolListRequest, 1, 1);
            } else {
                this.view.onEmpty();
            }

        }
    }

    public void stopLoading() {
        this.symbolListRequest.reset();
    }

    public int getSymbolCount() {
        return this.appPreferences.getMyPageList().findGroup(this.marketId).size();
    }

    /**
     * Only the symbol list request is cancelled here; a signals request scheduled by refresh stays
     * with the scheduler.
     */
    public void cancel() {
        this.requestManager.cancel(this.symbolListRequest);
    }
}
