/*
 * Runs a StockPortfolioRequest from start to finish against TradeTestCore. The test inits, selects
 * a trader and logs in with one sub-account. It then places a canned FXTrade answer in
 * trade.answer and sends a consolidated PortfolioItems request. It checks both the request XML
 * that was sent and the StockPortfolio passed to onParsed. The parsed field is the only link from
 * the callback to the assertions, so it is read after run returns.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.model.order.request.PortfolioItemsRequest;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.StockPortfolio;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Portfolio: the PortfolioItems request and its answer as StockPortfolio. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockPortfolioRequestTest {
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    /**
     * Set only by onParsed; it stays null if the request ends in any other callback.
     */
    private TradeResponse<StockPortfolio> parsed;

    /**
     * Builds one PortfolioItem element in which amount, price, cost, volume and gainLoss are
     * fixed. Only the name (also used as code and short name), amountToSell and totalGainLoss
     * change between items. For example, item("THYAO", "40", "-20") parses to amountToSell 40 and
     * totalGainLoss -20, while volume stays 1250.
     */
    private static String item(String name, String amountToSell, String totalGainLoss) {
        return "<PortfolioItem><name>" + name + "</name><code>" + name + "</code><secType>H</secType><vade>T2</vade>"
                + "<amount>100</amount><amountT0>100</amountT0><amountT1>0</amountT1><amountT2>0</amountT2><amountB>0</amountB>"
                + "<amountToSell>" + amountToSell + "</amountToSell><price>12.5</price><cost>11</cost><volume>1250</volume>"
                + "<gainLoss>1.5</gainLoss><totalGainLoss>" + totalGainLoss + "</totalGainLoss>"
                + "<stockShortName>" + name + "</stockShortName><serialCode>E</serialCode></PortfolioItem>";
    }

    @Test
    public void portfolioItemsAndSubItemsAreParsedInServerOrder() throws Exception {
        trade.init("");
        trade.selectTrader("");
        trade.logIn("<SubAccounts><SubAccount><type>2</type><accountNo>100</accountNo><branchId>7</branchId></SubAccount></SubAccounts>");
        // Two items in THYAO then GARAN order and one TOTAL sub item, so the index-based
        // assertions below also check that the server's order is kept.
        trade.answer = "<FXTrade><MSG>SUCCESS</MSG><PORTFOLIOITEMS>" + item("THYAO", "40", "-20") + item("GARAN", "100", "150")
                + "</PORTFOLIOITEMS><PORTFOLIOSUBITEMS><SubItem><subName>TOTAL</subName><value>2500</value>"
                + "<valueUSD>80</valueUSD><valueEUR>70</valueEUR><type>1</type></SubItem></PORTFOLIOSUBITEMS></FXTrade>";

        StockPortfolioRequest request = StockPortfolioRequest.create();
        // The two flags appear in the sent request as isConsolidated 1 and kontrol 0, as the tail
        // assertion below shows.
        request.setModel(PortfolioItemsRequest.create(true, false));
        request.setCallback(new ErrorAwareTradeCallback<StockPortfolio>() {
            @Override public void onException() { }
            @Override public void onRejected() { }
            @Override public void onFailure(RequestTiming timing) { }
            @Override public void onResponse(RequestResult result) { }
            @Override public void onParsed(RequestResult result, TradeResponse<StockPortfolio> response) { parsed = response; }
        });
        request.run();

        String xml = TradeTestCore.xmlOf(trade.body);
        // Only the end of the XML is compared, because the login block before it comes from the
        // session that TradeTestCore set up.
        assertTrue(xml, xml.endsWith("<request><type>PortfolioItems</type><isConsolidated>1</isConsolidated><kontrol>0</kontrol></request></FxTrade>"));
        StockPortfolio portfolio = parsed.getData();
        assertEquals(2, portfolio.getItems().size());
        PortfolioItem first = portfolio.getItems().get(0);
        assertEquals("THYAO", first.getName());
        assertEquals(40, first.getAmountToSell());
        assertEquals(-20, first.getTotalGainLoss(), 0);
        // Volume and totalGainLoss are parsed as doubles, so they are compared with a delta of 0.
        assertEquals(1250, first.getVolume(), 0);
        assertEquals("GARAN", portfolio.getItems().get(1).getCode());
        assertEquals(1, portfolio.getSubItems().size());
        assertEquals("TOTAL", portfolio.getSubItems().get(0).getName());
        // The USD value is kept as the string "80", while the item fields above are parsed into
        // numbers.
        assertEquals("80", portfolio.getSubItems().get(0).getValueUsd());
    }
}
