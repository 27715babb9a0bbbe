/*
 * Four-character tags that label stored payloads, plus a lookup from tag text back to a shared
 * constant. Five of the constants are registered in formatsById. NONE is left out, but lookup
 * returns it for any text that is not registered, including "____" itself.
 */
package com.mirovel.android.core.utilities.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is intended to identify different formats to parse.
 */

public class FormatId {

  private String id;

  public static final FormatId JSON_OBJECT = fromId("JSOB");
  public static final FormatId JSON_ARRAY = fromId("JSAR");
  public static final FormatId GSON = fromId("GSON");
  public static final FormatId XML = fromId("XML_");
  public static final FormatId STRING = fromId("STRG");
  public static final FormatId NONE = fromId("____");

  public static final Map<String, FormatId> formatsById;

  static {
    // This block runs after the constants above are set, because static initializers run in source
    // order.
    formatsById = new HashMap<String, FormatId>();
    formatsById.put(JSON_OBJECT.getId(), JSON_OBJECT);
    formatsById.put(JSON_ARRAY.getId(), JSON_ARRAY);
    formatsById.put(GSON.getId(), GSON);
    formatsById.put(XML.getId(), XML);
    formatsById.put(STRING.getId(), STRING);
  }

  private FormatId(String id) {
    if (id.length() != 4) {
      throw new IllegalArgumentException("Identifer must be 4 character long");
    }
    this.id = id;
  }

  public static FormatId fromId(String id) {
    // Builds a new instance on each call, so an id made here is a different object from the
    // registered constant with the same text.
    return new FormatId(id);
  }

  public String getId() {
    return id;
  }

  public static FormatId lookup(String type) {
    FormatId formatId = formatsById.get(type);
    return formatId != null ? formatId : FormatId.NONE;
  }
}
