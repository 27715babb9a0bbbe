/*
 * Checked exception with a fixed message, thrown when no trader has been set.
 */
package com.mirovel.android.core.configuration.trademodel;

/**
 *
 * <p>Trader set edilmemisse atilir.</p>
 *
 */
public class TraderNotSetException extends Exception {

    public TraderNotSetException(){
        super("Trader set edilmemi\u015f");
    }
}
