package com.mirovel.android.core.modulesportal.symboldetail;

import android.os.Handler;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartRequest;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailCountPair;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailFlagPair;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolNewsType;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolDetailObservable;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolDetailRequest;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolGraphRequest;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolGraphRequestor;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolNewsRequest;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolNewsRequestor;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import java.util.List;

/**
 * Uygulama içerisinde sembol grafik sekmesini ilgilendiren nesneleri sağlamak için kullanılır.
 * <ul>
 * <li>haber tiplerini</li>
 * <li>haberleri</li>
 * <li>detay bilgileri ve settings bilgileri</li>
 * </ul>
 */
public class SymbolDetailModule {

    protected boolean resolved;
    protected Symbol symbol;
    protected String symbolCode;
    protected SymbolDetailView view;
    private boolean fromCache;

    /**
     * Symbol-object form. fromCache stays false, and the code is taken from the symbol when it is
     * resolved.
     */
    public SymbolDetailModule(Symbol symbol, SymbolDetailView view) {
        this.symbol = symbol;
        this.view = view;
    }

    /**
     * Code form. The symbol is looked up by code on the first resolve, with fromCache passed to
     * the repository.
     */
    public SymbolDetailModule(String symbolCode, SymbolDetailView view, boolean fromCache) {
        this.symbolCode = symbolCode;
        this.view = view;
        this.fromCache = fromCache;
    }

    /**
     * Queries the repository only once; later calls return the stored result. A failed code lookup
     * is not retried and yields Symbol.EMPTY, never null, which SymbolProvider requires.
     */
    public Symbol resolveSymbol(SymbolRepository symbols) {
        if (!resolved) {
            if (null == symbol) {
                symbol = symbols.findSymbol(symbolCode, fromCache);
            } else {
                // A given symbol is refreshed from the repository entry with its code. The
                // instance held by callers stays the same.
                Symbol asset = symbols.getSymbolByIdentifier(symbol.getCode());
                symbol.updateFromSymbol(asset);
            }
            resolved = true;
        }
        return null == symbol ? Symbol.EMPTY : symbol;
    }

    /**
     * The default hooks below return null. SymbolDetailPresenter replaces the listeners through
     * setView, and news types come later from each loaded detail through addNewsTypes.
     */
    public List<SymbolNewsType> getNewsTypes() {
        return null;
    }

    public SymbolNewsCallback newsListener() {
        return null;
    }

    public SymbolDetailCallback quoteListener() {
        return null;
    }

    public RealtimeView realtimeListener() {
        return null;
    }

    /**
     * Sembol detay bilgilerinin hangi aşamalarda çekileceği.
     *
     * @return detay model
     */
    public SymbolDetailFlagPair provideDetailModel() {
        // The first flag starts realtime and the second loads the next news. Each applies only
        // when a detail arrives from cache, and realtime also needs the graph permitted.
        return SymbolDetailFlagPair.createDefault();
    }

    public SymbolDetailView getView() {
        return view;
    }

    /**
     * Package-private, so only subclasses in this package can override it.
     */
    SymbolGraphRequestor provideRepository() {
        return SymbolGraphRequest.create();
    }

    public SymbolNewsRequestor provideNewsRepository() {
        return SymbolNewsRequest.create();
    }

    public SymbolChartRequest provideDetailSettings() {
        return SymbolChartRequest.create();
    }

    public SymbolDetailCountPair provideDetailInfo() {
        return SymbolDetailCountPair.createDefault();
    }

    /**
     * Sembol görünecek detay bilgilerini sağlayan nesneyi yapılandırır.
     *
     * @param symbol seçilen sembol
     * @return detay bilgileri observable
     */
    public SymbolDetailObservable newDataSource(Symbol symbol) {
        return SymbolDetailRequest.create(symbol);
    }

    /**
     * Sembol rearltime haber bilgilerini yükleyecek nesneyi yapılandırır.
     *
     * @param symbol                       - sembol
     * @param realtimeListener             - callback
     * @param subscriber                   - subscriber
     * @param dataSource                   - realtime repository
     * @param detailSettings               - grafik realtime ayarları
     * @param handler                      - handler
     * @return realtime presenter
     */
    public RealtimePresenter newRealtimePresenter(Symbol symbol, RealtimeView realtimeListener,
                                                  RequestScheduler subscriber, SymbolGraphRequestor dataSource,
                                                  SymbolChartRequest detailSettings, Handler handler) {
        return new RealtimePresenter(symbol, realtimeListener, subscriber, dataSource, detailSettings);
    }

    /**
     * Sembol için verilerini yükleyecek nesneyi yapılandırır.
     *
     * @param symbol             - sembol
     * @param quoteListener      - callback
     * @param subscriber         - subscriber
     * @param symbolDetailSource - repository
     * @param info               - detay kaynağı
     * @param handler            - handler
     * @return presenter2
     */
    public SymbolDetailPresenter2 newQuotePresenter(Symbol symbol, SymbolDetailCallback quoteListener,
                                                    RequestScheduler subscriber, SymbolDetailObservable symbolDetailSource,
                                                    SymbolDetailCountPair info, Handler handler) {
        return new SymbolDetailPresenter2(symbol, quoteListener, subscriber, symbolDetailSource, info);
    }

    /**
     * Sembol için haber yükleyecek nesneyi yapılandırır.
     *
     * @param subscriber    - subscriber
     * @param dataSource    - repository
     * @param newsListener  - callback
     * @param symbol        - sembol
     * @param newsTypeList  - haber türleri
     * @param handler       - handler
     * @return symbolNewsHelper
     */
    public SymbolNewsHelper newNewsPresenter(RequestScheduler subscriber,
                                             SymbolNewsRequestor dataSource, SymbolNewsCallback newsListener,
                                             Symbol symbol, List<SymbolNewsType> newsTypeList, Handler handler) {
        return new SymbolNewsHelper(subscriber, dataSource, newsListener, symbol, newsTypeList);
    }
}
