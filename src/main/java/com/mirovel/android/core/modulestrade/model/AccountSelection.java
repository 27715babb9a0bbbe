/*
 * Holds the list of trade accounts for a session, plus the account picked for stock trading and
 * the one picked for VIOP trading. fromConfig builds it from an XML config and also picks default
 * selections. parse builds it from stored JSON. toJSON writes the same "list", "selectedStock" and
 * "selectedViop" keys that fromJSON reads back. TradeAccount.EMPTY stands for "no selection", and
 * TradeAccount.isEmpty recognises it together with null and accounts without a number.
 */
package com.mirovel.android.core.modulestrade.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.xml.ElementList;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class AccountSelection extends JsonObjectPersistable {

    /**
     * Shared instance with an empty account list and both selections set to TradeAccount.EMPTY.
     */
    public static final AccountSelection EMPTY = new AccountSelection();

    public static AccountSelection fromConfig(XmlElement config) throws XmlException {
        AccountSelection accountSelection = new AccountSelection();
        accountSelection.loadConfig(config);
        return accountSelection;
    }

    public  static AccountSelection parse(JSONObject data) throws JSONException {
        AccountSelection accountSelection = new AccountSelection();
        accountSelection.fromJSON(data);
        return  accountSelection;
    }

    /**
     * loadConfig and fromJSON assign a new list rather than emptying this one, so a list returned
     * earlier by getAccounts does not see their changes; clear() empties it in place instead.
     */
    protected List<TradeAccount> accounts = new DefaultList<TradeAccount>(TradeAccount.EMPTY);
    protected TradeAccount selectedStock;
    protected TradeAccount selectedViop;

    protected AccountSelection() {
        selectedStock = TradeAccount.EMPTY;
        selectedViop = TradeAccount.EMPTY;
    }

    /**
     * Rebuilds the accounts from SubAccounts/SubAccount children in document order. The first
     * account of type ALL or STOCK becomes the stock selection, and the first of type ALL or VIOP
     * becomes the VIOP selection. For example, types STOCK then ALL select the first for stock and
     * the second for VIOP. If no child matches, that selection stays null rather than EMPTY.
     */
    protected void loadConfig(XmlElement config) throws XmlException {
        accounts = new DefaultList<TradeAccount>(TradeAccount.EMPTY);
        // Null means "not chosen yet" to the loop below, which fills each selection only once.
        selectedStock = null;
        selectedViop = null;

        // A missing list leaves accounts empty and both selections null.
        ElementList subAccounts = config.getList("SubAccounts", "SubAccount");
        if (subAccounts != null) {
            for (int i = 0; i < subAccounts.size(); i++) {
                TradeAccount account = TradeAccount.fromConfig(subAccounts.get(i));
                accounts.add(account);

                // The selected objects are the same instances stored in accounts, not copies.
                if (selectedStock == null) {
                    if (TradeType.ALL.equals(account.getTradeType()) || TradeType.STOCK.equals(account.getTradeType())) {
                        selectedStock = account;
                    }
                }

                if (selectedViop == null) {
                    if (TradeType.ALL.equals(account.getTradeType()) || TradeType.VIOP.equals(account.getTradeType())) {
                        selectedViop = account;
                    }
                }
            }
        }
    }

    /**
     * A null object leaves every field as it was. Otherwise the list is replaced, and a missing
     * selection key resets that selection to TradeAccount.EMPTY. Selections are parsed as separate
     * objects, so they match list entries by equals but are not the same instances.
     */
    @Override
    public void fromJSON(JSONObject data) throws JSONException {
        if (data!= null) {

            accounts = new DefaultList<TradeAccount>(TradeAccount.EMPTY);
            if (data.has("list")) {
                JSONArray list = data.getJSONArray("list");
                for (int i=0; i<list.length(); i++) {
                    accounts.add(TradeAccount.parse(list.getJSONObject(i)));
                }
            }

            if (data.has("selectedStock")) {
                selectedStock = TradeAccount.parse(data.getJSONObject("selectedStock"));
            } else {
                selectedStock = TradeAccount.EMPTY;
            }

            if (data.has("selectedViop")) {
                selectedViop = TradeAccount.parse(data.getJSONObject("selectedViop"));
            } else {
                selectedViop = TradeAccount.EMPTY;
            }
        }
    }

    public TradeAccount getSelectedStock() {
        return selectedStock;
    }

    public TradeAccount getSelectedViop() {
        return selectedViop;
    }

    /**
     * Both fields then refer to one object, so a later clear() resets it through each reference.
     */
    public void selectForBoth(TradeAccount tradeAccount) {
        this.selectedStock = tradeAccount;
        this.selectedViop = tradeAccount;
    }

    public void setSelectedStock(TradeAccount tradeAccount) {
        this.selectedStock = tradeAccount;
    }

    public void setSelectedViop(TradeAccount tradeAccount) {
        this.selectedViop = tradeAccount;
    }

    public List<TradeAccount> getAccounts() {
        return accounts;
    }


    /**
     * Relies on TradeAccount.equals, so a match needs the same trade type, account number and
     * branch id; commission rate plays no part.
     */
    public boolean containsAccount(TradeAccount account) {
        for (TradeAccount account1 : accounts) {
            if (account1.equals(account)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blanks the number and branch of each real selection before dropping it. null and EMPTY are
     * skipped by the isEmpty check, so the shared placeholder is never modified. After loadConfig
     * the selections are also list entries, so those entries are blanked before the list is
     * emptied.
     */
    public void clear() {
        if (!TradeAccount.isEmpty(selectedStock)) {
            selectedStock.clear();
        }

        if (!TradeAccount.isEmpty(selectedViop)) {
            selectedViop.clear();
        }

        selectedStock = TradeAccount.EMPTY;
        selectedViop = TradeAccount.EMPTY;

        accounts.clear();
    }

    /**
     * Writes only selections that are not empty and only a list that is not empty, so a cleared
     * selection comes back from fromJSON as TradeAccount.EMPTY.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject data = new JSONObject();

        if (!TradeAccount.isEmpty(selectedStock)) {
            data.put("selectedStock", selectedStock.toJSON());
        }

        if (!TradeAccount.isEmpty(selectedViop)) {
            data.put("selectedViop", selectedViop.toJSON());
        }

        if(accounts !=null && accounts.size()>0){
            JSONArray list = new JSONArray();
            for (int i=0; i< accounts.size();i++){
                list.put(accounts.get(i).toJSON());
            }
            data.put("list", list);
        }


        return data;
    }

    @Override
    public String toString() {
        return "";
    }
}
