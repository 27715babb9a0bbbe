/*
 * Builds the same FxTrade query shape as AbstractTradeRequest, but from explicit inputs: a trader
 * definition, request parameters carrying the login fields, cookie, token and request type, and a
 * debug flag fixed at creation. serialize() joins the trader, login and request blocks, then
 * URL-encodes the result.
 */
package com.mirovel.android.core.modulestrade.model.request;

import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TraderNotSetException;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.utilities.device.DeviceIds;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a trade request whose login block comes from the given request parameters instead of the active user.
 */

public class SessionRequest {

    protected RequestParams session;
    protected TradeDefinition trader;
    protected boolean debug;

    protected SessionRequest(RequestParams session, TradeDefinition trader, boolean debug) {
        this.trader = trader;
        this.session = session;
        this.debug = debug;
    }

    protected String buildTraderName() throws TraderNotSetException {
        // Throws before anything else is built when the trader definition is empty.
        if (TradeDefinition.isEmpty(trader)) {
            throw new TraderNotSetException();
        }
        return "<traderName>" + trader.getId() + "</traderName>";
    }

    protected String buildLogin() {
        StringBuilder builder = new StringBuilder();
        builder.append(XmlBuilder.toXml(session.getParams()));
        // The cookie element is always written, and left empty when the parameters hold no cookie.
        builder.append("<cookie>");
        builder.append(session.getCookie() == null ? "" : session.getCookie());
        builder.append("</cookie>");
        builder.append(XmlBuilder.element("vendor", "ANDROID"));
        builder.append(XmlBuilder.element("ip", DeviceIds.getLocalIpAddress()));
        // The token element is added only for a non-null, non-empty token; otherwise the login
        // block ends after ip.
        if (session.getToken() != null && !session.getToken().isEmpty()) {
            builder.append(XmlBuilder.element("token", session.getToken()));
        }
        return builder.toString();
    }

    protected String buildRequest() {
        // The request body is only the type element taken from the parameters' value.
        return XmlBuilder.element("type", session.getValue());
    }


    public String serialize(boolean test) throws TraderNotSetException, UnsupportedEncodingException {
        final String query = "<FxTrade>" +
                "<trader>" + buildTraderName() + "</trader>" +
                "<login>" + buildLogin() + "</login>" +
                "<request>" + buildRequest() +
                (debug ? "<debug/>" : "") +
                (test ? "<test/>" : "") +
                "</request>" +
                "</FxTrade>";

        return "/FX_Trade&1234&" + URLEncoder.encode(query, "UTF-8");
    }

    public static SessionRequest create(RequestParams session, TradeDefinition trader, boolean debug) {
        return new SessionRequest(session, trader, debug);
    }

}
