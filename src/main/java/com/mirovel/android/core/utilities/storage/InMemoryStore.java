/*
 * Wraps a HashMap from string keys to any objects behind put, remove and get. StorageManager uses
 * one as its cache for stored objects, and a missing key reads as null.
 */
package com.mirovel.android.core.utilities.storage;

import java.util.HashMap;
import java.util.Map;

public class InMemoryStore {

  private Map<String, Object> values;


  private InMemoryStore() {
    values = new HashMap<String, Object>();
  }

  /**
   * Static Constructor
   */
  public static InMemoryStore create() {
    return new InMemoryStore();
  }

  /**
   * Put value
   */
  public void put(String key, Object value) {
    values.put(key, value);
  }

  /**
   * Remove value
   */
  public void remove(String key) {
    values.remove(key);
  }

  /**
   * Get value
   */
  public Object get(String key) {
    return values.get(key);
  }
}
