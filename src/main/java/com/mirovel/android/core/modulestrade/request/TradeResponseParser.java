package com.mirovel.android.core.modulestrade.request;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

/**
 * This parser is for parsing server response. It parses the raw response
 * into a {@link TradeResponse}.
 *
 * @param <T> → Type of response
 */
public abstract class TradeResponseParser<T> {

    private TradeResponse<T> response;

    private TradeUser listener;

    private String section;

    public TradeResponseParser(TradeUser listener, String section) {

        this.listener = listener;
        this.section = section;
    }

    /**
     * Parses raw response and creates more flat response object
     *
     * @return A parsed response, generic typed
     * @throws XmlException Throws any parse error
     */
    public TradeResponse<T> parse() throws XmlException {

        // Header fields are read with defaults (empty text, or 0.0 for the delays), so an absent
        // tag does not stop the parse.
        XmlElement elem = XmlElement.parse(section, "FXTrade");

        String msg = elem.getStringOr("MSG", "");
        String infoMsg = elem.getStringOr("INFOMSG", "");
        String errorId = elem.getStringOr("ERROR_ID", "");
        String cookie = elem.getStringOr("Cookie", "");
        String clientIp = elem.getStringOr("CLIENTIP", "");
        String token = elem.getStringOr("TOKEN", "");
        String hash = elem.getStringOr("HASH", "");
        double backOfficeDelay = elem.getDoubleOr("BACKOFFICE_DELAY", 0.0);
        double totalDelay = elem.getDoubleOr("TOTAL_DELAY", 0.0);

        // The result is kept in a field so getResponse returns the last parse; it stays null until
        // parse has run.
        response =
                TradeResponse.create(
                        msg,
                        infoMsg,
                        errorId,
                        cookie,
                        clientIp,
                        token,
                        hash,
                        backOfficeDelay,
                        totalDelay);

        response.setData(parseBody(elem));

        // ExtraParams is optional; info stays unset when the tag is absent.
        if (elem.hasTag("ExtraParams")) {
            response.setInfo(elem.getChild("ExtraParams"));
        }

        // The token update comes after parseBody, so a body parse exception leaves the user's
        // token untouched. A null user skips the update.
        if (listener != null) {
            listener.updateToken(response);
        }

        return response;
    }

    /**
     * Parses the response body and give it back to be returned from {@link #parse()}.
     *
     * @param elem Raw response model.
     * @return Parsed response, generic typed
     * @throws XmlException Throws any parse error
     */
    protected abstract T parseBody(XmlElement elem) throws XmlException;

    public TradeResponse<T> getResponse() {

        return response;
    }
}
