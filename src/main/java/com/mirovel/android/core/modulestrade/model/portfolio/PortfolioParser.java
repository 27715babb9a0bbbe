/*
 * Builds a StockPortfolio from a portfolio XML element: each PortfolioItem child is read by
 * parseItem, which resolves a trade Symbol through the SymbolRepository and formats every child
 * value with the ValueFormatter, and each SubItem child is read by parseSubItem. parse sums the
 * items' total gain/loss and volume while adding them, then copies the items into sortedItems and
 * sorts when a comparator is set. Parsers come either from the constructor, with a fresh
 * ValueFormatter and no comparator, or from create, which takes the repository from the core
 * module and sets both.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.ShareType;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.utilities.xml.ElementList;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a portfolio XML response into a StockPortfolio, resolving each item to a Symbol and
 * formatting its raw fields.
 */
public class PortfolioParser {

    /* ------------------------------------------------------------
     *
     * Fields Section
     *
     * ------------------------------------------------------------*/

    private SymbolRepository configuration;

    /**
     * Shared by parseItem and parseSubItem; create swaps in the caller's formatter after the
     * constructor has made a default one.
     */
    private ValueFormatter formatter;
    /**
     * Null unless setComparator or create sets it, and with null, parse leaves sortedItems in XML
     * order.
     */
    private Comparator<PortfolioItem> comparator;

    /* ------------------------------------------------------------
     *
     * Constructors Section
     *
     * ------------------------------------------------------------*/

    public PortfolioParser(SymbolRepository configuration) {
        this.configuration = configuration;
        this.formatter = new ValueFormatter();
    }

    /* ------------------------------------------------------------
     *
     * Static Methods Section
     *
     * ------------------------------------------------------------*/

    public static PortfolioParser create(Comparator<PortfolioItem> comparator,
                                         ValueFormatter formatter) {
        // setDependency rejects a null core module, so create fails before any parser is made when
        // MirovelCore.getModule() gives null.
        final PortfolioParser parser = PortfolioParserFactory.newBuilder()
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

    public void setComparator(Comparator<PortfolioItem> comparator) {
        this.comparator = comparator;
    }

    public StockPortfolio parse(XmlElement element) throws XmlException {
        final StockPortfolio data = new StockPortfolio();
        data.items = new ArrayList<>();
        data.sortedItems = new ArrayList<>();
        data.subItems = new ArrayList<>();

        // Totals are set to zero here and only grow in the item loop below.
        data.totalGainLoss = 0.0f;
        data.totalVolume = 0.0f;

        // A missing PORTFOLIOITEMS list gives null, in which case items stays empty and both
        // totals stay zero.
        final ElementList itemElementList = element.getList("PORTFOLIOITEMS", "PortfolioItem");
        if (itemElementList != null) {
            for (int i = 0; i < itemElementList.size(); i++) {
                final PortfolioItem item = parseItem(itemElementList.get(i));
                // Only non-null items count toward the totals, e.g. two items with volume 100 and
                // 250 give totalVolume 350.
                if (item != null) {
                    data.items.add(item);
                    data.totalGainLoss += item.getTotalGainLoss();
                    data.totalVolume += item.getVolume();
                }
            }
        }

        // Sub items are neither summed nor sorted and keep the order they have in the XML.
        ElementList subItemElementList = element.getList("PORTFOLIOSUBITEMS", "SubItem");
        if (subItemElementList != null) {
            for (int i = 0; i < subItemElementList.size(); i++) {
                data.subItems.add(parseSubItem(subItemElementList.get(i)));
            }
        }

        // sortedItems is filled only after every item is read, starting as a copy of items in XML
        // order, and keeps that order when no comparator is set.
        data.sortedItems.addAll(data.items);
        if (this.comparator != null) {
            data.sort(this.comparator);
        }
        return data;
    }

    /**
     * Every child element is first copied as a raw string into map, keyed by its element name, and
     * that map, not the typed fields read next, is what becomes attributes.
     */
    public PortfolioItem parseItem(XmlElement element) throws XmlException {
        final PortfolioItem item = new PortfolioItem();
        final Map<String, String> map = new HashMap<>();
        for (final String xmlField : element.childNames()) {
            map.put(xmlField, element.getString(xmlField));
        }
        item.name = element.getString("name");
        item.code = element.getString("code");
        item.secType = element.getString("secType");
        item.vade = element.getString("vade");

        item.amount = element.getDouble("amount");
        item.amountT0 = element.getDouble("amountT0");
        item.amountT1 = element.getDouble("amountT1");
        item.amountT2 = element.getDouble("amountT2");
        item.amountB = element.getDouble("amountB");
        item.amountToSell = element.getInt("amountToSell");
        item.price = element.getDouble("price");
        item.cost = element.getDouble("cost");
        item.volume = element.getDouble("volume");

        item.gainLoss = element.getDouble("gainLoss");
        item.totalGainLoss = element.getDouble("totalGainLoss");
        // For totalGainLoss 12.5 the trend becomes POSITIVE, for -3 NEGATIVE, and for 0 it keeps
        // the item's default.
        if (item.totalGainLoss > 0.0f) {
            item.trend = ChangeDirection.POSITIVE;
        } else if (item.totalGainLoss < 0.0f) {
            item.trend = ChangeDirection.NEGATIVE;
        }

        item.stockShortName = element.getString("stockShortName");
        item.serialType = ShareType.fromCode(element.getString("serialCode"));

        // Lookup tries name, then stockShortName, then code, each with the share type's code, and
        // stops at the first result that is not empty; if all three are empty, the last empty
        // result is stored.
        Symbol dictionary = configuration.getMergedTradeSymbol(item.name, item.serialType.getCode());
        if (Symbol.isEmpty(dictionary)) {
            dictionary = configuration.getMergedTradeSymbol(item.stockShortName, item.serialType.getCode());
            if (Symbol.isEmpty(dictionary)) {
                dictionary = configuration.getMergedTradeSymbol(item.code, item.serialType.getCode());
            }
        }
        item.symbol = dictionary;

        // A resolved symbol passes its digit count to formatAll, while an empty one passes null
        // instead.
        item.attributes = formatter.formatAll(map,
                Symbol.isEmpty(item.symbol) ? null : item.symbol.getDigitCount());
        return item;
    }

    public PortfolioSubItem parseSubItem(XmlElement element) throws XmlException {
        final PortfolioSubItem subItem = new PortfolioSubItem();
        subItem.name = element.getString("subName");

        // Only value goes through the formatter, keyed by the sub item's name; valueUSD and
        // valueEUR are kept as raw strings.
        subItem.value = formatter.formatValue(subItem.name, element.getString("value"));
        subItem.valueUsd = element.getString("valueUSD");
        subItem.valueEur = element.getString("valueEUR");

        subItem.type = element.getInt("type");
        return subItem;
    }

}
