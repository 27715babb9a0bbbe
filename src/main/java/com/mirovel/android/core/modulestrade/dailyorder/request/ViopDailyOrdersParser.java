/*
 * Turns a VIOP daily order response into a ViopDailyOrderList. The TradeResponseParser base
 * receives the trade user and the response text, and parseBody passes the XML root to the
 * model-level parser built from the ValueFormatter.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.request.TradeResponseParser;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrderList;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

public class ViopDailyOrdersParser extends TradeResponseParser {

  private ValueFormatter model;

  @Override
  protected Object parseBody(XmlElement root) throws XmlException {
    return parseOrders(root);
  }

  private ViopDailyOrdersParser(TradeUser info, String id, ValueFormatter model) {
    super(info, id);
    this.model = model;
  }

  public static ViopDailyOrdersParser create(TradeUser info, String id, ValueFormatter model) {
    return new ViopDailyOrdersParser(info, id, model);
  }

  /**
   * The model parser is named in full to keep it apart from this class; a fresh one is built per
   * call with the shared formatter.
   */
  protected ViopDailyOrderList parseOrders(XmlElement root) throws XmlException {
    return com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrderParser.create(model).parseDailyOrders(root);
  }
}
