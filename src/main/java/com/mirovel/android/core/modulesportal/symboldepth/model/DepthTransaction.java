/*
 * Holds one trade row for the depth view. SymbolDepthParser fills the fields directly from a JSON
 * element, then calls replaceEmptyWithDefaults so that every text field shows "-" rather than an
 * empty value.
 */
package com.mirovel.android.core.modulesportal.symboldepth.model;

import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.utilities.text.StringUtils;

/**
 * Represents a single trade transaction in the depth view.
 * Contains sequence number, quantity, buyer/seller names, and trade direction.
 */
public class DepthTransaction {
    /**
     * Numeric form of rawSequence with non-digits stripped out; the parser sorts transactions by
     * it, highest first.
     */
    protected int sequence;
    protected String rawSequence;
    protected String quantity;
    protected String quantityText;
    protected String buyerName;
    protected String buyerCode;
    protected String sellerCode;
    protected String sellerName;
    /**
     * Resolved from the direction code in the JSON; TradeAction.EMPTY stays until the parser sets
     * it.
     */
    protected TradeAction direction;

    /**
     * Every text field starts as "-", so a transaction whose fields are never set still shows
     * placeholders. The sequence starts at 0.
     */
    public DepthTransaction() {
        this.rawSequence = "-";
        this.quantity = "-";
        this.quantityText = "-";
        this.buyerName = "-";
        this.buyerCode = "-";
        this.sellerCode = "-";
        this.sellerName = "-";
        this.direction = TradeAction.EMPTY;
    }


    public String getRawSequence() {
        return this.rawSequence;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getQuantityText() {
        return this.quantityText;
    }

    /**
     * Runs after the parser has set the fields, because parsed or looked-up values can be empty
     * strings. It leaves sequence and direction untouched.
     */
    protected void replaceEmptyWithDefaults() {
        if (StringUtils.isEmpty(this.rawSequence)) {
            this.rawSequence = "-";
        }
        if (StringUtils.isEmpty(this.quantity)) {
            this.quantity = "-";
        }
        if (StringUtils.isEmpty(this.quantityText)) {
            this.quantityText = "-";
        }
        if (StringUtils.isEmpty(this.buyerCode)) {
            this.buyerCode = "-";
        }
        if (StringUtils.isEmpty(this.buyerName)) {
            this.buyerName = "-";
        }
        if (StringUtils.isEmpty(this.sellerCode)) {
            this.sellerCode = "-";
        }
        if (StringUtils.isEmpty(this.sellerName)) {
            this.sellerName = "-";
        }
    }

    public int getSequence() {
        return this.sequence;
    }

    @Override
    public String toString() {
        return "";
    }

}
