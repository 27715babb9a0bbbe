/*
 * Reads and changes which trade account is selected for stock and for Viop in the injected trade
 * session. Each accessor first checks for an active user. Without one, update does nothing and the
 * readers return TradeAccount.EMPTY or a default list built from it. The has methods build on the
 * getters, so they follow the same rule.
 */
package com.mirovel.android.core.modulestrade.tradestatus;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.TradeAccount;
import com.mirovel.android.core.utilities.index.DefaultList;

import java.util.List;

public class TradeStatusStore {
  private TradeSession configuration;

  public TradeStatusStore(final TradeSession configuration) {
    this.configuration = configuration;
  }

  public static TradeStatusStore create() {
    return DaggerTradeStatusComponent.builder()
        .setCoreComponent(MirovelCore.getModule())
        .build()
        .create();
  }

  /**
   * Selects the account for stock and viop, then saves it as the selected stock account and as the selected Viop
   * account, in that order.
   */
  public void update(final TradeAccount account) {
    // Without an active user the call is ignored silently; no selection is kept for a user who
    // logs in later.
    if (configuration.getActiveUser() != null) {
      configuration.getActiveUser().getSubAccounts().selectForBoth(account);
      configuration.setSelectedStockAccount(account);
      configuration.setSelectedViopAccount(account);
    }
  }

  /**
   * Returns the EMPTY sentinel rather than null, so callers can test with hasPrimary instead of a
   * null check.
   */
  public TradeAccount getPrimary() {
    if (configuration.getActiveUser() != null) {
      return configuration.getActiveUser().getSubAccounts().getSelectedStock();
    }
    return TradeAccount.EMPTY;
  }

  /**
   * Same fallback as getPrimary, but reads the Viop selection instead of the stock one.
   */
  public TradeAccount getSecondary() {
    if (configuration.getActiveUser() != null) {
      return configuration.getActiveUser().getSubAccounts().getSelectedViop();
    }
    return TradeAccount.EMPTY;
  }

  public boolean hasPrimary() {
    // True only when the selected stock account is not the EMPTY sentinel, as judged by
    // TradeAccount.isEmpty; with no active user it is false.
    return !TradeAccount.isEmpty(getPrimary());
  }

  public boolean hasSecondary() {
    return !TradeAccount.isEmpty(getSecondary());
  }

  public List<TradeAccount> getAll() {
    if (configuration.getActiveUser() != null) {
      return configuration.getActiveUser().getSubAccounts().getAccounts();
    }

    // With no active user the result is a DefaultList constructed with EMPTY rather than null.
    return new DefaultList<>(TradeAccount.EMPTY);
  }
}
