/*
 * Turns a login XML response into the caller's RequestParams by updating that object in place and
 * returning it. TradeResponseParser calls parseBody, which delegates to parseLogin. parseLogin
 * copies cookie and token from the parsed response, sets two flags from markers in the info
 * message, and reconciles the selected stock and VIOP accounts with the stored TradeSession. That
 * session is read and may be written back.
 */
package com.mirovel.android.core.modulestrade.login;

import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.request.TradeResponseParser;
import com.mirovel.android.core.modulestrade.model.AccountSelection;
import com.mirovel.android.core.modulestrade.model.TradeAccount;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

public class LoginResponseParser extends TradeResponseParser {
    private TradeSession settings;
    private RequestParams model;

    @Override
    protected Object parseBody(XmlElement data) throws XmlException {
        return this.parseLogin(data);
    }

    private LoginResponseParser(TradeUser user, String debugData, RequestParams loginData, TradeSession settings) {
        super(user, debugData);
        this.settings = settings;
        this.model = loginData;
    }

    public static LoginResponseParser create(TradeUser user, String debugData, RequestParams loginData, TradeSession settings) {
        return new LoginResponseParser(user, debugData, loginData, settings);
    }

    public RequestParams parseLogin(XmlElement data) throws XmlException {
        // The caller's object is changed in place and then returned, so references to it elsewhere
        // see the new values.
        this.model.setCookie(this.getResponse().getCookie());
        this.model.setToken(this.getResponse().getToken());
        // These are substring checks on INFOMSG, so any info message containing the marker sets the flag.
        this.model.setEnabled(this.getResponse().getInfoMessage().contains("OTPSENT"));
        this.model.setVerified(this.getResponse().getInfoMessage().contains("OTPBYPASS"));
        if (data.hasTag("SubAccounts")) {
            AccountSelection selection = AccountSelection.fromConfig(data);
            // A stored account wins if it is still listed, otherwise the response's own choice is
            // saved. With stored stock A and a response listing A and B with B selected, the
            // selection becomes A. With stored C and the same response, the session becomes B.
            if (!TradeAccount.isEmpty(this.settings.getSelectedStockAccount()) && selection.containsAccount(this.settings.getSelectedStockAccount())) {
                selection.setSelectedStock(this.settings.getSelectedStockAccount());
            } else if (!TradeAccount.isEmpty(selection.getSelectedStock())) {
                this.settings.setSelectedStockAccount(selection.getSelectedStock());
            }

            if (!TradeAccount.isEmpty(this.settings.getSelectedViopAccount()) && selection.containsAccount(this.settings.getSelectedViopAccount())) {
                selection.setSelectedViop(this.settings.getSelectedViopAccount());
            } else if (!TradeAccount.isEmpty(selection.getSelectedViop())) {
                this.settings.setSelectedViopAccount(selection.getSelectedViop());
            }

            this.model.setChannel(selection);
        } else {
            this.model.setChannel(AccountSelection.EMPTY);
        }

        return this.model;
    }
}
