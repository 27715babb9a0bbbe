/*
 * Collects the settings for a chart request: range mode with its date range or bar limit, period,
 * lookback, adjusted flag, compared symbols and indicators. A new instance starts in LAST mode
 * with limit 100, lookback 15, the GUNLUK period and adjusted on. setFromTo switches to FROMTO and
 * setLimit switches back to LAST. In FROMTO mode the from date is clamped to a period-specific
 * maximum, both when the range is set and when the period changes. The indicator and symbol lists
 * are returned directly, and PriceBar.fromJson reads them to decide which entries each bar gets.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.date.DateTime;

import java.util.ArrayList;
import java.util.List;

public class TechnicalAnalysisProperties {

    protected RangeMode rangeMode;
    protected List<Symbol> symbols;
    protected List<Indicator> indicators;
    protected DateTime from;
    protected DateTime to;
    protected int lookback;
    protected ChartPeriod period;
    protected int limit;
    protected boolean adjusted;
    protected int periodMinutes;

    private TechnicalAnalysisProperties() {
        this.rangeMode = RangeMode.LAST;
        this.symbols = new ArrayList<>();
        this.indicators = new ArrayList<>();
        this.from = null;
        this.to = null;
        this.lookback = 15;
        this.period = ChartPeriod.GUNLUK;
        this.limit = 100;
        this.adjusted = true;
        this.periodMinutes = 1440;
    }

    public static TechnicalAnalysisProperties create() {
        return new TechnicalAnalysisProperties();
    }

    /**
     * Switches to FROMTO and clamps from. Both dates must be non-null, because organizeFromTo
     * calls from.compareDate(to).
     */
    public void setFromTo(DateTime from, DateTime to) {
        this.rangeMode = RangeMode.FROMTO;
        this.from = from;
        this.to = to;
        organizeFromTo();
    }

    public void setLimit(int limit) {
        // Switching to LAST keeps the stored from and to, so a later setPeriod does not re-clamp
        // them until setFromTo is called again.
        rangeMode = RangeMode.LAST;
        this.limit = limit;
    }

    public void setPeriod(ChartPeriod period) {
        this.period = period;

        // Only FROMTO is re-clamped: in LAST mode from and to can still be null, and
        // organizeFromTo would dereference them.
        if (rangeMode == RangeMode.FROMTO) {
            organizeFromTo();
        }
    }

    // limits how far back "from" may reach for the selected period
    private void organizeFromTo() {
        LogFacade.logInfo("TechnicalAnalysisProperties", (Object) ("organizeFromTo: from: " + from + " to: " + to + " - Period: " + period));
        // A range whose compareDate result is above the period's maximum has from moved to that
        // many days before to; e.g. under SAATLIK, a value of 90 sets from to to.minusDays(61).
        // HAFTALIK, AYLIK and YILLIK match no branch, so their ranges are left as given.
        if (this.period == ChartPeriod.GUNLUK) {
            if (from.compareDate(to) > 365) {
                from = to.minusDays(365);
            }
        } else if (this.period == ChartPeriod.SAATLIK) {
            if (from.compareDate(to) > 61) {
                from = to.minusDays(61);
            }
        } else if (this.period == ChartPeriod.OTUZ_DAKIKALIK) {
            if (from.compareDate(to) > 30) {
                from = to.minusDays(30);
            }
        } else if (this.period == ChartPeriod.BES_DAKIKALIK) {
            if (from.compareDate(to) > 7) {
                from = to.minusDays(7);
            }
        } else if (this.period == ChartPeriod.DAKIKALIK) {
            if (from.compareDate(to) > 2) {
                from = to.minusDays(2);
            }
        }

        LogFacade.logInfo("TechnicalAnalysisProperties", (Object) ("organizeFromTo: from: " + from + " to: " + to + " - Period: " + period));
    }

    /**
     * No duplicate check; two equal indicators produce the same key in PriceBar's indicator map.
     */
    public void addIndicator(Indicator indicator) {
        indicators.add(indicator);
    }

    public void setLookback(int lookback) {
        this.lookback = lookback;
    }

    public void addSymbol(Symbol symbol) {
        symbols.add(symbol);
    }

    /**
     * Clears only the compared symbols; the indicators are kept.
     */
    public void clearSymbols() {
        symbols.clear();
    }

    public List<Indicator> getIndicators() {
        return indicators;
    }

    public List<Symbol> getSymbols() {
        return symbols;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the symbols list.
     */
    public Symbol getSymbol(int index) {
        return symbols.get(index);
    }

    public RangeMode getRangeMode() {
        return rangeMode;
    }

    public DateTime getFrom() {
        return from;
    }

    public DateTime getTo() {
        return to;
    }

    public ChartPeriod getPeriod() {
        return period;
    }

    public int getLimit() {
        return limit;
    }

    public int getLookback() {
        return lookback;
    }

    public void setAdjusted(boolean adjusted) {
        this.adjusted = adjusted;
    }
}
