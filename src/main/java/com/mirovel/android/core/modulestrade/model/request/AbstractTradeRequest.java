/*
 * Base for trade requests that turn session and configuration state into a URL-encoded XML query.
 * serialize() assembles the FxTrade envelope from buildTraderName, buildLogin and the subclass's
 * buildRequest. Subclasses also supply getModule, which is passed into the login block.
 */
package com.mirovel.android.core.modulestrade.model.request;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.configuration.trademodel.TradeUserNotLoggedInException;
import com.mirovel.android.core.configuration.trademodel.TraderNotSetException;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.model.TradeType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class AbstractTradeRequest implements RequestParameters {

    protected AppPreferences session;
    protected TradeSession config;
    protected AppInfo trader;

    protected AbstractTradeRequest(AppPreferences session, TradeSession config, AppInfo trader) {
        this.session = session;
        this.config = config;
        this.trader = trader;
    }

    //region build trade data
    protected String buildTraderName() throws TraderNotSetException {
        // serialize() calls this first, so a missing trader is reported before a missing user and
        // before any XML is built.
        if (TradeDefinition.isEmpty(config.getSelectedTrader())) {
            throw new TraderNotSetException();
        }
        return "<traderName>" + config.getSelectedTrader().getId() + "</traderName>";
    }

    protected String buildLogin() throws TradeUserNotLoggedInException {
        if (TradeUser.isEmpty(config.getActiveUser())) {
            throw new TradeUserNotLoggedInException();
        }
        // Hands the subclass's module and the preferences to the active user, which produces the
        // contents of the login element.
        return config.getActiveUser().buildRequestXml(getModule(), session);
    }
    //endregion

    @Override
    public String serialize(boolean test) throws TradeUserNotLoggedInException, TraderNotSetException, UnsupportedEncodingException {
        LogFacade.logInfo("BaseTradeRequestParameters", (Object) ("isDebug: " + trader.isDebuggable()));

        // Example: with test=true and a debuggable app the request part ends in <test/><debug/>,
        // and the trader part reads <trader><traderName>id</traderName></trader>.
        final String query = "<FxTrade>" +
                "<trader>" + buildTraderName() + "</trader>" +
                "<login>" + buildLogin() + "</login>" +
                "<request>" + buildRequest() +
                (test ? "<test/>" : "") +
                (trader.isDebuggable() ? "<debug/>" : "") +
                "</request>" +
                "</FxTrade>";

        // URLEncoder turns the XML into form encoding, for example < becomes %3C and spaces become
        // +; the charset given by name is why serialize declares UnsupportedEncodingException.
        return "/FX_Trade&1234&" + URLEncoder.encode(query, "UTF-8");
    }

    //region abstract methods
    protected abstract String buildRequest();

    protected abstract TradeType getModule();
    //endregion

}
