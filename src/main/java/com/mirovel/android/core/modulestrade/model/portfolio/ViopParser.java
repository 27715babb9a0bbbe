/*
 * Builds a ViopPortfolio from an XML element much as PortfolioParser builds a StockPortfolio, but
 * from ViopPortfolioItem children. Each item is read by parseItem, resolved to a Symbol by its
 * trimmed name alone and formatted with the ValueFormatter, while sub items keep their values
 * unformatted. parse computes no totals; it copies items into sortedItems and sorts that copy when
 * a comparator is set. create wires in the repository from the core module and sets the comparator
 * and formatter.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.utilities.xml.ElementList;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ViopParser {

    /* ------------------------------------------------------------
     *
     * Fields Section
     *
     * ------------------------------------------------------------*/

    private SymbolRepository configuration;

    /**
     * Used only for item attributes here; create replaces the default one the constructor made.
     */
    private ValueFormatter formatter;
    private Comparator<ViopPortfolioItem> comparator;

    /* ------------------------------------------------------------
     *
     * Constructors Section
     *
     * ------------------------------------------------------------*/

    public ViopParser(SymbolRepository configuration) {
        this.configuration = configuration;
        this.formatter = new ValueFormatter();
    }

    /* ------------------------------------------------------------
     *
     * Static Methods Section
     *
     * ------------------------------------------------------------*/

    public static ViopParser create(Comparator<ViopPortfolioItem> comparator,
                                    ValueFormatter formatter) {
        // setDependency rejects a null core module, so create fails before any parser is made.
        final ViopParser parser = ViopParserFactory.newBuilder()
                .setDependency(MirovelCore.getModule())
                .build()
                .createParser();
        parser.setComparator(comparator);
        parser.formatter = formatter;
        return parser;
    }

    /* ------------------------------------------------------------
     *
     * Public Methods Section
     *
     * ------------------------------------------------------------*/

    public void setComparator(Comparator<ViopPortfolioItem> comparator) {
        this.comparator = comparator;
    }

    public ViopPortfolio parse(XmlElement element) throws XmlException {
        final ViopPortfolio data = new ViopPortfolio();
        data.items = new ArrayList<>();
        data.sortedItems = new ArrayList<>();
        data.subItems = new ArrayList<>();

        final ElementList itemElementList = element.getList("PORTFOLIOITEMS", "ViopPortfolioItem");
        // A missing or empty ViopPortfolioItem list leaves items and sortedItems empty, and every
        // parsed item is added because parseItem always returns an item or throws.
        if (itemElementList != null && itemElementList.size() > 0) {
            for (int i = 0; i < itemElementList.size(); i++) {
                data.items.add(parseItem(itemElementList.get(i)));
            }
        }

        final ElementList subItemElementList = element.getList("PORTFOLIOSUBITEMS", "SubItem");
        if (subItemElementList != null && subItemElementList.size() > 0) {
            for (int i = 0; i < subItemElementList.size(); i++) {
                data.subItems.add(parseSubItem(subItemElementList.get(i)));
            }
        }

        data.sortedItems.addAll(data.items);
        // sort is only reached with a non-null comparator, so ViopPortfolio.sort reorders
        // sortedItems in place while items keeps XML order.
        if (this.comparator != null) {
            data.sort(this.comparator);
        }
        return data;
    }

    public ViopPortfolioItem parseItem(XmlElement element) throws XmlException {
        final ViopPortfolioItem item = new ViopPortfolioItem();
        final Map<String, String> stringMap = new HashMap<>();
        for (final String xmlField : element.childNames()) {
            stringMap.put(xmlField, element.getString(xmlField));
        }
        item.price = element.getDouble("price");
        // name falls back to empty when its element is absent and is trimmed, since it alone keys
        // the symbol lookup below.
        item.name = element.getStringOr("name", "").trim();
        item.gainLoss = element.getDouble("gainLoss");
        // Here gainLoss, not a total, sets the trend: 4.2 gives POSITIVE, -1 gives NEGATIVE, and 0
        // keeps NONE.
        if (item.gainLoss > 0.0) {
            item.trend = ChangeDirection.POSITIVE;
        } else if (item.gainLoss < 0.0) {
            item.trend = ChangeDirection.NEGATIVE;
        }
        // profitLossPercent becomes 0.0 when its element is missing, unlike the other doubles,
        // which are read with getDouble.
        item.profitLossPercent = element.getDoubleOr("karZararYuzde", 0.0);
        item.longPosition = element.getDouble("uzunPoz");
        item.shortPosition = element.getDouble("kisaPoz");
        item.openPositionTotal = element.getDouble("acikPozTop");
        item.netPosition = element.getDouble("netPoz");
        item.openPositionDelta = element.getDouble("acikPozDeg");
        item.status = element.getString("durum");
        item.cost = element.getDouble("cost");

        // Unlike PortfolioParser, this makes one lookup by name with getMergedSymbol and no share
        // type, and an empty result makes formatAll get null for the digit count.
        item.symbol = configuration.getMergedSymbol(item.name);
        item.attributes = formatter.formatAll(stringMap,
                Symbol.isEmpty(item.symbol) ? null : item.symbol.getDigitCount());
        return item;
    }

    public PortfolioSubItem parseSubItem(XmlElement element) throws XmlException {
        final PortfolioSubItem subItem = new PortfolioSubItem();
        subItem.name = element.getString("subName");

        // The value is stored raw, whereas PortfolioParser.parseSubItem passes it through the
        // formatter.
        subItem.value = element.getString("value");
        subItem.valueUsd = element.getString("valueUSD");
        subItem.valueEur = element.getString("valueEUR");

        subItem.type = element.getInt("type");
        return subItem;
    }

}
