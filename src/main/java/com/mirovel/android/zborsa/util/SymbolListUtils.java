/*
 * Compares lists of Symbol objects by code alone, checking one list for a code and two equal-sized
 * lists element by element.
 */
package com.mirovel.android.zborsa.util;

import com.mirovel.android.core.configuration.model.Symbol;

import java.util.List;

public class SymbolListUtils {

    /**
     * True only for two non-empty lists of equal size where each element's code occurs in symbols;
     * duplicates aren't counted, so [A, A] against [A, B] is true.
     */
    public static <T extends Symbol> boolean containsAllSymbols(List<T> originalSymbols, List<Symbol> symbols) {
        if (originalSymbols.size() != symbols.size()) {
            return false;
        }

        boolean equal = originalSymbols.size() > 0;

        for (Symbol element : originalSymbols) {
            if (!containsSymbol(symbols, element)) {
                equal = false;
            }
        }

        return equal;
    }

    public static <T extends Symbol> boolean containsSymbol(List<T> symbols, Symbol symbol) {
        for (T element : symbols) {
            // Null symbols, elements or codes never match, so a null symbol always gives false.
            if (symbol != null && symbol.getCode() != null && element != null && element.getCode() != null) {
                if (symbol.getCode().equals(element.getCode()))
                    return true;
            }
        }
        return false;
    }
}
