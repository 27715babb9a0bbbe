/*
 * Chart element for one Symbol. create wraps a single LineData2 in a new OrderedMap keyed by that
 * line's name. The element uses the symbol's code as its name, always sits in the upper area and
 * starts visible. zOrder starts at 0, and setZOrder returns this for chaining.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.index.OrderedMap;

public class SymbolViewData extends ElementViewData {

    private Symbol symbol;

    private int zOrder;

    private SymbolViewData(Symbol symbol, OrderedMap<String, LineData2> lineDataListMap) {
        super(symbol.getCode(), lineDataListMap, ChartPart.UPPER, true);
        this.symbol = symbol;
    }

    public static SymbolViewData create(Symbol symbol, LineData2 lineData) {
        OrderedMap<String, LineData2> lineDataListMap = new OrderedMap<>();
        lineDataListMap.put(lineData.getName(), lineData);

        return new SymbolViewData(symbol, lineDataListMap);
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public int getZOrder() {
        return zOrder;
    }

    public SymbolViewData setZOrder(int zOrder) {
        this.zOrder = zOrder;
        return this;
    }
}
