package com.mirovel.android.core.utilities.storage;

/**
 * The Class argument lets implementations choose a default. MemoryStore uses it only for that.
 */
public interface ObjectStore {

  /**
   * Get object by key
   */
  <T> T get(Class<T> type, String key);

  /**
   * Put object by key
   */
  <T> void put(Class<T> type, String key, T object);

  /**
   * Get object by key or return default value
   */
  <T> T getOrDefault(Class<T> type, String key, T defaultValue);

}
