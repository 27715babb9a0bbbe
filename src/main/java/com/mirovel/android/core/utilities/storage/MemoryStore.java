/*
 * An ObjectStore kept only in a HashMap. The type argument is ignored on put, and on reads it is
 * used only to choose a default.
 */
package com.mirovel.android.core.utilities.storage;

import java.util.HashMap;
import java.util.Map;

import com.mirovel.android.core.utilities.types.TypeUtils;

/**
 * Store for primatives and original objects of Java/Android
 */
public class MemoryStore implements ObjectStore {

  private Map<String, Object> values;

  private MemoryStore() {
    values = new HashMap<String, Object>();
  }

  /**
   * Static Constructor
   */
  public static MemoryStore create() {
    return new MemoryStore();
  }

  @Override
  public <T> void put(Class<T> type, String key, T object) {
    values.put(key, object);
  }

  @Override
  public <T> T get(Class<T> type, String key) {
    return getOrDefault(type, key, null);
  }

  @Override
  public <T> T getOrDefault(Class<T> type, String key, T defaultValue) {

    // When no default is given and the type is simple, TypeUtils supplies one. A missing key, or a
    // key whose stored value is null, then returns that default.
    if (defaultValue == null) {
      if (TypeUtils.isSimpleType(type)) {
        defaultValue = (T) TypeUtils.defaultValue(type);
      }
    }

    return values.get(key) != null ? (T) values.get(key) : defaultValue;
  }
}
