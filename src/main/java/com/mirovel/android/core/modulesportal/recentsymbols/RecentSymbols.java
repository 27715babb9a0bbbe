/*
 * Tracks which my-page symbols count as recent and turns them into a request parameter. Symbols
 * are keyed as "groupId|mobileCode" and count only when their group is in the portfolio license
 * groups. toParam first copies up to ten such keys into the portfolio symbol list. It then joins
 * the keys of licensed symbols found among the first twenty list entries. isRecent applies the
 * same test to one symbol.
 */
package com.mirovel.android.core.modulesportal.recentsymbols;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.List;

public class RecentSymbols {

    private PortalProperty settings;
    private AppPreferences symbolList;

    protected RecentSymbols(PortalProperty settings, AppPreferences symbolList) {
        this.settings = settings;
        this.symbolList = symbolList;
    }

    public static RecentSymbols create() {
        return RecentSymbolsComponent.builder().app(MirovelCore.getModule()).build().createRecentSymbols();
    }

    /**
     * settings<String> portfolioSymbolList i guncelle, symbollist'a göre.
     */
    private void addRecent() {

        List<Symbol> symbols = symbolList.getMyPageItems().getSymbols();

        int counter = 0;
        for (int i = 0; i < symbols.size(); i++) {
            Symbol s = symbols.get(i);
            if (!isEnabled(s)) continue;
            // The limit counts licensed symbols whose key is already present as well, so only the
            // first ten licensed symbols are considered for adding.
            if (counter >= 10) break;
            String key = toKey(s);
            if (!settings.getPortfolioSymbolList().contains(key)) {
                settings.getPortfolioSymbolList().add(key);
            }
            counter++;
        }
    }

    private boolean isEnabled(Symbol s) {
        // False for a null symbol, for missing license groups, or for a group not among them.
        return !(s == null
                || settings.getPortfolioLicenseGroups() == null
                || !settings.getPortfolioLicenseGroups().contains(s.getGroupId()));
    }

    private boolean containsRecent(Symbol s) {
        // Only the first twenty list entries are checked, so a key further down is not treated as
        // recent.
        for (int i = 0; i < settings.getPortfolioSymbolList().size() && i < 20; i++) {
            String recentKey = settings.getPortfolioSymbolList().get(i);
            String key = toKey(s);
            if (key.equals(recentKey)) return true;
        }
        return false;
    }

    /**
     * settings<String> portfolioSymbolList içinde bulunuyor ise ve grubu lisanslı ise true.
     */
    public boolean isRecent(Symbol s) {

        List<Symbol> symbols = symbolList.getMyPageItems().getSymbols();

        int counter = 0;
        // counter grows only for licensed, listed symbols that do not match, so the search ends
        // after ten of them.
        for (int i = 0; i < symbols.size() && counter < 10; i++) {
            Symbol symbol = symbols.get(i);
            if (!isEnabled(symbol)) continue;
            if (!containsRecent(symbol)) continue;
            if (toKey(s).equals(toKey(symbol))) return true;
            counter++;
        }
        return false;
    }

    private String toKey(Symbol s) {
        return s.getGroupId() + "|" + s.getMobileCode();
    }

    // Up to 10 recent symbol keys joined with "~".
    public String toParam() {
        // Updates the shared portfolio symbol list before reading it, so every toParam call can
        // change settings.
        addRecent();
        List<String> list = new ArrayList<>();
        List<Symbol> symbols = symbolList.getMyPageItems().getSymbols();

        for (Symbol s : symbols) {
            if (!isEnabled(s) || !containsRecent(s)) continue;
            list.add(toKey(s));
            if (list.size() >= 10) break;
        }
        // Example: keys "1|A" and "2|B" give "1|A~2|B", and with no matching symbols the result is
        // empty.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append("~");
            }
        }
        return sb.toString();
    }
}
