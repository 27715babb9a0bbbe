/*
 * Turns the XML of a Viop daily order response into ViopDailyOrder objects. parseDailyOrders walks
 * the ViopDailyOrder elements under DAILYORDERS and calls parseDailyOrder on each. That method
 * copies every child tag into a raw map for display formatting, then reads the typed fields. It
 * maps side labels to TradeAction, type codes to Viop enums via TradeDefinitions, contract codes
 * to symbols via SymbolRepository, and the contract code to a label via PortalProperty. Instances
 * come from create, which builds the dependencies through ViopDailyOrderComponent and installs the
 * caller's ValueFormatter.
 */
package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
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

public class ViopDailyOrderParser {
    /**
     * Turns the raw tag map into displayValues. create replaces the default set in the
     * constructor.
     */
    private ValueFormatter displayValueMap;
    /**
     * Provides the Viop order, validity, price and condition type lookups used by findByKey.
     */
    private TradeDefinitions enumMappers;
    private SymbolRepository symbolRepository;
    private PortalProperty nameResolver;

    /**
     * Protected; ViopDailyOrderComponent.createParser calls it.
     */
    protected ViopDailyOrderParser(TradeDefinitions enumMappers, SymbolRepository symbolRepository, PortalProperty nameResolver) {
        this.enumMappers = enumMappers;
        this.symbolRepository = symbolRepository;
        this.nameResolver = nameResolver;
        this.displayValueMap = new ValueFormatter();
    }

    public static ViopDailyOrderParser create(ValueFormatter valueFormatter) {
        // Needs MirovelCore.getModule() to be non-null, because setCoreComponent rejects null.
        ViopDailyOrderParser parser = ViopDailyOrderComponent.builder().setCoreComponent(MirovelCore.getModule()).build().createParser();
        // Replaces the default formatter from the constructor, so display values use the caller's
        // ValueFormatter.
        parser.displayValueMap = valueFormatter;
        return parser;
    }

    public ViopDailyOrderList parseDailyOrders(XmlElement xmlElement) throws XmlException {
        ViopDailyOrderList viopDailyOrderList = new ViopDailyOrderList();
        // The orders list is never null: when no matching elements exist, the result holds an
        // empty list.
        viopDailyOrderList.orders = new ArrayList<>();

        ElementList list = xmlElement.getList("DAILYORDERS", "ViopDailyOrder");
        if (list != null) {
            // Orders keep the element order from the XML.
            for (int i = 0; i < list.size(); i++) {
                ViopDailyOrder viopDailyOrder = parseDailyOrder(list.get(i));
                viopDailyOrderList.orders.add(viopDailyOrder);
            }
        }
        return viopDailyOrderList;
    }

    public ViopDailyOrder parseDailyOrder(XmlElement xmlElement) throws XmlException {
        ViopDailyOrder viopDailyOrder = new ViopDailyOrder();
        // Maps every child tag name to its untrimmed string; this raw map, not the typed fields,
        // feeds the formatter.
        Map<String, String> map = new HashMap<>();
        for (String key : xmlElement.childNames()) {
            String value = xmlElement.getString(key);
            map.put(key, value);
        }

        // A missing alisSatis tag yields "", which falls through the switch and leaves
        // TradeAction.EMPTY.
        String alisSatisStr = xmlElement.getStringOr("alisSatis", "");
        TradeAction alisSatis = TradeAction.EMPTY;
        // Only exact matches of these labels are mapped. Any other text, including a different
        // case or extra spaces, leaves EMPTY, while buySellTypeKey still keeps the raw label.
        switch (alisSatisStr) {
            case "ALIŞ":
                alisSatis = TradeAction.BUY;
                break;

            case "SATIŞ":
                alisSatis = TradeAction.SELL;
                break;

            case "İptal İsteği":
                alisSatis = TradeAction.CANCEL;
                break;
        }
        viopDailyOrder.buySellTypeKey = alisSatisStr;
        viopDailyOrder.orderNo = xmlElement.getStringOr("emirNo", "").trim();
        viopDailyOrder.refNo = xmlElement.getStringOr("RefNo", "").trim();
        viopDailyOrder.code = xmlElement.getStringOr("sozlesme", "").trim();
        viopDailyOrder.board = xmlElement.getStringOr("pazar", "").trim();
        viopDailyOrder.buySellType = alisSatis;
        viopDailyOrder.statusCode = xmlElement.getStringOr("durumKodu", "").trim();
        viopDailyOrder.brokerStatusCode = xmlElement.getStringOr("kurumDurumKodu", "").trim();
        viopDailyOrder.ownerChannelCode = xmlElement.getStringOr("ownerChannelCode", "");
        viopDailyOrder.status = xmlElement.getStringOr("durum", "").trim();
        // getDouble followed by a cast truncates toward zero, so 7.9 becomes 7.
        viopDailyOrder.amount = (int) xmlElement.getDouble("miktar");
        viopDailyOrder.executedAmount = xmlElement.getStringOr("karsilanan", "").trim();
        viopDailyOrder.remainingAmount = (int) xmlElement.getDouble("kMiktar");
        viopDailyOrder.account = xmlElement.getStringOr("hesap", "").trim();
        viopDailyOrder.orderType = enumMappers.getViopOrderTypes().findByKey(xmlElement.getStringOr("tip", "").trim());
        // Only the exact value "E" counts as true; any other value, or none, gives false.
        viopDailyOrder.pClose = "E".equals(xmlElement.getStringOr("pKapama", "").trim());
        viopDailyOrder.cost = xmlElement.getDouble("deger");
        // An empty tag becomes epoch zero via fromMillis(0); otherwise the value is parsed with
        // the pattern dd/MM/yyyy. The tag is read twice, once for the check and once for parsing.
        viopDailyOrder.transactionEndDate = xmlElement.getStringOr("vadeSonu", "").trim().equals("") ? DateUtils.fromMillis(0) : DateUtils.parse(xmlElement.getStringOr("vadeSonu", "").trim(), "dd/MM/yyyy");
        // Parses only hour and minute, with the pattern HHmm, so the date part is whatever
        // DateUtils.parse supplies.
        viopDailyOrder.orderTime = xmlElement.getStringOr("saat", "").trim().equals("") ? DateUtils.fromMillis(0) : DateUtils.parse(xmlElement.getStringOr("saat", "").trim(), "HHmm");
        viopDailyOrder.customerName = xmlElement.getStringOr("kullanici", "").trim();
        viopDailyOrder.note = xmlElement.getStringOr("aciklama", "").trim();
        viopDailyOrder.validityType = enumMappers.getViopValidityTypes().findByKey(xmlElement.getStringOr("seans", "").trim());
        viopDailyOrder.cancelNote = xmlElement.getStringOr("iptalNedeni", "").trim();
        viopDailyOrder.priceType = enumMappers.getViopPriceTypes().findByKey(xmlElement.getStringOr("emirYon", "").trim());
        // An empty tarih gives epoch zero; otherwise it is parsed with the pattern yyyyMMdd.
        viopDailyOrder.orderTransactionDate = xmlElement.getStringOr("tarih", "").trim().equals("") ? DateUtils.fromMillis(0) : DateUtils.parse(xmlElement.getStringOr("tarih", "").trim(), "yyyyMMdd");
        // Only the exact string "1" grants permission; the same rule applies to canDelete below.
        viopDailyOrder.canModify = "1".equals(xmlElement.getStringOr("canModify", "").trim());
        viopDailyOrder.canDelete = "1".equals(xmlElement.getStringOr("canDelete", "").trim());
        viopDailyOrder.unitNumber = xmlElement.getStringOr("unitNumber", "").trim();
        viopDailyOrder.channelCode = xmlElement.getStringOr("channelCode", "");
        viopDailyOrder.lastProcessDate = xmlElement.getStringOr("lastProcessDate", "");

        // Display values come from the raw map, so the trimming and mapping above have no effect
        // on them.
        viopDailyOrder.displayValues = displayValueMap.formatAll(map);


        // The price is scaled to the symbol's digit count only when Symbol.isEmpty says the merged
        // symbol is usable.
        viopDailyOrder.symbol = symbolRepository.getMergedSymbol(viopDailyOrder.code);
        if (Symbol.isEmpty(viopDailyOrder.symbol)) {
            viopDailyOrder.price = TradePrice.create(xmlElement.getStringOr("price", "").trim());
        } else {
            viopDailyOrder.price = TradePrice.create(xmlElement.getStringOr("price", "").trim(),
                    viopDailyOrder.symbol.getDigitCount());
        }

        viopDailyOrder.dealerCode = xmlElement.getStringOr("dealerCode", "").trim();
        viopDailyOrder.investmentUnitNumber = xmlElement.getStringOr("investmentUnitNumber", "").trim();
        viopDailyOrder.executedPrice = xmlElement.getStringOr("executedPrice", "").trim();
        viopDailyOrder.executedCommissionAmount = xmlElement.getStringOr("executedCommissionAmount", "").trim();
        viopDailyOrder.orderAccountNo = xmlElement.getStringOr("orderAccountNo", "").trim();
        viopDailyOrder.refText = xmlElement.getStringOr("RefText", "").trim();
        viopDailyOrder.focRefText = xmlElement.getStringOr("FocRefText", "").trim();

        // The presence of kosulFiyati selects the conditional path. Without that tag, only
        // conditionPrice is set, from akFiyati, and conditionType, conditionContract,
        // conditionSymbol and conditionContractSerialCode stay null.
        if (xmlElement.hasTag("kosulFiyati")) {
            // When the trade definitions have no condition type table, the order defaults to
            // ViopConditionType.NORMAL.
            viopDailyOrder.conditionType = enumMappers.getViopConditionTypes() == null ?
                    ViopConditionType.NORMAL
                    : enumMappers.getViopConditionTypes().findByKey(xmlElement.getStringOr("kosulTipi", "").trim());

            viopDailyOrder.conditionContract = xmlElement.getStringOr("kosulSozlesme", "").trim();
            viopDailyOrder.conditionSymbol = symbolRepository.getMergedSymbol(viopDailyOrder.conditionContract);
            viopDailyOrder.conditionContractSerialCode = xmlElement.getStringOr("kosulSeriKod", "");

            // conditionPrice gets the same digit-count rule as price, applied to the condition
            // contract's symbol.
            if (Symbol.isEmpty(viopDailyOrder.conditionSymbol)) {
                viopDailyOrder.conditionPrice = TradePrice.create(xmlElement.getStringOr("kosulFiyati", "").trim());
            } else {
                viopDailyOrder.conditionPrice = TradePrice.create(xmlElement.getStringOr("kosulFiyati", "").trim(),
                        viopDailyOrder.conditionSymbol.getDigitCount());
            }
        } else {
            viopDailyOrder.conditionPrice = TradePrice.create(xmlElement.getStringOr("akFiyati", "").trim());
        }

        // The display name is the portal label keyed by the trimmed contract code.
        viopDailyOrder.displayName = nameResolver.getLabelList().get(viopDailyOrder.code);

        return viopDailyOrder;
    }

}
