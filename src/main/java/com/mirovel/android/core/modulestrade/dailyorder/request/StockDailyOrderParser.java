/*
 * Turns a stock daily order response into a StockDailyOrderList. The TradeResponseParser base
 * receives the trade user and the response text, and parseBody hands the XML root to the
 * model-level parser built from the ValueFormatter.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.request.TradeResponseParser;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrderList;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

public class StockDailyOrderParser extends TradeResponseParser {

  private ValueFormatter model;

  @Override
  public Object parseBody(XmlElement root) throws XmlException {
    return parseOrders(root);
  }

  private StockDailyOrderParser(TradeUser info, String id, ValueFormatter model) {
    super(info, id);
    this.model = model;
  }

  public static StockDailyOrderParser create(TradeUser info, String id, ValueFormatter model) {
    return new StockDailyOrderParser(info, id, model);
  }

  /**
   * The model parser shares this class's simple name, so it is named in full here; a new one is
   * made per call with the same formatter.
   */
  public StockDailyOrderList parseOrders(XmlElement root) throws XmlException {
    return com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrderParser.create(model).parseList(root);
  }
}
