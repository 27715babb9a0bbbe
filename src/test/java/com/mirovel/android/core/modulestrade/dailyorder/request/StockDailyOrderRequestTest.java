/*
 * Runs one DailyOrders request through TradeTestCore and checks both the request XML and how a
 * single DailyOrder element of the answer is mapped. Setup runs in order: init configures the core
 * that every later step reads, then the stock order and validity types are stored. A broker with
 * hasChainOrder set is selected and logged in with account 100. The canned answer is assigned
 * before the request runs, because the server replies with whatever answer holds at that moment.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.order.request.DailyOrdersRequest;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrderList;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Daily orders: the DailyOrders request and one DailyOrder of its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockDailyOrderRequestTest {
    /**
     * The rule starts the local server before the test and resets MirovelCore after it.
     */
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    /**
     * Set by onParsed and read right after run returns, so the test relies on run completing the
     * callback before returning.
     */
    private TradeResponse<StockDailyOrderList> parsed;

    @Test
    public void aDailyOrderIsReadWithItsTypesAndRights() throws Exception {
        trade.init("");
        trade.storeStockTypes();
        // hasChainOrder:1 is the only chain-related setting here; the test later expects
        // isCanChain to be true.
        trade.selectTrader(",hasChainOrder:1");
        trade.logIn("<SubAccounts><SubAccount><type>2</type><accountNo>100</accountNo><branchId>7</branchId></SubAccount></SubAccounts>");
        // The assertions below expect this mapping: the stock value loses its trailing space,
        // BuySell S becomes SELL, Size 100 and RemainingSize 60 become amount and remaining
        // amount, CanDelete 1 is true and CanModify 0 is false, and OrderType 1 with TimeInForce 1
        // gives NORMAL and GUN.
        trade.answer = "<FXTrade><MSG>SUCCESS</MSG><DAILYORDERS><DailyOrder><AccountNo>100</AccountNo><RefNo>R1</RefNo>"
                + "<IMKBRefNo>I1</IMKBRefNo><OrgRefNo>O1</OrgRefNo><Stock>GARAN </Stock><BuySell>S</BuySell><Status>Bekliyor</Status>"
                + "<StatusCode>1</StatusCode><Valor>17.12.2026</Valor><Size>100</Size><Volume>1250</Volume>"
                + "<RemainingSize>60</RemainingSize><ExecutedSize>40</ExecutedSize><ExecutedPrice>12.4</ExecutedPrice>"
                + "<ExecutedVolume>496</ExecutedVolume><CanDelete>1</CanDelete><CanModify>0</CanModify><CanValidityMod>0</CanValidityMod>"
                + "<CanModifyAmount>1</CanModifyAmount><CanModifyPrice>0</CanModifyPrice><TimeInForce>1</TimeInForce>"
                + "<OrderType>1</OrderType><OrderDate>20261215101500</OrderDate><AStatus>A</AStatus><stockShortName>GARAN</stockShortName>"
                + "<serialCode>E</serialCode><Price>12.5</Price></DailyOrder></DAILYORDERS></FXTrade>";

        StockDailyOrderRequest request = StockDailyOrderRequest.create();
        request.setModel(DailyOrdersRequest.create());
        request.setCallback(new ErrorAwareTradeCallback<StockDailyOrderList>() {
            @Override public void onException() { }
            @Override public void onRejected() { }
            @Override public void onFailure(RequestTiming timing) { }
            @Override public void onResponse(RequestResult result) { }
            @Override public void onParsed(RequestResult result, TradeResponse<StockDailyOrderList> response) { parsed = response; }
        });
        request.run();

        // xmlOf fails the test unless the recorded body starts with the plain /FX_Trade prefix.
        String xml = TradeTestCore.xmlOf(trade.body);
        assertTrue(xml, xml.endsWith("<request><type>DailyOrders</type></request></FxTrade>"));
        assertEquals(1, parsed.getData().getOrders().size());
        StockDailyOrder order = parsed.getData().getOrders().get(0);
        assertEquals("GARAN", order.getCode());
        assertEquals(TradeAction.SELL, order.getBuySellType());
        assertEquals(100, order.getAmount());
        assertEquals(60, order.getRemainingAmount());
        // A delta of 0 demands the price read from 12.5 exactly.
        assertEquals(12.5, order.getPrice().getValue(), 0);
        assertTrue(order.isCanDelete());
        assertFalse(order.isCanModify());
        assertTrue(order.isCanChain());
        assertSame(StockOrderType.NORMAL, order.getStockOrderType());
        assertSame(StockValidityType.GUN, order.getValidityType());
        // The Valor text is expected back unchanged when formatted as DD.MM.YYYY.
        assertEquals("17.12.2026", order.getValor().format("DD.MM.YYYY"));
    }
}
