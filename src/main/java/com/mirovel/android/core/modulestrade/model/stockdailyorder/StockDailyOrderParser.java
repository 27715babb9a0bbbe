package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.xml.ElementList;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * DailyOrder elementinden StockDailyOrder oluşturur.
 * Symbol bulmak için merkeziyetçi listeyi kullanan provider ile layout da kullanılacak
 * label değerlerini okuyacak provider constructor injection ile alınmalıdır.
 *
 * - Label Labels
 * - Stok StockOrder
 * - StockValidity
 */
public class StockDailyOrderParser {
    private TradeDefinitions typeProvider;
    private SymbolRepository symbolProvider;
    private PortalProperty labelProvider;
    private TradeSession sessionProvider;

    /**
     * Starts as a default ValueFormatter. create replaces it with the caller's formatter.
     */
    private ValueFormatter displayValueMapper;

    protected StockDailyOrderParser(TradeDefinitions typeProvider,
                                    SymbolRepository symbolProvider,
                                    PortalProperty labelProvider,
                                    TradeSession sessionProvider
    ) {
        this.typeProvider = typeProvider;
        this.symbolProvider = symbolProvider;
        this.labelProvider = labelProvider;
        this.sessionProvider = sessionProvider;
        this.displayValueMapper = new ValueFormatter();
    }

    public static StockDailyOrderParser create(ValueFormatter displayValueMapper) {
        StockDailyOrderParserFactory stockDailyOrderParserFactory = StockDailyOrderParserFactoryImpl.builder().setAppComponent(MirovelCore.getModule()).build();
        StockDailyOrderParser parser = stockDailyOrderParserFactory.createParser();
        // Overrides the default formatter that the constructor assigned.
        parser.displayValueMapper = displayValueMapper;

        return parser;
    }

    public StockDailyOrderList parseList(XmlElement xml) throws XmlException {
        StockDailyOrderList result = new StockDailyOrderList();
        StockDailyOrder order;
        result.orders = new ArrayList<>();
        ElementList list = xml.getList("DAILYORDERS", "DailyOrder");
        // A missing DAILYORDERS/DailyOrder list yields an empty result, not null.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // An XmlException from any element aborts the whole list, and no partial result is
                // returned.
                order = this.parseOrder(list.get(i));
                result.orders.add(order);
            }
        }

        return result;
    }

    /**
     * DailyOrder elementi => Symbol ve Digit ile fiyat
     **/
    public StockDailyOrder parseOrder(XmlElement xmlElement) throws XmlException {
        // A new order per call. Symbol, price, types, canChain and displayName depend on the
        // injected providers, not only on the XML.
        StockDailyOrder result = new StockDailyOrder();
        Map<String, String> fieldNameValueMap = new HashMap<>();

        /** DynamicFieldsData */
        for (String childName : xmlElement.childNames()) {
            // Every child's raw string is captured, including fields that are also mapped to typed
            // members below.
            fieldNameValueMap.put(childName, xmlElement.getString(childName));
        }

        /** Hesap no */
        result.accountNo = xmlElement.getString("AccountNo");

        /** Emir RefNo */
        result.refNo = xmlElement.getString("RefNo");

        /** Emir IMKBRefNo */
        result.imkbRefNo = xmlElement.getString("IMKBRefNo");

        /** OrgRefNo */
        result.orgRefNo = xmlElement.getString("OrgRefNo");

        /** Menkul kıymet kodu */
        result.code = xmlElement.getString("Stock").trim();

        /** Emir aliş satış tipi */
        result.buySellType = TradeAction.fromCode(xmlElement.getString("BuySell"));

        /** Emir durumu */
        result.status = xmlElement.getString("Status");

        /** Durum kodu */
        result.statusCode = xmlElement.getString("StatusCode");

        /** Valör */
        result.valor = DateUtils.parse(xmlElement.getString("Valor"), "dd.MM.yyyy");

        /** Emir adedi */
        result.amount = (int) xmlElement.getDouble("Size");

        /** Emir tutarı */
        result.volume = xmlElement.getDouble("Volume");

        /** Kalan adet */
        result.remainingAmount = (int) xmlElement.getDouble("RemainingSize");

        /** Gerçekleşen miktar */
        result.executedAmount = (int) xmlElement.getDouble("ExecutedSize");

        /** Görünür adet */
        result.visibleAmount = (int) xmlElement.getDoubleOr("visibleAmount", 0d);

        /** Gerçekleşme fiyatı */
        result.executedPrice = TradePrice.create(xmlElement.getString("ExecutedPrice"));

        /** Gerçekleşme hacmi - Execution Amount */
        result.executedVolume = xmlElement.getDouble("ExecutedVolume");

        /** Silinebilir mi ? */
        result.canDelete = "1".equals(xmlElement.getString("CanDelete"));

        /** Emir değiştirilebilir mi ? */
        result.canModify = "1".equals(xmlElement.getString("CanModify"));

        /** Emir Geçerlilik süresi değiştirilebilir mi ? */
        result.canValidityMod = "1".equals(xmlElement.getString("CanValidityMod"));

        /** Miktar değiştirilebilir mi ? */
        result.canModifyAmount = "1".equals(xmlElement.getString("CanModifyAmount"));

        /** Fiyat değiştirilebilir mi ? */
        result.canModifyPrice = "1".equals(xmlElement.getString("CanModifyPrice"));


        // canChain seçili trader'a göre belirlenir
        if (sessionProvider.getSelectedTrader() != null && sessionProvider.getSelectedTrader().hasChainOrder())
            result.canChain = true;
        else
            result.canChain = false;

        /** Emir geçerlilik tipi */
        result.validityType = (StockValidityType) typeProvider.getStockValidityTypes().findByKey(xmlElement.getString("TimeInForce"));

        /** Emir tipi */
        result.stockOrderType = (StockOrderType) typeProvider.getStockOrderTypes().findByKey(xmlElement.getString("OrderType"));

        /** Emrin gönderilme zamanı  yyyyMMddHHmmss */
        result.orderDate = DateUtils.parse(xmlElement.getString("OrderDate"), "yyyyMMddHHmmss");

        /** AStatus */
        result.aStatus = xmlElement.getString("AStatus");

        /* Kısa ad */
        result.shortName = xmlElement.getString("stockShortName");

        /* Seri tipi */
        result.serialType = xmlElement.getString("serialCode");

        // Only these three default to "" when their element is absent.
        result.orderSellShort = xmlElement.getStringOr("OrderSellShort", "");
        result.sellShortType = xmlElement.getStringOr("SellShortType", "");
        result.sellShortCover = xmlElement.getStringOr("SellShortCover", "");

        /**
         * Now display values is available
         */
        result.displayValues = displayValueMapper.formatAll(fieldNameValueMap);

        /**
         * Sembol önce kısa ad, bulunamazsa kod ile seri tipiyle aranır
         */
        Symbol merged = symbolProvider.getMergedTradeSymbol(result.shortName, result.serialType);
        // When the lookup by shortName finds nothing, the symbol is searched again by code. In
        // that branch the price is parsed without a digit count only if the second lookup also
        // finds nothing.
        if (Symbol.isEmpty(merged)) {
            merged = symbolProvider.getMergedTradeSymbol(result.code, result.serialType);
            result.price = Symbol.isEmpty(merged)
                    ? TradePrice.create(xmlElement.getString("Price"))
                    : TradePrice.create(xmlElement.getString("Price"), merged.getDigitCount());
        } else {
            // Price precision follows the digit count of the matched symbol.
            result.price = TradePrice.create(xmlElement.getString("Price"), merged.getDigitCount());
        }
        result.symbol = merged;
        // Must run after shortName is set, because the label is looked up by shortName.
        result.updateFromLabel(labelProvider.getLabelList());

        return result;
    }
}
