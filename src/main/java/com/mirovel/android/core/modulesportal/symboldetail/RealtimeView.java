package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartCandle;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

/**
 * Grafik gerçek zamanlı haber ve haber türleri data'larını data seviyesinden bildirir.
 */
public interface RealtimeView {
    /**
     * Grafik gerçek zamanlı bilgi sonucu tetiklenir.
     *
     * @param timing request timing
     */
    void onRealtimeState(RequestTiming timing);

    /**
     * Grafik haberleri bilgi sonucu tetiklenir.
     *
     * @param requestResult request result
     */
    void onRealtimeNews(RequestResult requestResult);

    /**
     * Grafik haberleri bilgi sonucu tetiklenir.
     *
     * @param requestResult requestResult
     * @param list          haber türleri listesi
     */
    void onRealtimeNewsTypes(RequestResult requestResult, List<SymbolChartCandle> list);
}
