package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartCandle;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

/**
 * Sembol detayını gösterecek view.
 */
public abstract class SymbolDetailView {

    /**
     * Grafik bilgi permission'unda değişme olduğunda permission bilgisi ile tetiklenir.
     *
     * @param show    göster bilgisi
     * @param warning uyarı var ise gelecek mesaj
     */
    protected void onGraphPermission(boolean show, String warning) {

    }

    /**
     * Grafik gerçek zamanlı bilgi sonucu tetiklenir.
     *
     * @param timing request timing
     */
    protected void onRealtimeState(RequestTiming timing) {

    }

    /**
     * Grafik haber tipleri bilgi sonucu tetiklenir.
     *
     * @param requestResult requestResult
     * @param list          haber türleri listesi
     */
    protected void onNewsTypesLoaded(RequestResult requestResult, List<SymbolChartCandle> list) {
    }

    /**
     * Grafik haberleri bilgi sonucu tetiklenir.
     *
     * @param requestResult requestResult
     */
    protected void onNewsLoading(RequestResult requestResult) {

    }

    /**
     * Sembol haberleri sonucu tetiklenir.
     *
     * @param requestResult requestResult
     * @param list          haber listesi
     */
    protected void onNewsLoaded(RequestResult requestResult, List<NewsEntity> list) {

    }

    /**
     * Sembol haberleri isteğinin zamanlama sonucu tetiklenir.
     *
     * @param timing timing
     */
    protected void onQuoteRefreshed(RequestTiming timing) {

    }

    /**
     * Sembol haberleri için tip ayarlaması yapıldığında.
     *
     * @param requestResult request result
     */
    protected void onNewsRefreshed(RequestResult requestResult) {

    }

    /**
     * Hata mesajı ile tetiklenir.
     *
     * @param requestResult request result
     * @param string        hata mesajı
     */
    protected abstract void onNewsError(RequestResult requestResult, String string);

    /**
     * Sembol quote sonucu tetiklenir.
     *
     * @param timing timing
     */
    protected abstract void onQuoteState(RequestTiming timing);

    /**
     * Sembol quote isteği sonucu tetiklenir.
     *
     * @param requestResult request result
     */
    protected abstract void onNewsState(RequestResult requestResult);

    /**
     * Sembol detayı yüklendiği zaman.
     *
     * @param requestResult result
     * @param detail        detail
     * @param cached        cache data
     */
    protected abstract void onSymbolDetailLoaded(RequestResult requestResult, SymbolDetail detail, boolean cached);
}
